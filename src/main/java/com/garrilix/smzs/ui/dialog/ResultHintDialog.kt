/*
 * Shows a centered popup with a hint text and one action button. Tapping the button closes the
 * popup and then runs the caller's callback. When the config switch for bottom dialog ads is on, a
 * banner is loaded into the popup's ad container as soon as the popup is created.
 */
package com.garrilix.smzs.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.model.AppConfigModel
import com.garrilix.tool.scan.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Description : 扫描提示弹窗
 */
class ResultHintDialog(
    context: Context,
    private val title: String,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_scan_result_hint
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.hintTv).text = title
        findViewById<View>(R.id.tvOpen).setOnClickListener {
            // Dismissal comes before the callback here, which is the reverse of the order
            // SaveRecordDialog uses.
            dismiss()
            confirmCallback.invoke()
        }

        // 加载底部banner 广告
        if (AppConfigModel.mAppConfigBean.isDialog_bottom_ad_switch) {
            context.let {
                // This cast throws if the popup was built with a non-Activity context, but it is
                // reached only when the ad switch is on.
                val activity = it as Activity
                val bannerAdPresenter = BannerAdPresenter(activity)
                bannerAdPresenter.setAdType(1, "保存记录")
                bannerAdPresenter.show(findViewById<FrameLayout>(R.id.flAd), activity)
            }
        }
    }
}
