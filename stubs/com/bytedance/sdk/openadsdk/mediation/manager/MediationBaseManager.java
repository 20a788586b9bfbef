// Stand-in for Pangle / CSJ (com.pangle.cn:ads-sdk-pro with GroMore mediation), which no Maven registry serves.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.List;

/** The mediation side of a loaded ad: whether it can show, who filled it, and its release. */
public interface MediationBaseManager {

    /** Whether the ad is loaded and not yet shown or destroyed. */
    boolean isReady();

    /** The fill that shows (or showed). */
    MediationAdEcpmInfo getShowEcpm();

    /** Every bid of a multi-level or client-bidding request. */
    List<MediationAdEcpmInfo> getMultiBiddingEcpm();

    /** How each network answered the request. */
    List<MediationAdLoadInfo> getAdLoadInfo();

    void destroy();
}
