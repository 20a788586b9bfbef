package com.garrilix.common.event;

import com.garrilix.common.bean.walk.TabBean;

/** Posted to leave the tab [from] for the tab [to] of the main shell. */
public class TabChangeEvent {
    public final TabBean from;
    public final TabBean to;

    public TabChangeEvent(TabBean from, TabBean to) {
        this.from = from;
        this.to = to;
    }
}
