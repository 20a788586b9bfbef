package com.garrilix.common.event;

/**
 * Posted when adding the sign-in calendar reminder finished: whether it succeeded.
 */
public class SignCalendarRemindEvent {

    private final boolean isSuccess;

    public SignCalendarRemindEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
