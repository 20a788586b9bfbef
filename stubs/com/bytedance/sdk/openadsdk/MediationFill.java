// Stand-in for Pangle / CSJ (com.pangle.cn:ads-sdk-pro with GroMore mediation), which no Maven registry serves.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Collections;
import java.util.List;

/** The mediation manager of a stand-in ad: always filled by "pangle" for the requested slot. */
class MediationFill implements MediationBaseManager {

    private final MediationAdEcpmInfo fill;
    private boolean used;

    MediationFill(AdSlot slot) {
        fill = new MediationAdEcpmInfo("pangle", slot.getCodeId(), "0", 0, "", "");
    }

    /** The ad was shown: it cannot show a second time. */
    void markUsed() {
        used = true;
    }

    @Override
    public boolean isReady() {
        return !used;
    }

    @Override
    public MediationAdEcpmInfo getShowEcpm() {
        return fill;
    }

    @Override
    public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.singletonList(fill);
    }

    @Override
    public List<MediationAdLoadInfo> getAdLoadInfo() {
        return Collections.singletonList(new MediationAdLoadInfo(fill.getSdkName(), fill.getSlotId(), ""));
    }

    @Override
    public void destroy() {
        used = true;
    }
}
