package com.garrilix.common.event;

/**
 * The result of an Alipay authorization: the auth code, the app id and the partner id.
 */
public class AuthResultEvent {

    private final String authCode;
    private final String appId;
    private final String pid;

    public AuthResultEvent(String authCode, String appId, String pid) {
        this.authCode = authCode;
        this.appId = appId;
        this.pid = pid;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAppId() {
        return appId;
    }

    public String getPid() {
        return pid;
    }
}
