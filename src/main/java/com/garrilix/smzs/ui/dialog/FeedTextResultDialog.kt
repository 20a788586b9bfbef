/*
 * Shows a bottom sheet with recognised text and buttons to retake a photo, copy the text, and save
 * or delete the record. The clipboard service is fetched in onCreate and released in onDismiss,
 * where dismissCallback also runs. Copying puts content on the clipboard and opens a
 * FeedSaveRecordDialog, whose confirmation may show an interstitial ad depending on
 * smjlbcfz_cqp_switch. Save and take-photo only forward to their callbacks and never dismiss the
 * sheet themselves.
 */
package com.garrilix.smzs.ui.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.hjq.shape.view.ShapeTextView
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.model.AppConfigModel
import com.garrilix.feed.scan.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * Shows [content] with "take another photo", copy and save (or delete) buttons; [dismissCallback]
 * runs when it closes.
 */
class FeedTextResultDialog(
    context: Context,
    content: String,
    type: Int,
    saveCallback: () -> Unit,
    takePhotoCallback: () -> Unit,
    dismissCallback: () -> Unit
) : BottomPopupView(context) {

    private val dismissCallback = dismissCallback
    private val takePhotoCallback = takePhotoCallback
    /**
     * Null before onCreate and after onDismiss. During those times the safe call in onCopyClicked
     * skips the clipboard write, but the follow-up popup still appears.
     */
    private var clipboardManager: ClipboardManager? = null
    /**
     * A value of 1 labels the button save_record, and any other value labels it delete_record.
     * Either way a tap calls saveCallback.
     */
    private var type = type
    private val content = content
    private val saveCallback = saveCallback
    private fun onSaveClicked(view: View) {
        saveCallback()
    }

    private fun onCopyClicked(view: View) {
        // "data" is only the clip's description; the pasted text is content.
        val clipData = ClipData.newPlainText("data", content)
        clipboardManager?.setPrimaryClip(clipData)
        val activity = context as Activity
        val builder = XPopup.Builder(activity)
        val view = FeedSaveRecordDialog(activity, "文本已复制至剪切板") {
            // Only the exact value 1 shows the ad. Any other value leaves confirmation doing
            // nothing beyond closing that popup.
            if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch == 1) {
                showInterFullAd(11012)
            }
        }
        builder.asCustom(view).show()
    }

    private fun showInterFullAd(i: Int) {
        val activity = context as Activity
        InterFullSinglePresenter.getInstance(activity).showAd(i, activity)
    }

    private fun onTakePhotoClicked(view: View) {
        takePhotoCallback()
    }

    /**
     * super.onDismiss runs first, then the caller's callback, and the clipboard reference is
     * cleared last.
     */
    override fun onDismiss() {
        super.onDismiss()
        dismissCallback()
        clipboardManager = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_text_result
    }

    override fun onCreate() {
        super.onCreate()
        clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        findViewById<TextView>(R.id.tvContent).text = content
        val tvSave = findViewById<ShapeTextView>(R.id.tvSave)
        if (type == 1) {
            tvSave.text = resources.getString(R.string.save_record)
        } else {
            tvSave.text = resources.getString(R.string.delete_record)
        }
        tvSave.setOnClickListener(::onSaveClicked)
        findViewById<ShapeTextView>(R.id.tvTakePhoto).setOnClickListener(::onTakePhotoClicked)
        findViewById<ShapeTextView>(R.id.tvCopy).setOnClickListener(::onCopyClicked)
        val flAd = findViewById<FrameLayout>(R.id.flAd)
        // The banner is requested only when the switch is on; otherwise flAd stays empty.
        if (AppConfigModel.mAppConfigBean.isDialog_bottom_ad_switch) {
            loadAd(flAd)
        }

    }

    private fun loadAd(flAd: FrameLayout) {
        // Requires an Activity context, as do onCopyClicked and showInterFullAd.
        val activity = context as Activity
        val bannerPresenter = BannerAdPresenter(activity)
        bannerPresenter.setAdType(1,"文字识别结果")
        bannerPresenter.show(flAd,activity)
    }
}
