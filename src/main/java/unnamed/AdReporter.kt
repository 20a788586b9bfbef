package unnamed

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.garrilix.common.app.AppConstants

/**
 * Reports what happened to a shown ad (action "1" shown, "2" clicked, "3" watched to the end)
 * with the network, slot and price that filled it, as an analytics event.
 */
class AdReporter {

    fun report(ecpmInfo: MediationAdEcpmInfo, adType: String, actionType: String, moduleType: String) {
        AnalyticsAgent.onEvent(
            AppConstants.appContext, "ad_report",
            adType, actionType, moduleType, ecpmInfo.sdkName, ecpmInfo.slotId, ecpmInfo.ecpm
        )
    }
}
