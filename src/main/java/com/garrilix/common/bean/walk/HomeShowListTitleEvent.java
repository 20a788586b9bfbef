package com.garrilix.common.bean.walk;

/**
 * Posted when the home task list is laid out: whether its title is shown.
 */
public class HomeShowListTitleEvent {

    private final boolean isShow;

    public HomeShowListTitleEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
