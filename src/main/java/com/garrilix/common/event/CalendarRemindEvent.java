package com.garrilix.common.event;

/**
 * Posted when adding a calendar reminder finished: whether it succeeded.
 */
public class CalendarRemindEvent {

    private final boolean isSuccess;

    public CalendarRemindEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
