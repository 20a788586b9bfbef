// Stand-in for Pangle / CSJ (com.pangle.cn:ads-sdk-pro with GroMore mediation), which no Maven registry serves.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Which network and slot filled an ad, and at what price (eCPM, in cents, as text). */
public class MediationAdEcpmInfo {

    private final String sdkName;
    private final String slotId;
    private final String ecpm;
    private final int reqBiddingType;
    private final String levelTag;
    private final String errorMsg;

    public MediationAdEcpmInfo(String sdkName, String slotId, String ecpm, int reqBiddingType,
                               String levelTag, String errorMsg) {
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
        this.reqBiddingType = reqBiddingType;
        this.levelTag = levelTag;
        this.errorMsg = errorMsg;
    }

    /** The network: "pangle", "gdt", "ks", "baidu", ... */
    public String getSdkName() {
        return sdkName;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return ecpm;
    }

    /** 0 waterfall, 1 client bidding, 2 multi-level. */
    public int getReqBiddingType() {
        return reqBiddingType;
    }

    public String getLevelTag() {
        return levelTag;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
