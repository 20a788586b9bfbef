package com.garrilix.common.event;

/**
 * Posted when the reward video of a withdrawal was watched: the action code it was shown for.
 */
public class WithdrawEvent {

    private final int code;

    public WithdrawEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
