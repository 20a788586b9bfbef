/*
 * Shows the first item of a scan result passed in the fragment arguments: its name, its
 * probability, an optional encyclopedia link and a background image. Depending on INTENT_TYPE, the
 * user can save or delete the record. initView reads the arguments before initData uses them, and
 * createObserver routes the view model's saveResult into onSaveOrDeleteResult. The image comes
 * from ToolCameraViewModel.imageCache when a live bitmap is there, otherwise from
 * ImageUtils.preloadBitmap, and it is kept in foodBitmap for a later save request. A successful
 * save may show an interstitial ad, paced by a counter stored through SpUtils.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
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
import com.garrilix.smzs.ui.adapter.ToolScanResultListAdapter
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.BrowserUtils2
import com.garrilix.smzs.utils.ImageUtils
import com.garrilix.smzs.utils.StatEventReporter
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentFoodResultBinding
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.appContext
import unnamed.AnalyticsAgent
import unnamed.ImageLoader2
import unnamed.SpUtils

/**
 * 功能作用：识别菜品结果页面
 */
class ToolFoodResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentFoodResultBinding>() {

    private val mAdapter by lazy { ToolScanResultListAdapter() }
    /**
     * Empty means the record can be neither saved nor deleted, and onSaveClick checks this before
     * anything else.
     */
    private var recordId: String = ""
    private var scanResult: ToolScanResultModel? = null
    /**
     * initData and onSaveOrDeleteResult treat any value other than 1 as delete, while
     * onContinueClick opens a new scan only for exactly 2.
     */
    private var intentType: Int = 1 //1 保存记录 2 删除记录
    private var baikeUrl: String = ""
    /**
     * Stays null until an image loads, so a save requested earlier passes null to
     * requestSaveRecord.
     */
    private var foodBitmap: Bitmap? = null

    /**
     * Set only after a successful save, and it blocks saving the same result twice while this
     * fragment lives.
     */
    private var isSaved = false

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        // These fields must be filled here because initData and the click handlers read them.
        // Missing keys fall back to "" and 1, so absent arguments give a save screen with nothing
        // to save.
        arguments?.let {
            recordId = it.getString("RECORD_ID", "")
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)
        }
        mDatabind.titleBar.titleBar.setTitle("识别结果")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        // -1 is reported when no scan result was passed.
        StatEventReporter.reportResultShow(scanResult?.type ?: -1)
    }

    override fun createObserver() {
        super.createObserver()
        // Observed with viewLifecycleOwner, so results that arrive after the view is destroyed are
        // not delivered.
        mViewModel.saveResult.observe(viewLifecycleOwner, Observer { result ->
            onSaveOrDeleteResult(result)
        })
    }

    override fun initData() {
        if (intentType == 1) {
            mViewModel.recordInfo.value = resources.getString(R.string.save_record_simple)
        } else {
            mViewModel.recordInfo.value = resources.getString(R.string.delete_record_simple)
        }
        val resultItems = scanResult?.list ?: emptyList()
        // Only the first item is shown. An empty or null list leaves the title, remark and link
        // unset, and baikeUrl stays empty.
        val resultItem = resultItems.getOrNull(0)
        resultItem?.let {
            // 结果标题
            mViewModel.recordIdLive.value = it.name
            // 可信度
            mViewModel.remark.value = "可信度 ${it.probability}%"
            // 相关百科连接
            this.baikeUrl = it.baike_url ?: ""
            // True only when a link exists, so a null baike_url gives "" and therefore false.
            mViewModel.deleteResult.value = !TextUtils.isEmpty(baikeUrl)
        }
        if (!scanResult?.image_url.isNullOrEmpty()) {
            // remove takes the bitmap out of the shared cache, so a second visit with the same URL
            // goes through preloadBitmap instead.
            val cachedBitmap =
                ToolCameraViewModel.imageCache.remove(scanResult?.image_url.orEmpty())
            // A recycled or absent bitmap falls through to reloading from the path given by
            // getImagePath.
            if (cachedBitmap?.isRecycled == false) {
                ImageLoader2.loadImage(mActivity, cachedBitmap, mDatabind.backImageView, 32)
                foodBitmap = cachedBitmap
            } else {
                ImageUtils.preloadBitmap(appContext, mViewModel.getImagePath(scanResult)) { bitmap ->
                    if (bitmap != null) {
                        ImageLoader2.loadImage(mActivity, bitmap, mDatabind.backImageView, 32)
                        foodBitmap = bitmap
                    } else {
                        ImageLoader2.loadImage(
                            mActivity,
                            R.mipmap.pic_tool_result_quesheng,
                            mDatabind.backImageView,
                            32
                        )
                    }
                }
            }
        }
        loadBannerAd() // 加载banner广告
        // Set to false here; onContinueClick may later set it from the config through
        // updateCqpSwitch.
        appViewModel.scanAdLiveData.value = false // 关闭插屏弹窗开关
    }

    // 加载banner广告
    private fun loadBannerAd() {
        val bannerAdPresenter = BannerAdPresenter2.getInstance(mActivity)
        bannerAdPresenter.setup(false, "菜品结果页面", "")
        bannerAdPresenter.showBanner(activity, mDatabind.frameLayout)
    }
    
    // 保存记录或删除记录
    private fun onSaveOrDeleteResult(isSuccess: Boolean) {
        if (isSuccess) {
            if (intentType == 1) {
                isSaved = true
                XPopup.Builder(mActivity)
                    .asCustom(SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                        showCqpConfirmAd()
                    })
                    .show()
            } else {
                ToastUtils2.show(
                    resources.getString(R.string.delete_record_success)
                )
                activity?.finish()
            }
        } else {
            if(intentType == 1) {
                ToastUtils2.show(resources.getString(R.string.save_record_fail))
            } else {
                ToastUtils2.show(resources.getString(R.string.delete_record_fail))
            }
        }
    }

    // 按剩余次数决定是否展示插屏广告
    private fun showCqpConfirmAd() {
        // A switch below 1 turns the pacing off and leaves the stored count untouched.
        if (AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch < 1) return
        // The stored count is the number of saves left until the next interstitial. If it is 3,
        // the first and second saves only lower it to 2 and then 1. The third save shows the ad
        // and resets it to smjlbcfz_cqp_switch. A switch of 1 shows the ad on every save, 0 never.
        var dialogAdShowTime = SpUtils.getInt("DIALOG_AD_SHOW_TIME")
        // Any stored value of 1 or less, including 0 or a negative number, shows the ad at once
        // and resets the count.
        if (dialogAdShowTime > 1) {
            --dialogAdShowTime
            SpUtils.putInt("DIALOG_AD_SHOW_TIME", dialogAdShowTime)
        } else {
            showInterstitialAd(11012)
            SpUtils.putInt(
                "DIALOG_AD_SHOW_TIME",
                AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch
            )
        }
    }

    // 展示插屏广告
    private fun showInterstitialAd(adPosition: Int) {
        // VIP users skip the ad, although showCqpConfirmAd still resets the counter as if it had
        // been shown.
        if (isVip()) {
            return
        }
        InterFullSinglePresenter.getInstance(mActivity).showAd(adPosition, mActivity)
    }

    // 刷新插屏弹窗开关
    private fun updateCqpSwitch() {
        // True only when the switch is exactly 1, the case where every save shows the ad.
        appViewModel.scanAdLiveData.value =
            AppConfigModel.mAppConfigBean.smjlbcfz_cqp_switch == 1
    }

    inner class ProxyClick {

        fun onSaveClick() {
            // A blank recordId blocks both saving and deleting.
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
                return
            }
            if (intentType == 1) {
                if (isSaved) {
                    ToastUtils2.show(resources.getString(R.string.saved_record))
                    return
                }
                // The analytics event is sent right after the request, before its outcome is
                // known.
                mViewModel.requestSaveRecord(scanResult, foodBitmap)
                AnalyticsAgent.getInstance().onEvent(
                    AppConstants.appContext, "saverecord-click"
                )
            } else {
                mViewModel.requestDeleteRecord(scanResult)
            }
        }

        fun onContinueClick() {
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "continue-click")
            // Type 2 opens a new scan screen with the result's type (or -1) and the current main
            // type. Other types refresh the interstitial switch instead. Both paths then close the
            // activity.
            if (intentType == 2) {
                val fragment =
                    ToolScanFragment.newInstance(
                        scanResult?.type ?: -1, appViewModel.mainTypeLiveData.value
                    )
                startFragment(fragment)
            } else {
                updateCqpSwitch()
            }
            activity?.finish()
        }

        fun onBaikeClick() {
            // Opens the link captured in initData, which is empty if there was no item or no link.
            BrowserUtils2.openUrl(activity, baikeUrl)
        }
    }

}
