/*
 * Shows a centered popup with a message and a confirm button. A tap runs the caller's callback
 * first and then dismisses the popup. On creation a bottom banner ad is loaded into the flAd
 * container when the config switch is on, and that needs the context to be an Activity.
 */
package com.garrilix.smzs.ui.dialog

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.model.AppConfigModel
import com.garrilix.tool.scan.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Description : 保存记录弹窗
 */
class SaveRecordDialog(
    context: Context,
    private val content: String,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_save_record
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tcContent).text = content
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            // The callback runs while this popup is still showing; dismiss follows it.
            confirmCallback.invoke()
            dismiss()
        }
        // 加载底部banner 广告
        if (AppConfigModel.mAppConfigBean.isDialog_bottom_ad_switch) {
            context.let {
                val activity = it as Activity
                val bannerAdPresenter = BannerAdPresenter(activity)
                // The banner uses the same ad type values that ResultHintDialog passes.
                bannerAdPresenter.setAdType(1, "保存记录")
                bannerAdPresenter.show(findViewById<FrameLayout>(R.id.flAd), activity)
            }
        }
    }
}
