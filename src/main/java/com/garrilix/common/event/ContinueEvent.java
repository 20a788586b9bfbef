package com.garrilix.common.event;

/**
 * Posted when a reward ad finishes and the flow that showed it may continue: the ad's callback
 * type and the action code it was shown for.
 */
public class ContinueEvent {

    /** Callback type of the idiom game's reward ads. */
    public static final int IDIOM_TYPE = 4000;

    private final int type;
    private final int code;

    public ContinueEvent(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }
}
