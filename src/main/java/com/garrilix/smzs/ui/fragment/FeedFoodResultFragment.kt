/*
 * Shows one food-recognition result and lets the user save it or delete it as a record. initView
 * reads the record id, the parcelable scan result and an intent type from the arguments, and
 * initData relies on these already being set, otherwise it sees the defaults (type 1, no result).
 * initData fills the view model's title, name, confidence and link fields and shows the photo,
 * taken from FeedCameraViewModel's bitmap cache or loaded from disk. One button calls
 * requestSaveRecord or deleteRecord depending on the intent type, and the outcome comes back
 * through deleteDone to handleSaveResult. A successful save opens a dialog whose close advances
 * the interstitial countdown.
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
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedFragmentFoodResultBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.adapter.FeedScanResultListAdapter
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

class FeedFoodResultFragment: BaseDbFragment<FeedScanResultViewModel, FeedFragmentFoodResultBinding>() {

    companion object{

        /**
         * The bundle keys must match the ones initView reads. An intent of 1 selects save mode and
         * any other value selects delete mode; only 2 also makes the continue button open a new
         * scan.
         */
        fun newInstance(recordId: String, result: ToolScanResultModel, intent: Int): FeedFoodResultFragment{
            val fragment = FeedFoodResultFragment()
            val bundle = Bundle()
            bundle.putString("RECORD_ID", recordId)
            bundle.putParcelable("SCAN_RESULT", result)
            bundle.putInt("INTENT_TYPE", intent)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 食物界面当前展示的bitmap
     */
    private var foodBitmap: Bitmap? = null
    /**
     * Stays null until initView parses the arguments, so every use goes through a null-safe call.
     */
    private var scanResult: ToolScanResultModel? = null
    /**
     * Set only after a successful save in save mode. onSaveClick checks it to block a second save
     * of the same result.
     */
    private var recordSaved = false
    private val mAdapter: FeedScanResultListAdapter by lazy {
        FeedScanResultListAdapter()
    }
    /**
     * These defaults stay in effect when the fragment has no arguments.
     */
    private var recordId = ""
    private var intentType = 1

    /**
     * On success in save mode it marks the record saved and opens a dialog whose close callback
     * drives the ad countdown. In delete mode success shows a toast and closes the activity.
     * Failure in either mode only shows a toast.
     */
    private fun handleSaveResult(done: Boolean){
        if(done){
            if(intentType == 1){
                recordSaved = true
                XPopup.Builder(mActivity)
                    .asCustom(
                        FeedSaveRecordDialog(
                            mActivity,
                            "记录已保存，可在个人中心查看"
                        ) {
                            handleDialogAdCount()
                        }
                    ).show()
            } else{
                ToastUtils2.show(resources.getString(R.string.delete_record_success))
                activity?.finish()
            }
        } else{
            if(intentType == 1){
                ToastUtils2.show(getString(R.string.save_record_fail))
            } else{
                ToastUtils2.show(resources.getString(R.string.delete_record_fail))
            }
        }
    }

    private var baikeUrl = ""

    override fun createObserver() {
        super.createObserver()
        // This is the only LiveData observed, so both save and delete outcomes reach
        // handleSaveResult here, and it tells them apart by intentType.
        mViewModel.deleteDone.observe(viewLifecycleOwner) {
            handleSaveResult(it)
        }
    }

    private fun loadBannerAd() {
        val mBannerAdPresenter = BannerAdPresenter2.getInstance(mActivity)
        mBannerAdPresenter.setup(false, "菜品结果页面", "")
        mBannerAdPresenter.showBanner(activity, mDatabind.bannerContainer)
    }

    private fun refreshSwitchState() {
        // Publishes true only when the switch is exactly 1. handleDialogAdCount treats any value
        // of 1 or more as on, so a config of 3 gives false here but still counts down there.
        val cqpSwitch = AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch == 1
        appViewModel.scanAdLiveData.value = cqpSwitch
    }

    /**
     * Counts down a stored value on each saved-record dialog close and shows the interstitial once
     * it reaches 1 or below, then resets it from the config. With a config of 3: 3→2, 2→1, then
     * the ad shows and the value goes back to 3. A config of 1 shows the ad every time, 0 never.
     */
    private fun handleDialogAdCount(){
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch < 1) return
        val cqpKeys = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
        if (cqpKeys > 1) {
            SpUtils.putInt("DIALOG_AD_SHOW_TIME", cqpKeys - 1)
        } else {
            showInterstitialAd(11012)
            SpUtils.putInt("DIALOG_AD_SHOW_TIME", AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
        }
    }

    private fun showInterstitialAd(adId: Int) {
        // VIP users get no ad, but handleDialogAdCount still resets the counter after calling
        // this.
        if (isVip()) {
            return
        }
        InterFullSinglePresenter.getInstance(mActivity).showAd(adId,mActivity)
    }


    override fun initData() {
        if(intentType == 1){
            mViewModel.title.value = resources.getString(R.string.save_record_simple)
        } else{
            mViewModel.title.value = resources.getString(R.string.delete_record_simple)
        }
        // Only the first recognised item is shown. An empty or missing list leaves the text fields
        // untouched.
        val result = scanResult?.list ?: emptyList()
        val item = result.getOrNull(0)
        item?.let {
            mViewModel.toastText.value = item.name
            mViewModel.hintText.value = "可信度 ${item.probability}%"
            baikeUrl = item.baike_url ?: ""
            // Set to true only when the item has a link to open, which share() then uses.
            mViewModel.loading.value = !TextUtils.isEmpty(baikeUrl)
        }
        val imageUrl = scanResult?.image_url
        // With no image URL nothing is loaded and foodBitmap stays null, so a save sends no
        // bitmap.
        if (!imageUrl.isNullOrEmpty()) {
            // remove() takes the bitmap out of the cache, so it is handed over once; opening the
            // same URL again falls back to loading from disk. A recycled bitmap is ignored.
            val cachedBitmap = FeedCameraViewModel.bitmapCache.remove(imageUrl)
            if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                ImageLoader2.loadImage(mActivity, cachedBitmap, mDatabind.ivFood, 32)
                foodBitmap = cachedBitmap
            } else {
                val bitmapUrl = mViewModel.getResultFilePath(scanResult)
                // The load is asynchronous, so foodBitmap stays null until the callback runs. A
                // save tapped before then sends no bitmap. A null result shows the placeholder
                // image and leaves foodBitmap null.
                BitmapUtils.loadBitmapAsync(appContext, bitmapUrl) { bitmap ->
                    if (bitmap != null) {
                        ImageLoader2.loadImage(mActivity, bitmap, mDatabind.ivFood, 32)
                        foodBitmap = bitmap
                    } else {
                        ImageLoader2.loadImage(
                            mActivity,
                            R.mipmap.feed_pic_tool_result_quesheng,
                            mDatabind.ivFood, 32
                        )
                    }
                }
            }
        }
        loadBannerAd()
        // Clears the shared ad flag after the banner is set up; refreshSwitchState may set it
        // again when the user continues.
        appViewModel.scanAdLiveData.value = false

    }

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.viewModel = mViewModel
        mDatabind.click = ClickProxy()

        arguments?.let {
            recordId = it.getString("RECORD_ID", "")
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)
        }

        mDatabind.includeTitle.titleBar.setTitle("识别结果")

        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        // Reports -1 when there is no scan result.
        EventReporter.reportResult(scanResult?.type ?: -1)
    }

    inner class ClickProxy{
        fun share() {
            BrowserUtils.openUrl(activity, baikeUrl)
        }

        fun onContinueClick(){
            AnalyticsAgent.getInstance().onEvent( AppConstants.appContext, "continue-click")
            // Intent 2 opens a new scan for the same type and the current main type; other intents
            // re-publish the ad switch. The activity finishes in both cases.
            if(intentType == 2){
                startFragment(
                    FeedScanFragment.newInstance(
                        scanResult?.type ?: -1,
                        appViewModel.mainTypeLiveData.value as ToolScanMainModel.Result.Type?
                    )
                )
            } else{
                refreshSwitchState()
            }
            activity?.finish()
        }

        fun onSaveClick(){
            // An empty record id blocks saving and deleting alike.
            if(TextUtils.isEmpty(recordId)){
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
            } else{
                if(intentType == 1){
                    if(recordSaved){
                        ToastUtils2.show(getString(R.string.saved_record))
                    } else{
                        mViewModel.requestSaveRecord(scanResult, foodBitmap)
                        AnalyticsAgent.getInstance().onEvent( AppConstants.appContext, "saverecord-click")
                    }
                } else{
                    // The delete outcome arrives through deleteDone, and handleSaveResult closes
                    // the activity on success.
                    mViewModel.deleteRecord(scanResult)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
