/*
 * Shows a centred popup that formats the title into an HTML string resource and shows or hides the
 * ad hint views by showAdHint. A close tap dismisses and runs the cancel callback. An open tap
 * only runs the confirm callback, leaving the popup shown. Event handlers dismiss and confirm when
 * an AdActionEvent or ContinueEvent arrives with the SKIP code, and dismiss also unregisters the
 * dialog from the default EventBus.
 */
package com.garrilix.smzs.ui.dialog

import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.AdActionEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.tool.scan.R
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 识别结果提示
 */
class CardScanResultHintDialog(
    private val activity: Activity,
    private val title: String,
    private val showAdHint: Boolean,
    private val confirmCallback: () -> Unit,
    private val cancelCallback: () -> Unit,
) : CenterPopupView(activity) {

    private val mRewardPresenter by lazy { RewardAdPresenter.getInstance(activity) }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_card_scan_result_hint
    }

    /**
     * Delivered on the main thread, so dismissing the popup here touches views on the UI thread;
     * codes other than SKIP are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdActionEvent) {
        if (event.code == AdActionCodes.SKIP) {
            dismiss()
            confirmCallback.invoke()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent) {
        if (event.code == AdActionCodes.SKIP) {
            dismiss()
            confirmCallback.invoke()
        }
    }

    /**
     * The isRegistered check keeps dismiss from unregistering a dialog that is not subscribed, so
     * it can be called more than once.
     */
    override fun dismiss() {
        super.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (showAdHint){
            findViewById<View>(R.id.adHintIv).visible()
            findViewById<View>(R.id.adHintTv).visible()
        }else{
            findViewById<View>(R.id.adHintIv).gone()
            findViewById<View>(R.id.adHintTv).gone()
        }

        findViewById<TextView>(R.id.tvContent).also {
            it.text = Html.fromHtml(
                it.context.getString(
                    R.string.tool_card_scan_result_hint,
                    title
                )
            )
        }

        // Unlike close, this does not dismiss the popup.
        findViewById<View>(R.id.tvOpen).setOnClickListener {
            confirmCallback.invoke()
        }

        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
            cancelCallback.invoke()
        }
    }
}
