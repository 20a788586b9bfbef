package com.garrilix.common.bean.walk;

/**
 * Posted to refresh the home page: whether to refresh and the position to show.
 */
public class RefreshHomeEvent {

    /** The main home page. */
    public static final int POSITION_HOME_MAIN = 0;

    private final boolean isRefresh;
    private final int position;

    public RefreshHomeEvent(boolean isRefresh, int position) {
        this.isRefresh = isRefresh;
        this.position = position;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public int getPosition() {
        return position;
    }
}
