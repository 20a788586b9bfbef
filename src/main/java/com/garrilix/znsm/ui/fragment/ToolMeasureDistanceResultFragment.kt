/*
 * Shows the result of a distance measurement. It reads a required result bean and an optional
 * measurement config from the host activity's intent as JSON, then fills the top and center
 * panels. The view model's needShowResultAd flag controls whether the center values are hidden
 * behind a result ad. The observer on that flag switches the panel both ways, while
 * adCloseLiveData only reveals it and clears the flag. The config is parsed and refreshAdState is
 * called in initView, before any tap on the center button, which reads the same flag and the
 * config's adType.
 */
package com.garrilix.znsm.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.aiznsm.ToolMeasureResultBean
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolMeasureDistanceResultBinding
import com.garrilix.znsm.ui.dialog.MeasureResultRuleDialog
import com.garrilix.znsm.viewmodel.ToolMeasureResultViewModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AnalyticsAgent
import unnamed.GsonUtils
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils

class ToolMeasureDistanceResultFragment : BaseVmDbFragment<ToolMeasureResultViewModel,ToolMeasureDistanceResultBinding>() {

    override fun layoutId(): Int {
        return R.layout.tool_measure_distance_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "cj-result-show")
        StatusBarUtils.setTransparent(activity)
        StatusBarUtils.setLightMode(activity)
        // The status bar has just been made transparent, so the header is padded by the bar's
        // height to keep its content below the bar.
        ViewPaddingUtils.setPaddingTop(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(activity))

        // result_data is unwrapped with !!, so it must be present in the intent. Any null field,
        // or a null bean, is shown as the text null in the views below.
        val resultBean =
            GsonUtils.fromJson(activity?.intent?.getStringExtra("result_data")!!, ToolMeasureResultBean::class.java)
        val measureSource = activity?.intent?.getStringExtra("measure_data")
        // If measure_data is missing or empty, measureResult, isShowAdDialog and the ad state are
        // left as the view model already holds them.
        if (!TextUtils.isEmpty(measureSource)) {
            mViewModel.measureResult = GsonUtils.fromJson(
                measureSource!!,
                ToolScanMainModel.Result.Type.MyList::class.java
            )
            mViewModel.isShowAdDialog =
                mViewModel.measureResult?.isShowAdDialog!!
            // This runs only after measureResult and isShowAdDialog have been set from the config.
            mViewModel.refreshAdState()
        }

        mDatabind.topLayout.heightTv.text = "${resultBean?.height}cm"
        mDatabind.topLayout.topAngleTv.text = "${resultBean?.topAngle}°"
        mDatabind.topLayout.bottomAngleTv.text = "${resultBean?.bottomAngle}°"

        // targetHeight goes into centerValue and targetDistance into centerLabel. Both stay inside
        // centerGroup, which the observers hide while the result ad is pending.
        mDatabind.centerLayout.centerValue.text = "${resultBean?.targetHeight}"
        mDatabind.centerLayout.centerLabel.text = "${resultBean?.targetDistance}"

        mDatabind.backIv.setOnClickListener {
            activity?.finish()
        }

        // While needShowResultAd is true, a tap logs the click and asks the view model for the
        // result ad with the config's adType. Otherwise the tap finishes the activity as the
        // continue action.
        mDatabind.centerLayout.centerBtn.setOnClickListener {
            if (mViewModel.needShowResultAd.value == true) {
                AnalyticsAgent.getInstance().onEvent(
                    AppConstants.appContext,
                    "cj-result-ad-click"
                )
                mViewModel.showResultAd(
                    requireActivity(),
                    AdActionCodes.resultAdCode,
                    mViewModel.measureResult?.adType!!
                )
            } else {
                activity?.finish()
            }
        }

        // The container is made visible first so that loadBottomAd can hide it again when ads are
        // disabled.
        mDatabind.ttAdContainer.visibility = View.VISIBLE
        loadBottomAd(mDatabind.ttAdContainer, BottomADParam(true, "测距结果界面", ""))

        mDatabind.ruleTv.setOnClickListener {
            showRuleDialog()
        }
    }

    // Hides the container when ads are disabled, otherwise shows the banner in it
    private fun loadBottomAd(layout: FrameLayout?, param: BottomADParam) {
        if (AppConstants.isAdDisabled()) {
            layout?.gone()
            return
        }
        // setup runs before showBanner, so the banner uses this param's isDialog, module_type and
        // did.
        BannerAdPresenter2.getInstance(activity).run {
            setup(param.isDialog, param.module_type, param.did)
            showBanner(activity, layout)
        }
    }

    /**
     * The dialog opens only while the fragment has an activity, and it cannot be dismissed by
     * touching outside. The callback handed to it asks the view model for interstitial 10033.
     */
    private fun showRuleDialog() {
        activity?.let {
            XPopup.Builder(it)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .asCustom(
                    MeasureResultRuleDialog(it) {
                        mViewModel.showInterstitialAd(
                            requireActivity(),
                            10033
                        )
                    }
                )
                .show()
        }
    }

    override fun createObserver() {
        // When the value is true, centerIcon replaces centerGroup and the button turns into the
        // watch-ad prompt. When it is false, the values and the continue label are shown.
        mViewModel.needShowResultAd.observe(this) {
            if (it) {
                mDatabind.centerLayout.centerIcon.visibility = View.VISIBLE
                mDatabind.centerLayout.centerGroup.visibility = View.GONE
                mDatabind.centerLayout.centerBtn.text = "观看广告查看结果"
            } else {
                mDatabind.centerLayout.centerIcon.visibility = View.GONE
                mDatabind.centerLayout.centerGroup.visibility = View.VISIBLE
                mDatabind.centerLayout.centerBtn.text = "继续测量"
            }
        }

        // Only a true value has an effect. It reveals the panel and sets needShowResultAd to
        // false, which re-runs the observer above with the same revealed state, so later taps on
        // the button finish the activity.
        mViewModel.adCloseLiveData.observe(this) {
            if (it == true) {
                mDatabind.centerLayout.centerIcon.visibility = View.GONE
                mDatabind.centerLayout.centerGroup.visibility = View.VISIBLE
                mDatabind.centerLayout.centerBtn.text = "继续测量"
                mViewModel.needShowResultAd.value = false        // 不需要显示广告
            }
        }
    }
}
