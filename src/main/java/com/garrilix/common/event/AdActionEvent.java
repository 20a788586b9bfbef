package com.garrilix.common.event;

/**
 * Posted when an ad ends: the action code it was shown for.
 */
public class AdActionEvent {

    private final int code;

    public AdActionEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
