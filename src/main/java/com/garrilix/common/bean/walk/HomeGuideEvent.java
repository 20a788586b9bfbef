package com.garrilix.common.bean.walk;

/**
 * Posted when a home guide step changes: the guide position and its status.
 */
public class HomeGuideEvent {

    private final int position;
    private final Status status;

    public HomeGuideEvent(int position, Status status) {
        this.position = position;
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public Status getStatus() {
        return status;
    }

    /** The state of a guide step. */
    public enum Status {
        START
    }
}
