package com.garrilix.common.event;

/**
 * Posted when an ad ends: the action code it was shown for.
 */
public class AdEvent {

    private final int code;

    public AdEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
