/*
 * Displays a car recognition result and lets the user save or delete the matching record. initView
 * reads the record id, the parcelable result and the mode from the arguments that newInstance
 * wrote. initData then either fills the view model straight away through setData or asks it to
 * load the detail by record id; in that case the carResult observer calls setData once the data
 * arrives. Save and delete both report back through deleteDone. A successful save can trigger an
 * interstitial ad on a countdown that is kept in SpUtils.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedFragmentCarScanResultBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.BrowserUtils
import com.garrilix.smzs.utils.EventReporter
import com.garrilix.smzs.viewmodel.FeedCameraViewModel
import com.garrilix.smzs.viewmodel.FeedScanResultViewModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.appContext
import unnamed.ImageLoader2
import unnamed.PercentFormatter
import unnamed.SpUtils

/**
 * 车型情况页
 */
class FeedCarScanResultFragment : BaseDbFragment<FeedScanResultViewModel, FeedFragmentCarScanResultBinding>() {
    /**
     * Set from the arguments, then replaced by each carResult emission. A null result or an empty
     * resultData makes initData load the detail instead.
     */
    private var scanResult: ToolCarScanResultModel.Result? = null
    /**
     * Holds the image shown in ivFood and is handed to requestSaveRecord. It stays null if no
     * bitmap could be obtained.
     */
    private var bitmap: Bitmap? = null
    /**
     * Becomes true only after a successful save. It blocks any further save request from
     * onSaveClick.
     */
    private var saved: Boolean = false
    private var recordId: String = ""
    /**
     * A value of 1 selects save mode; any other value is treated as delete mode for the title, the
     * button and the outcome messages. Only a value of 2 enables returning to the scan page.
     */
    private var intentType: Int = 1// 保存， 删除
    /**
     * Empty when the first result entry has no link.
     */
    private var baikeUrl: String = ""
    companion object {
        /**
         * These argument keys must match the ones read in initView.
         */
        fun newInstance(recordId:String, result: ToolCarScanResultModel.Result, intentType:Int): FeedCarScanResultFragment {
            return FeedCarScanResultFragment().apply {
                val args = Bundle()
                args.putString("RECORD_ID",recordId)
                args.putParcelable("SCAN_RESULT", result)
                args.putInt("INTENT_TYPE", intentType)
                arguments = args
            }
        }
    }

    // Dialog广告相关方法
    private fun showDialogAdIfNeeded() {
        // Counts down once per qualifying save and shows the ad when the stored count is 1 or
        // less, then resets the count. Example with a switch value of 3: the ad is shown and 3 is
        // stored; the next saves store 2, then 1; the save after that shows the ad again.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >=1){
            val time = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            if (time>1){
                SpUtils.putInt("DIALOG_AD_SHOW_TIME",time-1)
            }else{
                showInterstitialAd(11012)
                SpUtils.putInt("DIALOG_AD_SHOW_TIME",AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
            }
        }
    }
    
    private fun showInterstitialAd(pageNum: Int) {
        // Returns without showing anything when isVip() is true.
        if (isVip()) return
        InterFullSinglePresenter.getInstance(mActivity)
            .showAd(pageNum,mActivity)
    }

    private fun setData() {
        // Runs only when resultData is non-null and non-empty; otherwise nothing is updated.
        if ((scanResult?.resultData?.isNotEmpty() ?: false)) {
            mViewModel.imageUrl.value = scanResult!!.colorResult
            // Only the first entry is displayed.
            val item = scanResult!!.resultData[0] as ToolCarScanResultModel.Result.ResultData
            mViewModel.resultText.value = item.name
            mViewModel.subtitle.value = item.year
            // Converts the score to a percentage first, so 0.87 becomes 87 before formatting, and
            // then appends "%".
            mViewModel.errorMessage.value =
                "${PercentFormatter.format(item.score.times(100))}%"
            baikeUrl = item.baikeUrl ?: ""
            // The loading flag is true exactly when a link is available.
            mViewModel.loading.value = !TextUtils.isEmpty(baikeUrl)
            // remove takes the cached bitmap out, so it is used only once. A recycled bitmap is
            // reloaded from imgUrl instead. If that load fails, a placeholder is shown and the
            // previous bitmap is kept.
            FeedCameraViewModel.bitmapCache.remove(scanResult?.imgUrl ?: "")?.let {
                if (!it.isRecycled) {
                    ImageLoader2.loadImage(mActivity, it, mDatabind.ivFood, 32)
                    bitmap = it
                } else {
                    BitmapUtils.loadBitmapAsync(appContext, scanResult?.imgUrl?:""){
                        if (it != null) {
                            ImageLoader2.loadImage(mActivity, it, mDatabind.ivFood, 32)
                            bitmap = it
                        }else{
                            ImageLoader2.loadImage(mActivity, R.mipmap.feed_pic_tool_result_quesheng, mDatabind.ivFood, 32)
                        }
                    }
                }
            } ?: BitmapUtils.loadBitmapAsync(appContext, scanResult?.imgUrl ?: ""){
                if (it != null) {
                    ImageLoader2.loadImage(mActivity, it, mDatabind.ivFood, 32)
                    bitmap = it
                }else{
                    ImageLoader2.loadImage(mActivity, R.mipmap.feed_pic_tool_result_quesheng, mDatabind.ivFood, 32)
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // This one LiveData reports both save and delete outcomes. intentType decides which
        // messages and which actions follow.
        mViewModel.deleteDone.observe(viewLifecycleOwner) {
            if (it) {
                if (intentType == 1)
                {
                    // Set before the dialog opens. The dialog callback is what runs the ad
                    // countdown.
                    saved = true
                    XPopup.Builder(mActivity)
                        .asCustom(FeedSaveRecordDialog(mActivity, "记录已保存，可在个人中心查看"){
                            showDialogAdIfNeeded()
                        }).show()
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
                    // After a successful delete, the page closes.
                    activity?.finish()
                }
            } else {
                if (intentType == 1)
                {
                    ToastUtils2.show(resources.getString(R.string.save_record_fail))
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_fail))
                }
            }
        }
        mViewModel.carResult.observe(viewLifecycleOwner) {
            // A loaded result keeps the type of the current result, or gets 207 when there is
            // none.
            if (scanResult?.type != null) {
                it.type = scanResult!!.type
            } else {
                it.type = 207
            }
            scanResult = it
            setData()
        }
    }

    override fun initData() {
        if (intentType == 1)
        {
            mViewModel.title.value =resources.getString(R.string.save_record_simple)
        } else {
            mViewModel.title.value =resources.getString(R.string.delete_record_simple)
        }
        // Uses the scanResult that initView read from the arguments.
        if ((scanResult?.resultData?.isNotEmpty() ?: false)) {
            setData()
        } else {
            mViewModel.loadCarDetail(recordId)
        }
        initBannerAd()
    }
    private fun initBannerAd(){
        BannerAdPresenter2.getInstance(mActivity).apply {
            setup(false, "车型结果页面","")
            showBanner(activity, mDatabind.bannerContainer)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickHandler()
        
        // Without arguments, the defaults stay in place: an empty record id, a null result and
        // save mode.
        val bundle = arguments
        if (bundle != null) {
            recordId = bundle.getString("RECORD_ID", "")
            scanResult = bundle.getParcelable("SCAN_RESULT")
            intentType = bundle.getInt("INTENT_TYPE", 1)
        }
        mDatabind.titleLayout.titleBar.setTitle("识别结果")
        mDatabind.titleLayout.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        // Reports -1 when there is no result type.
        EventReporter.reportResult(scanResult?.type?:-1)
    }


    inner class ClickHandler {
        fun onShareClick() {
            // Opens the link that setData took from the first result entry.
            BrowserUtils.openUrl(activity, baikeUrl)
        }

        fun onGoScanClick() {
            // The activity is finished first. In mode 2, a scan fragment is then started with the
            // result type and the current main type, debounced to 800 ms under this key.
            activity?.finish()
            if (intentType == 2) {
                if (!ClickUtils.isValidClick("goToScanPage", 800)) return
                startFragment(
                    FeedScanFragment.newInstance(
                        scanResult?.type ?: -1,
                        appViewModel.mainTypeLiveData.value as ToolScanMainModel.Result.Type
                    )
                )
            }
        }

        fun onSaveClick() {
            // With an empty record id, neither saving nor deleting is attempted.
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
            } else {
                if (intentType == 1) {
                    if (!saved) {
                        // The request carries the result's record id and image URL, plus the
                        // bitmap held in memory.
                        mViewModel.requestSaveRecord(ToolScanResultModel().apply {
                            record_id = scanResult?.recordId
                            image_url = scanResult?.imgUrl
                        }, bitmap)
                    } else {
                        ToastUtils2.show(resources.getString(R.string.saved_record))
                    }
                } else {
                    mViewModel.deleteRecord(ToolScanResultModel().apply {
                        record_id = scanResult?.recordId
                        image_url = scanResult?.imgUrl
                    })
                }
            }
        }
    }
}
