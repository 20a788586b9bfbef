/*
 * Hosts the text-recognition tool list, which the view model loads into a one-column grid. A tap
 * with aiType 301 opens the error-correction fragment and 302 opens the emotion fragment. Any
 * other item goes to the first fragment in the activity's manager, cast to ToolMainFragment,
 * together with the view model's current type. onResume shows a banner every time and may show an
 * interstitial: on the first resume this depends on a config switch and a stored start time, and
 * later on an app-wide flag that is cleared when used. Layout clicks reach ClickHandler through
 * the binding.
 */
package com.garrilix.znsm.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.znsm.databinding.ToolScanTextFragmentBinding
import com.garrilix.znsm.ui.adapter.ToolTextScanAdapter
import com.garrilix.znsm.ui.dialog.UserCenterDialog
import com.garrilix.znsm.viewmodel.ToolScanTextViewModel
import unnamed.AnalyticsAgent
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.TimeUtils
import unnamed.ViewPaddingUtils

class ToolScanTextFragment : BaseDbFragment<ToolScanTextViewModel,ToolScanTextFragmentBinding>() {

    /**
     * Created on first use and shared by the listData observer and the item click handler, so both
     * see the same list.
     */
    private val textScanAdapter: ToolTextScanAdapter by lazy { ToolTextScanAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        // The layout's bindings reach this view model and a ClickHandler instance through these
        // two calls.
        mDatabind.setVm(mViewModel)
        mDatabind.setProxyClick(ClickHandler())
        StatusBarUtils.setTransparent(mActivity)
        ViewPaddingUtils.setPaddingTop(mDatabind.flTranslucent,StatusBarUtils.getStatusBarHeight(mActivity))
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mDatabind.rvScan.run {
            // A GridLayoutManager with a span count of 1 lays the items out in a single column.
            init(GridLayoutManager(this@ToolScanTextFragment.context,1), textScanAdapter, false)
            textScanAdapter.setOnItemClickListener { _, _, position ->
                if(!ClickUtils.isValidClick("goToScanPage", 800)){
                    return@setOnItemClickListener
                }
                val data = (textScanAdapter.data[position])

                if(data.aiType==301){
                    startFragment(ToolTextErrorCorrectionFragment.newInstance(1,data))
                }else if(data.aiType==302){
                    startFragment(ToolTextEmotionFragment.newInstance(1,data))
                }else{
                   // Only index 0 of the activity's fragment list is used, and only when that list
                   // is non-empty.
                   val fragments = activity?.supportFragmentManager?.fragments
                   if(fragments?.size!!>0){
                       (fragments[0] as ToolMainFragment).launchScanItem(
                           data, mViewModel.typeLiveData.value as ToolScanMainModel.Result.Type?
                       )
                   }
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Observed with viewLifecycleOwner so the adapter is updated only while the view exists.
        // Each emission replaces the whole list.
        mViewModel.listData.observe(viewLifecycleOwner, Observer {
            textScanAdapter.setList(it)
        })
    }

    override fun initData() {
        mViewModel.requestScanText()
    }

    /**
     * Starts true for each new fragment instance and becomes false after the first onResume.
     */
    private var isFirstResume = true


    /**
     * VIP users get no interstitial. Otherwise code is passed unchanged to the shared presenter.
     */
    private fun showInterFullAd(code: Int) {
        if (isVip()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(code, mActivity)
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.setLightMode(mActivity)
        // Unlike the interstitial logic below, the banner is set up and shown on every resume.
        BannerAdPresenter2.getInstance(mActivity).run {
            setup(false, "文字识别页面", "")
            showBanner(activity, mDatabind.flTextAd)
        }
        UserCenterDialog.showAdIfNeeded()
        if (isFirstResume) {
            isFirstResume = false

            // LAST_START_TIME is written before the ad is shown. A later first resume on the same
            // day, as judged by TimeUtils.isToday, therefore skips this ad.
            if (AppConfigModel.mAppConfigBean.wzsb_yysb_cqp_switch >= 1 && !TimeUtils.isToday(
                    SpUtils.getLong(
                        "LAST_START_TIME"
                    )
                )
            ) {
                SpUtils.putLong(
                    "LAST_START_TIME",
                    System.currentTimeMillis()
                )
                // 首次插屏广告
                showInterFullAd(11020)
            }

        } else {
            // The flag is cleared before the ad is shown, so each time it is set to true triggers
            // one interstitial.
            if (appViewModel.textToolAdLiveData.value == true) {
                appViewModel.textToolAdLiveData.value = false
                // 插屏广告
                showInterFullAd(11015)
            }
        }
    }

    /**
     * Its methods are called from the layout through the proxyClick binding.
     */
    inner class ClickHandler{
        /**
         * 跳转识别记录页
         */
        fun openRecognitionRecord(){
            startFragment(ToolRecognitionRecordFragment())

        }
        /**
         * 我的-用户信息
         */
        fun onMyPageClick(){
            activity?.let {
                UserCenterDialog.showPopup(it)
            }
            // The event is logged even when there is no activity and no popup opens.
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "mypage-click")
        }
    }
}
