package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.bean.qcjb.BottomADParam

/**
 * The ads of the record screens: the interstitial of an ad position and the banner of a slot.
 */
object AdUtils {

    /** Shows the interstitial of ad [position] over [activity]. */
    fun showAd(activity: Activity, position: Int) {
        InterFullSinglePresenter.getInstance(activity).showAd(position, activity)
    }

    /** Puts the banner that [param] describes into [container]. */
    fun loadBanner(activity: Activity?, container: ViewGroup?, param: BottomADParam) {
        BannerAdPresenter2.getInstance(activity).apply {
            setup(param.isDialog, param.module_type, param.did)
        }.showBanner(activity, container)
    }
}
