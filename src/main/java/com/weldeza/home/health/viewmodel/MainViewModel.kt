package com.weldeza.home.health.viewmodel

import android.app.Activity
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The view model of FeedMainActivity: shows the main screen's interstitial ads.
 */
class MainViewModel : BaseViewModel() {

    /** Shows the interstitial ad of slot [id] over [activity]. */
    fun showAd(activity: Activity, id: Int) {
        InterFullSinglePresenter.getInstance(activity).showAd(id, activity)
    }
}
