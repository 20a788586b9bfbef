/*
 * Shows a centred popup with title as its text and a single button that dismisses and then runs
 * confirmCallback. When the app config's isDialog_bottom_ad_switch is on, a banner ad is loaded
 * into flAd.
 */
package com.garrilix.smzs.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.model.AppConfigModel
import com.garrilix.feed.scan.R
import com.lxj.xpopup.core.CenterPopupView

class FeedResultHintDialog(
    context: Context,
    private val title: String,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    private fun onOpenClicked(view: View) {
        dismiss()
        confirmCallback()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_scan_result_hint
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.hintTv).text = title
        findViewById<View>(R.id.tvOpen).setOnClickListener(::onOpenClicked)
        if (AppConfigModel.mAppConfigBean.isDialog_bottom_ad_switch) {
            // The cast requires an Activity context, and any other Context throws
            // ClassCastException here. It is only reached when the ad switch is on, so other
            // contexts work while the switch is off.
            val activity = context as Activity
            val bannerPresenter = BannerAdPresenter(activity)
            bannerPresenter.setAdType(1, "保存记录")
            bannerPresenter.show(findViewById<FrameLayout>(R.id.flAd),activity)
        }
    }
}
