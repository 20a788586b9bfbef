package com.garrilix.common;

import com.google.gson.annotations.SerializedName;

/**
 * The free-use privilege the server grants: how many free uses are left, the countdown seconds
 * and what the home screens show about it. Written in Java because the home screens read it both
 * as properties and through getters.
 */
public class FreeUseBean {

    /** Countdown seconds of the privilege; set to 0 when it has run out. */
    private Integer count;
    @SerializedName("free_num")
    private Integer freeNum;
    /** 1 for the new-user privilege. */
    private Integer type;
    @SerializedName("is_new")
    private Boolean isNew;
    /** How many times a session may show the free-use dialog. */
    private Integer limit;
    /** 1 while the privilege dialog is due. */
    private Integer status;
    private Boolean enabled;
    @SerializedName("show_alipay")
    private Boolean showAlipay;
    @SerializedName("alipay_url")
    private String alipayUrl;
    @SerializedName("show_sign_in")
    private Boolean showSignIn;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getFreeNum() {
        return freeNum;
    }

    public Integer getType() {
        return type;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getShowAlipay() {
        return showAlipay;
    }

    public String getAlipayUrl() {
        return alipayUrl;
    }

    public Boolean getShowSignIn() {
        return showSignIn;
    }
}
