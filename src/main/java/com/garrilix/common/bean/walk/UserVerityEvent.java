package com.garrilix.common.bean.walk;

/**
 * Posted when phone verification finished: whether it succeeded and the position (as text) that
 * asked for it.
 */
public class UserVerityEvent {

    private final boolean isSuccess;
    private final String position;

    public UserVerityEvent(boolean isSuccess, String position) {
        this.isSuccess = isSuccess;
        this.position = position;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getPosition() {
        return position;
    }
}
