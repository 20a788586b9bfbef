/*
 * Displays the first entry of a scan result passed in the fragment arguments, shows its image and
 * confidence, and lets the user save or delete the record, open the entry's link, or continue
 * scanning. initData reads scanResult and intentType, which only initView fills from the
 * arguments. intentType 1 selects save behaviour and any other value selects delete behaviour.
 * Both requests report back through the view model's saveResult LiveData to onSaveResult. A
 * countdown stored in SpUtils decides whether an interstitial ad follows a successful save.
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
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.ImageUtils
import com.garrilix.smzs.utils.BrowserUtils2
import com.garrilix.smzs.utils.StatEventReporter
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentAnimalResultBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.base.appContext
import unnamed.AnalyticsAgent
import unnamed.ImageLoader2
import unnamed.SpUtils

class ToolAnimalResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentAnimalResultBinding>() {
    //region 字段声明
    private var scanResult: ToolScanResultModel? = null
    private var bitmap: Bitmap? = null
    /**
     * Set only after a save succeeds in save mode, so repeated taps on save get a toast instead of
     * another request, while a failed save can still be retried.
     */
    private var recordSaved = false
    /**
     * An empty id blocks both saving and deleting in onSaveClick.
     */
    private var recordId = ""
    /**
     * Defaults to 1 (save). The value 2 also makes Continue open a new scan.
     */
    private var intentType = 1
    /**
     * Taken from the first list item. Whether it is empty is published through
     * mViewModel.deleteResult.
     */
    private var baikeUrl = ""
    //endregion

    //region 生命周期方法
    override fun createObserver() {
        super.createObserver()
        // Bound to viewLifecycleOwner so results stop arriving once the view is destroyed.
        mViewModel.saveResult.observe(viewLifecycleOwner) { isSuccess -> onSaveResult(isSuccess) }
    }

    /**
     * One LiveData serves both save and delete, so intentType picks the message. A successful
     * delete also closes the activity.
     */
    private fun onSaveResult(isSuccess: Boolean) {
        if (isSuccess) {
            if (intentType == 1) {
                recordSaved = true
                var contentText = "记录已保存，可在个人中心查看"
                val builder = XPopup.Builder(mActivity)
                // Dismissing the confirmation dialog advances the ad countdown.
                val view: BasePopupView = SaveRecordDialog(mActivity, contentText) {
                    showDialogAdIfNeeded()
                }
                builder.asCustom(view)
                view.show()
            } else {
                ToastUtils2.show(resources.getString(R.string.delete_record_success))
                this.activity?.finish()
            }
        } else {
            if (intentType == 1) {
                ToastUtils2.show(resources.getString(R.string.save_record_fail))
            } else {
                ToastUtils2.show(resources.getString(R.string.delete_record_fail))
            }
        }
    }

    private fun initBannerAd() {
        val bannerAdPresenter = BannerAdPresenter2.getInstance(mActivity)
        bannerAdPresenter.setup(false, "动植物结果页面", "")
        bannerAdPresenter.showBanner(activity, mDatabind.adContainer)
    }

    private fun postSwitchState() {
        // Posts true only when the switch equals exactly 1, while showDialogAdIfNeeded accepts any
        // value of 1 or more.
        appViewModel.scanAdLiveData.value = AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch == 1
    }

    private fun showDialogAdIfNeeded() {
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch >= 1) {
            // 计数未到时递减，到时展示插屏广告并按配置重置计数
            val timePer = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
            // With the switch at 3 and a stored count of 3, saves move the count to 2, then 1, and
            // the third save shows the ad and resets it to 3.
            if (timePer > 1) {
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", timePer - 1)
            } else {
                showInterstitialAd(11012)
                SpUtils.putInt("DIALOG_AD_SHOW_TIME", AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch)
            }
        }
    }

    private fun showInterstitialAd(adId: Int) {
        // When isVip() returns true, no interstitial is requested.
        if (isVip()) {
            return
        }
        InterFullSinglePresenter.getInstance(mActivity).showAd(adId, mActivity)
    }
    //endregion

    //region 数据初始化
    override fun initData() {
        if (intentType == 1) {
            mViewModel.recordInfo.setValue(""+resources.getString(R.string.save_record_simple))
        } else {
            mViewModel.recordInfo.setValue(""+resources.getString(R.string.delete_record_simple))
        }
        // Only the first item is shown. An empty or missing list leaves the name, confidence and
        // link unset.
        val list = scanResult?.list ?: emptyList()
        if (list.isNotEmpty()) {
            val item = list[0]
            mViewModel.recordIdLive.setValue(item.name)
            mViewModel.remark.setValue("" + "可信度 " + item.probability + "%")
            baikeUrl = item.baike_url ?: ""
            mViewModel.deleteResult.setValue(!TextUtils.isEmpty(baikeUrl))
        }
        if (!scanResult?.image_url.isNullOrEmpty()) {
            // Removing the entry makes the cached bitmap single-use. A recycled bitmap cannot be
            // drawn, so it falls through to reloading from the image path.
            val cached = ToolCameraViewModel.imageCache.remove(scanResult?.image_url?:"")
            if (cached != null && !cached.isRecycled) {
                // 直接复用已解码Bitmap
                ImageLoader2.loadImage(mActivity, cached, mDatabind.ivFood, 32)
                bitmap = cached
            } else {
                // The callback may arrive after the user taps save. requestSaveRecord receives
                // whatever bitmap holds at that moment, possibly null.
                ImageUtils.preloadBitmap(appContext, mViewModel.getImagePath(scanResult)) { loaded ->
                    if (loaded != null) {
                        // 直接显示已加载的Bitmap
                        ImageLoader2.loadImage(mActivity, loaded, mDatabind.ivFood, 32)
                        bitmap = loaded
                    } else {
                        // 使用占位图
                        ImageLoader2.loadImage(mActivity, R.mipmap.pic_tool_result_quesheng, mDatabind.ivFood, 32)
                    }
                }
            }
        }
        initBannerAd()
        // Clears the flag when the result shows. Continue in save mode sets it again through
        // postSwitchState.
        appViewModel.scanAdLiveData.value = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ActionHandler()
        val bundle = arguments
        if (bundle != null) {
            recordId = bundle.getString("RECORD_ID", "")
            bundle.getString("TEXT_RESULT", "")
            scanResult = bundle.getParcelable("SCAN_RESULT")

            // Missing key falls back to save mode.
            intentType = bundle.getInt("INTENT_TYPE", 1)
        }
        mDatabind.titleBarLayout.titleBar.setTitle("识别结果")
        mDatabind.titleBarLayout.titleBar.setOnTitleBarListener(object: OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        // -1 stands in when no scan result was passed, both here and in onContinueClick.
        val recordType = scanResult?.type ?: -1
        StatEventReporter.reportResultShow(recordType)
    }
    //endregion

    //region 生命周期清理
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion

    //region 用户操作处理
    inner class ActionHandler {
        fun onShareClick() {
            BrowserUtils2.openUrl(activity, baikeUrl)
        }

        fun onContinueClick() {
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "continue-click")
            // Delete mode starts a new scan fragment with the record's type and the current main
            // type. Both branches then finish the activity.
            if (intentType == 2) {
                val recordType = scanResult?.type ?: -1
                val recordFrom2 = appViewModel.mainTypeLiveData.value
                startFragment(ToolScanFragment.newInstance(recordType, recordFrom2))
            } else {
                postSwitchState()
            }
            activity?.finish()
        }

        fun onSaveClick() {
            // The id check runs first, so an empty recordId blocks deletion as well as saving.
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
            } else if (intentType == 1) {
                if (recordSaved) {
                    ToastUtils2.show(resources.getString(R.string.saved_record))
                } else {
                    mViewModel.requestSaveRecord(scanResult, bitmap)
                    AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "saverecord-click")
                }
            } else {
                mViewModel.requestDeleteRecord(scanResult)
            }
        }
    }
    //endregion
}
