package com.garrilix.common.bean.walk;

/**
 * Posted when WeChat authorization returns: the auth code and the position (as text) that asked
 * for it.
 */
public class BindWXEvent {

    private final String code;
    private final String position;

    public BindWXEvent(String code, String position) {
        this.code = code;
        this.position = position;
    }

    public String getCode() {
        return code;
    }

    public String getPosition() {
        return position;
    }
}
