// Stand-in for Pangle / CSJ (com.pangle.cn:ads-sdk-pro with GroMore mediation), which no Maven registry serves.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** How one network answered a mediated request. */
public class MediationAdLoadInfo {

    private final String adnName;
    private final String mediationRit;
    private final String errMsg;

    public MediationAdLoadInfo(String adnName, String mediationRit, String errMsg) {
        this.adnName = adnName;
        this.mediationRit = mediationRit;
        this.errMsg = errMsg;
    }

    public String getAdnName() {
        return adnName;
    }

    public String getMediationRit() {
        return mediationRit;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @Override
    public String toString() {
        return "{adn=" + adnName + ", rit=" + mediationRit + ", err=" + errMsg + "}";
    }
}
