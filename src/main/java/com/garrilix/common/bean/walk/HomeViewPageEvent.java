package com.garrilix.common.bean.walk;

/**
 * Posted to switch the home page to a tab.
 */
public class HomeViewPageEvent {

    /** The red packet rain page. */
    public static final int HOME_HBY_PAGE = 1;

    private final int page;

    public HomeViewPageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
