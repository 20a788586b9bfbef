package com.garrilix.common.event;

/**
 * Posted when an ad is skipped or closed: the action code it was shown for.
 */
public class AdSkipEvent {

    private final int code;

    public AdSkipEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
