/*
 * Displays the outcome of an image recognition scan and lets the user save or delete the matching
 * record, open a reference link, or continue. newInstance packs the arguments into a Bundle.
 * initView unpacks them, and it must run before initData, which reads those fields to fill the
 * view model's LiveData, load the picture and show a banner ad. ClickHandler methods send save or
 * delete requests to the view model. The deleteDone observer routes the outcome to onSaveResult,
 * where a successful save shows a dialog whose callback counts toward a full-screen ad.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedFragmentAnimalResultBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.FeedSaveRecordDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.BrowserUtils
import com.garrilix.smzs.utils.EventReporter
import com.garrilix.smzs.viewmodel.FeedCameraViewModel
import com.garrilix.smzs.viewmodel.FeedScanResultViewModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.appContext
import unnamed.AnalyticsAgent
import unnamed.ImageLoader2
import unnamed.SpUtils

class FeedAnimalResultFragment :
    BaseDbFragment<FeedScanResultViewModel, FeedFragmentAnimalResultBinding>() {
    private var scanResult: ToolScanResultModel? = null
    private var foodBitmap: Bitmap? = null
    /**
     * Set only after a successful save, so later save taps show a toast instead of issuing a
     * second request.
     */
    private var saved = false
    /**
     * An empty id means saving or deleting is unsupported; onSaveClick checks this before anything
     * else.
     */
    private var recordId = ""
    // 1: 保存记录，其它: 删除记录
    private var intentType = 1
    /**
     * Comes from the first result entry. When it is empty, loading is set to false.
     */
    private var baikeUrl = ""

    override fun createObserver() {
        super.createObserver()
        // The same LiveData reports both save and delete outcomes; onSaveResult decides which one
        // it was from intentType.
        mViewModel.deleteDone.observe(viewLifecycleOwner) { success ->
            onSaveResult(success)
        }
    }

    /**
     * intentType 1 treats the outcome as a save and any other value as a delete. Only a successful
     * save marks the record saved and opens the dialog. Only a successful delete closes the
     * activity.
     */
    private fun onSaveResult(success: Boolean) {
        if (success) {
            if (intentType == 1) {
                saved = true
                // The lambda runs countDialogAdTimes from inside the dialog.
                val dialog = (XPopup.Builder(mActivity)
                    .asCustom(FeedSaveRecordDialog(mActivity,
                        "记录已保存，可在个人中心查看"
                    ) {
                        countDialogAdTimes()
                    })) as FeedSaveRecordDialog
                dialog.show()
            } else {
                ToastUtils2.show(resources.getString(R.string.delete_record_success))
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

    override fun initData() {
        if (intentType == 1) {
            mViewModel.title.value = resources.getString(R.string.save_record_simple)
        } else {
            mViewModel.title.value = resources.getString(R.string.delete_record_simple)
        }

        // Only the first entry is shown. A null or empty list leaves the title as the only value
        // set here.
        scanResult?.list.orEmpty().let { list ->
            list.getOrNull(0)?.apply {
                mViewModel.toastText.value = name
                mViewModel.hintText.value = "可信度 $probability%"
                baikeUrl = baike_url.orEmpty()
                mViewModel.loading.value = !TextUtils.isEmpty(baikeUrl)
            }
        }

        if (scanResult?.image_url.orEmpty().isNotEmpty()) {
            // remove takes the bitmap out of the shared cache, so it is used only once. A missing
            // or recycled bitmap falls through to loading from the file path.
            val cache = FeedCameraViewModel.bitmapCache.remove(scanResult?.image_url.orEmpty())
            if (cache != null && !cache.isRecycled) {
                ImageLoader2.loadImage(
                    mActivity,
                    cache,
                    mDatabind.ivFood,
                    32
                )
                foodBitmap = cache
            } else {
                // The callback runs once decoding finishes. A null result shows the placeholder
                // image instead.
                BitmapUtils.loadBitmapAsync(
                    appContext,
                    mViewModel.getResultFilePath(scanResult)
                ) {
                    if (it != null) {
                        ImageLoader2.loadImage(
                            mActivity,
                            it,
                            mDatabind.ivFood,
                            32
                        )
                        // Until this runs, foodBitmap stays null, so a save tapped earlier sends
                        // no image.
                        foodBitmap = it
                    } else {
                        ImageLoader2.loadImage(
                            mActivity,
                            R.mipmap.feed_pic_tool_result_quesheng,
                            mDatabind.ivFood,
                            32
                        )
                    }
                }
            }
        }
        loadBannerAd()
        // Cleared on each entry. updateCqpSwitch sets it again only when the user taps continue.
        appViewModel.scanAdLiveData.setValue(false)

    }

    private fun loadBannerAd() {
        val bannerAdPresenter2 = BannerAdPresenter2.getInstance(mActivity)
        bannerAdPresenter2.setup(false,"动植物结果页面","")
        bannerAdPresenter2.showBanner(
            activity,
            mDatabind.adContainer
        )
    }

    private fun updateCqpSwitch() {
        // True only when the switch equals exactly 1.
        appViewModel.scanAdLiveData.value = AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch ==1
    }
    /**
     * 弹窗广告计数
     */
    private fun countDialogAdTimes(){
        // The switch value doubles as the ad interval. A value below 1 turns counting off.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch < 1) return
        val DialogAdShowTime = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
        // Example with the switch at 3: a stored count of 3 becomes 2, then 1, and the third save
        // shows the ad and resets the count to 3.
        if (DialogAdShowTime > 1){
            SpUtils.putInt("DIALOG_AD_SHOW_TIME",DialogAdShowTime-1)
        }else{
            showFullScreenAd(11012)
            SpUtils.putInt("DIALOG_AD_SHOW_TIME",AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
        }
    }
    private fun showFullScreenAd(code: Int){
        // Returns early, showing nothing, when isInvalid() reports true.
        if (isInvalid()) return
        // 使用单例加载
        InterFullSinglePresenter.getInstance(mActivity).showAd(code, mActivity)
    }
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickHandler()
        // The keys match those written by newInstance. A missing INTENT_TYPE defaults to 1, which
        // is save mode.
        arguments?.let {
            recordId = it.getString("RECORD_ID", "")
            val textResult: String = it.getString("TEXT_RESULT", "")
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)
        }

        mDatabind.includeTitle.titleBar.setTitle("识别结果")
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        // Reports -1 when no scan result was passed.
        EventReporter.reportResult(scanResult?.type ?: -1)
    }

    inner class ClickHandler {
        fun onBaikeClick() {
            BrowserUtils.openUrl(activity, baikeUrl)
        }

        fun onContinueClick() {
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "continue-click")
            // Only intentType 2 opens a new scan fragment. Every other value updates the ad flag.
            // In both cases the activity then finishes.
            if (intentType != 2) {
                updateCqpSwitch()
            } else {
                startFragment(
                    FeedScanFragment.newInstance(
                        scanResult?.type ?: -1,
                        appViewModel.mainTypeLiveData.value
                    )
                )

            }
            activity?.finish()
        }

        fun onSaveClick() {
            // The record id is checked first, so neither a save nor a delete is requested without
            // it.
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
            } else {
                if (intentType == 1) {
                    if (saved) {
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

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object ArgsFactory {
        /**
         * title is stored under TEXT_RESULT. The scan result must be Parcelable for putParcelable.
         */
        fun newInstance(
            recordId: String,
            title: String,
            result: ToolScanResultModel,
            intentType: Int
        ): FeedAnimalResultFragment {
            val fragment = FeedAnimalResultFragment()
            val bundle = Bundle()
            bundle.putString("RECORD_ID", recordId)
            bundle.putString("TEXT_RESULT", title)
            bundle.putParcelable("SCAN_RESULT", result)
            bundle.putInt("INTENT_TYPE", intentType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
