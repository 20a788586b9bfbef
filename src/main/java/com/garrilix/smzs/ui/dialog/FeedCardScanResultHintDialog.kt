/*
 * Shows a centred popup about a card scan result, with an optional ad hint, an open button and a
 * close button. onCreate builds the message by inserting title into the card_scan_result_hint
 * string and parsing the result as HTML. Tapping open runs confirmCallback and leaves the popup
 * up, while close dismisses first and then runs cancelCallback. Two main-thread EventBus handlers
 * dismiss and confirm when an event carries AdActionCodes.SKIP. dismiss also drops any EventBus
 * registration.
 */
package com.garrilix.smzs.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.TextView

import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.feed.scan.R
import com.lxj.xpopup.core.CenterPopupView

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ViewConstructor")
class FeedCardScanResultHintDialog(
    private val activity: Activity,
    private val title: String,
    private val showAdHint:Boolean,
    private val confirmCallback: () -> Unit,
    private val cancelCallback: () -> Unit
) : CenterPopupView(activity) {

    private val mRewardPresenter: RewardAdPresenter by lazy {
        RewardAdPresenter.getInstance(activity)
    }
    /**
     * Unlike onCloseClicked, this does not dismiss, so the popup stays visible after
     * confirmCallback runs.
     */
    private fun onOpenClicked(view: View) {
        confirmCallback()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
        cancelCallback()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_card_scan_result_hint
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        // Any other code is ignored and the popup stays open.
        if (event.code == AdActionCodes.SKIP) {
            dismiss()
            confirmCallback()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent) {
        if (event.code == AdActionCodes.SKIP) {
            dismiss()
            confirmCallback()
        }
    }

    /**
     * The isRegistered check keeps unregister from running when the popup was never registered. It
     * applies on every dismiss path, including both event handlers.
     */
    override fun dismiss() {
        super.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // gone() removes both hint views from the layout rather than only hiding them.
        if (showAdHint) {
            findViewById<View>(R.id.adHintIv).visible()
            findViewById<View>(R.id.adHintTv).visible()
        } else {
            findViewById<View>(R.id.adHintIv).gone()
            findViewById<View>(R.id.adHintTv).gone()
        }
        val tvContent = findViewById<TextView>(R.id.tvContent)
        tvContent.text = Html.fromHtml(
            tvContent.context.getString(
                R.string.card_scan_result_hint,
                title
            )
        )

        findViewById<View>(R.id.tvOpen).setOnClickListener(::onOpenClicked)
        findViewById<View>(R.id.ivClose).setOnClickListener(::onCloseClicked)
    }
}
