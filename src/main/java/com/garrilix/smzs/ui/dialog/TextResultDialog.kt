/*
 * Shows recognized text in a bottom sheet with save-or-delete, take-photo and copy actions.
 * Save-or-delete and take-photo are passed back to the caller, while copying is handled here.
 * Copying writes the text to the system clipboard and then opens a SaveRecordDialog notice, whose
 * confirm shows a full-screen interstitial when its config switch equals 1. The clipboard service
 * is fetched in onCreate and cleared in onDismiss, where the caller's dismiss callback also runs.
 * A bottom banner is loaded on creation when the dialog ad switch is on.
 */
package com.garrilix.smzs.ui.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.model.AppConfigModel
import com.garrilix.tool.scan.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * Description : 文本结果弹窗
 */
class TextResultDialog(
    context: Context,
    content: String,
    mode: Int,
    saveCallback: () -> Unit,
    takePhotoCallback: () -> Unit,
    dismissCallback: () -> Unit
) : BottomPopupView(context) {
    /**
     * Only the value 1 picks the save label; any other value picks the delete label, and the same
     * saveCallback runs in both cases.
     */
    private var mode: Int = mode
    /**
     * Null before onCreate and after onDismiss. The copy handler uses a safe call, so a null
     * manager makes it skip the copy without failing.
     */
    private var clipboardManager: ClipboardManager? = null
    private val content = content
    private val dismissCallback = dismissCallback
    private val saveCallback = saveCallback
    private val takePhotoCallback = takePhotoCallback


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_text_result
    }

    override fun onCreate() {
        super.onCreate()
        clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        findViewById<TextView>(R.id.tvContent).text = content
        val tvSave = findViewById<ShapeTextView>(R.id.tvSave)
        if (mode == 1) {
            tvSave.text = resources.getString(R.string.save_record)
        } else {
            tvSave.text = resources.getString(R.string.delete_record)
        }
        tvSave.setOnClickListener {
            saveCallback.invoke()
        }
        findViewById<ShapeTextView>(R.id.tvTakePhoto).setOnClickListener {
            takePhotoCallback.invoke()
        }
        findViewById<ShapeTextView>(R.id.tvCopy).setOnClickListener {
           val  clipData = ClipData.newPlainText("data", content)
            clipboardManager?.setPrimaryClip(clipData)
            //这里弹个弹窗提醒
            val activity = context as Activity
            // The context must be an Activity here or the cast throws. The notice popup opens over
            // this sheet, and nothing in this handler dismisses the sheet.
            XPopup.Builder(activity)
                    .asCustom(
                        SaveRecordDialog(activity, "文本已复制至剪切板") {
                            if(AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch==1){
                                showInterstitial(11012)
                            }
                        }
                    )
                    .show()

        }

        val flAd = findViewById<FrameLayout>(R.id.flAd)
        // 加载底部banner 广告
        if (AppConfigModel.mAppConfigBean.isDialog_bottom_ad_switch) {
            loadAd(flAd)
        }
    }

    private fun showInterstitial(adId: Int) {
        val activity = context as Activity
        InterFullSinglePresenter.getInstance(activity).showAd(adId, activity)
    }

    private fun loadAd(layout: FrameLayout) {
        context.let {
            val bannerAdPresenter = BannerAdPresenter(context as Activity)
            bannerAdPresenter.setAdType(1, "文字识别结果")
            bannerAdPresenter.show(layout, context as Activity)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal of the sheet, whichever action or gesture closed it.
        dismissCallback.invoke()
        clipboardManager = null
    }
}
