package com.garrilix.common.event;

/**
 * Posted when the reward video of a lucky draw was watched: its type, status and extra data (may
 * be null).
 */
public class LuckyDrawEvent {

    private final int type;
    private final int status;
    private final Object extra;

    public LuckyDrawEvent(int type, int status, Object extra) {
        this.type = type;
        this.status = status;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public Object getExtra() {
        return extra;
    }
}
