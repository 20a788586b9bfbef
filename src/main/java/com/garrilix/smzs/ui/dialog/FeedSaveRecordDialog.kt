/*
 * Shows a centred popup with content as its message and a confirm button. A banner ad is added to
 * flAd when isDialog_bottom_ad_switch is set. FeedTextResultDialog uses it to report that text was
 * copied.
 */
package com.garrilix.smzs.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.hjq.shape.view.ShapeTextView
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.model.AppConfigModel
import com.garrilix.feed.scan.R
import com.lxj.xpopup.core.CenterPopupView

class FeedSaveRecordDialog(
    context: Context,
    private val content: String,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    /**
     * confirmCallback runs before dismiss, so the caller's follow-up (in FeedTextResultDialog,
     * possibly an interstitial ad) starts while this popup is still shown.
     */
    private fun onConfirmClicked(view: View) {
        confirmCallback()
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_save_record
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tcContent).text = content
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener(::onConfirmClicked)
        if (AppConfigModel.mAppConfigBean.isDialog_bottom_ad_switch) {
            // The popup must be built with an Activity context for the ad path, or this cast
            // throws ClassCastException.
            val activity = context as Activity
            val bannerPresenter = BannerAdPresenter(activity)
            bannerPresenter.setAdType(1, "保存记录")
            bannerPresenter.show(findViewById<FrameLayout>(R.id.flAd),activity)
        }
    }
}
