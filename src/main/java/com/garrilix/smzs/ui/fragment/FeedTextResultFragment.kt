/*
 * Shows the result of a text scan: it builds one text block from the scan result passed in the
 * arguments, shows the captured image, and offers copy, save or delete, and continue actions.
 * initView reads the arguments into fields that initData, the observer and ProxyClick all rely on
 * afterward. Save or delete outcomes arrive through the view model's deleteDone LiveData and go to
 * onSaveResult. The copy dialog and the save dialog both run an ad countdown kept in SpUtils,
 * which can show an interstitial.
 */
package com.garrilix.smzs.ui.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedFragmentTextResultBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.EventReporter
import com.garrilix.smzs.viewmodel.FeedCameraViewModel
import com.garrilix.smzs.viewmodel.FeedScanResultViewModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.appContext
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsAgent
import unnamed.ImageLoader2
import unnamed.SpUtils

class FeedTextResultFragment : BaseDbFragment<FeedScanResultViewModel, FeedFragmentTextResultBinding>() {

    /**
     * Set in initView and cleared in onDestroy; copyText uses a safe call, so a copy after that
     * does nothing.
     */
    private var clipboardManager: ClipboardManager? = null

    private var scanResult: ToolScanResultModel? = null

    /**
     * Filled from the bitmap cache or by the async load, and passed to requestSaveRecord; it stays
     * null if no image loaded.
     */
    private var foodBitmap: Bitmap? = null

    /**
     * Set only after a successful save in save mode, so further save taps just show the
     * already-saved toast.
     */
    private var recordSaved: Boolean = false

    /**
     * Built once in initView; with no text and list names "A", null, "B" it becomes "A\nB\n",
     * keeping the trailing newline.
     */
    private var recordText: String = ""

    /**
     * An empty id makes saveRecord refuse both saving and deleting.
     */
    private var recordId: String = ""

    /**
     * 1 selects save mode for the title, saveRecord and onSaveResult, and any other value selects
     * delete mode; onContinue treats only 2 differently.
     */
    private var intentType: Int = 1



    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = this.mViewModel
        mDatabind.click = ProxyClick()
        clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // With no arguments every field keeps its default and the shown text is empty.
        arguments?.let { bundle ->
            recordId = bundle.getString("RECORD_ID", "")
            scanResult = bundle.getParcelable("SCAN_RESULT")
            intentType = bundle.getInt("INTENT_TYPE", 1)
            // The list is read only when text is null or empty, and items with empty names are
            // skipped.
            if (!scanResult?.text.isNullOrEmpty()) {
                recordText = scanResult?.text?: ""
            } else {
                if(!scanResult?.list.isNullOrEmpty()) {
                    scanResult?.list?.forEach { itemResult ->
                        if (!itemResult.name.isNullOrEmpty()) {
                            recordText += "${itemResult.name}\n"
                        }
                    }
                }
            }
            // imagePath holds the recognized text here, and copyText reads it back from there.
            mViewModel.imagePath.value = recordText

        }
        mDatabind.includeTitle.apply { 
            titleBar.setTitle("识别结果")
            titleBar.setOnTitleBarListener(object : OnTitleBarListener{
                override fun onLeftClick(titleBar: TitleBar) {
                    activity?.finish()
                }
            })
        }

        // Reports -1 when there is no result or no type.
        EventReporter.reportResult(scanResult?.type?: -1)
    }


    override fun initData() {
        if (intentType == 1) {
            mViewModel.title.value = resources.getString(R.string.save_record_simple)
        } else {
            mViewModel.title.value = resources.getString(R.string.delete_record_simple)
        }
        if(!scanResult?.image_url.isNullOrEmpty()){
            // remove both reads and drops the entry, so the cached bitmap is handed over once; a
            // recycled or missing one falls back to loading the file.
            val cachedBitmap = FeedCameraViewModel.bitmapCache.remove(scanResult?.image_url ?: "")
            if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                ImageLoader2.loadImage(mActivity, cachedBitmap, mDatabind.ivFood, 32)
                foodBitmap = cachedBitmap
            } else {
                // A null bitmap shows the placeholder image and leaves foodBitmap null.
                BitmapUtils.loadBitmapAsync(appContext, mViewModel.getResultFilePath(scanResult)) {
                    it?.let { bitmap ->
                        ImageLoader2.loadImage(mActivity, bitmap, mDatabind.ivFood, 32)
                        foodBitmap = bitmap
                    } ?: run {
                        ImageLoader2.loadImage(mActivity, R.mipmap.feed_pic_tool_result_quesheng, mDatabind.ivFood, 32)
                    }
                }
            }
        }

        loadBannerAd()
        // Cleared on each entry; only updateSaveState can set it to true, when the user continues.
        appViewModel.scanAdLiveData.value = false
    }

    override fun createObserver() {
        super.createObserver()
        // The same observer handles both modes, because onSaveResult branches on intentType.
        mViewModel.deleteDone.observe(viewLifecycleOwner) { success ->
            onSaveResult(success)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clipboardManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(
            recordId: String,
            result: ToolScanResultModel,
            type: Int
        ): FeedTextResultFragment {
            // These argument keys must match the ones initView reads.
            return FeedTextResultFragment().apply {
                arguments = Bundle().apply {
                    putString("RECORD_ID", recordId)
                    putParcelable("SCAN_RESULT", result)
                    putInt("INTENT_TYPE", type)
                }
            }
        }
    }

    private fun onSaveResult(b: Boolean) {
        if (b) {
            // In save mode the fragment stays open so the dialog can run the ad countdown. In
            // delete mode the event lets other screens refresh before this one closes.
            if (intentType == 1) {
                recordSaved = true
                XPopup.Builder(mActivity).asCustom(
                    FeedSaveRecordDialog(mActivity, "记录已保存，可在个人中心查看"){
                        checkAdCounter()
                    }).show()
            } else {
                ToastUtils2.show(resources.getString(R.string.delete_record_success))
                EventBus.getDefault().post(ScanRecordUpdateEvent(true))
                activity?.finish()
            }
        } else {
            if (intentType == 1) {
                ToastUtils2.show(resources.getString(R.string.save_record_fail))
            } else {
                ToastUtils2.show(resources.getString(R.string.delete_record_fail))
            }
        }
    }


    inner class ProxyClick {

        fun copyText() {
            val clipData = ClipData.newPlainText("data", mViewModel.imagePath.value)
            clipboardManager?.setPrimaryClip(clipData)
            XPopup.Builder(context as Activity)
                .asCustom(
                    FeedSaveRecordDialog(
                        context as Activity,
                        "文本已复制至剪切板"
                    ){
                        checkAdCounter()
                    }
                )
                .show()
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "copy-click")
        }

        fun onContinue() {
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "continue-click")

            // The fragment finishes after either branch, so a new scan replaces this screen.
            if (intentType == 2) {
                startFragment(FeedScanFragment.newInstance(scanResult?.type ?: -1, appViewModel.mainTypeLiveData.value))
            }else{
                updateSaveState()
            }
            activity?.finish()
        }

        fun saveRecord() {
            // This check comes before the mode check, so delete is refused too when there is no
            // id.
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
            }  else {
                if (intentType == 1) {
                    if (recordSaved) {
                        ToastUtils2.show(resources.getString(R.string.saved_record))
                    } else {
                        mViewModel.requestSaveRecord(scanResult, foodBitmap)
                        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "saverecord-click")
                    }
                } else {
                    mViewModel.deleteRecord(scanResult)
                }
            }
        }
    }

    private fun loadBannerAd() {
        // Banner setup and display happen on each initData call, into the binding's
        // bannerContainer.
        val bannerAdPresenter2 = BannerAdPresenter2.getInstance(mActivity)
        bannerAdPresenter2.setup(false, "文字识别结果页面", "")
        bannerAdPresenter2.showBanner(activity, mDatabind.bannerContainer)
    }

    private fun updateSaveState() {
        // The flag is true only when the switch equals exactly 1, whereas checkAdCounter accepts
        // any value of 1 or more.
        appViewModel.scanAdLiveData.value = AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch == 1
    }

    // Counts down the stored value and shows an interstitial when it runs out
    private fun checkAdCounter() {
        // With a switch of 3, stored values of 3 and then 2 are counted down to 1. The next call
        // shows the ad and resets the value to 3. A switch below 1 disables the countdown.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            val ec = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            if (ec > 1) {
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", (ec - 1).toInt())
            } else {
                showInterstitialAd(11012)
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
            }
        }
    }

    private fun showInterstitialAd(posId: Int) {
        // Returns without showing an ad when isVip() is true.
        if (isVip()) {
            return
        }
        InterFullSinglePresenter.getInstance(mActivity).showAd(posId, mActivity)
    }
}
