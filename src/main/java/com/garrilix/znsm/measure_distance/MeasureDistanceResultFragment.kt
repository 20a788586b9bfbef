/*
 * Shows a distance-measurement result passed in through the host activity's intent, and hides the
 * target distance behind an ad when the view model asks for it. initView parses the two JSON
 * extras, fills the text views, hands the optional measure data to MeasureResultViewModel and
 * calls refreshAdState, which sets needShowResultAd. The observers in createObserver turn that
 * flag and adClosed into either a masked result with an ad prompt or the plain result. The main
 * button either starts the result ad or closes the activity, while a bottom banner and a rule
 * dialog run alongside.
 */
package com.garrilix.znsm.measure_distance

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
import com.garrilix.znsm.databinding.MeasureDistanceResultBinding
import com.garrilix.znsm.ui.dialog.MeasureResultRuleDialog
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AnalyticsAgent
import unnamed.GsonUtils
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils

/** * 测距结果页面 */
class MeasureDistanceResultFragment : BaseVmDbFragment<MeasureResultViewModel, MeasureDistanceResultBinding>() {
    override fun layoutId(): Int = R.layout.measure_distance_result
    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "cj-result-show")
        StatusBarUtils.setTransparent(activity)
        StatusBarUtils.setLightMode(activity)
        ViewPaddingUtils.setPaddingTop(mDatabind.translucentLayout, StatusBarUtils.getStatusBarHeight(activity))
        // The result extra is required, and result!! throws when it is missing. The measure data
        // is optional, and when it is empty the view model's bean stays null and the ad-state
        // refresh is skipped.
        val result = activity?.intent?.getStringExtra("result_data")
        val data = activity?.intent?.getStringExtra("measure_data")
        val resultBean = GsonUtils.fromJson(result!!, ToolMeasureResultBean::class.java)
        if (!TextUtils.isEmpty(data)) {
            mViewModel.resultBean = GsonUtils.fromJson(data!!, ToolScanMainModel.Result.Type.MyList::class.java)
            // isShowAdDialog must be present in the measure data, and a null value throws here.
            // refreshAdState reads showAdDialog, so this assignment has to come first.
            mViewModel.showAdDialog = mViewModel.resultBean?.isShowAdDialog!!
            mViewModel.refreshAdState()
        }
        mDatabind.topLayout.run {
            heightTv.text = resultBean?.height.toString() + "cm"
            topAngleTv.text = resultBean?.topAngle.toString() + "°"
            bottomAngleTv.text = resultBean?.bottomAngle.toString() + "°"
        }
        mDatabind.centerLayout.run {
            targetHeightTv.text = resultBean?.targetHeight.toString()
            targetDistanceTv.text = resultBean?.targetDistance.toString()
        }
        mDatabind.backIv.setOnClickListener { onBackClick(it) }
        mDatabind.centerLayout.measureAgainTv.setOnClickListener { onResultButtonClick(it) }
        // The container is made visible first so that loadBottomAD can hide it again when ads are
        // disabled.
        mDatabind.adContainer.visibility = View.VISIBLE
        loadBottomAD(mDatabind.adContainer, BottomADParam(true, "测距结果界面", ""))
        mDatabind.ruleTv.setOnClickListener { onRuleClick(it) }
    }

    override fun createObserver() {
        // LiveData hands a newly added observer its current value, so the state set by
        // refreshAdState in initView still reaches this view.
        mViewModel.needShowResultAd.observe(this) { needShow ->
            if (needShow) {
                mDatabind.centerLayout.shadowIv.visibility = View.VISIBLE
                mDatabind.centerLayout.targetDistanceGroup.visibility = View.GONE
                mDatabind.centerLayout.measureAgainTv.text = "观看广告查看结果"
            } else {
                mDatabind.centerLayout.shadowIv.visibility = View.GONE
                mDatabind.centerLayout.targetDistanceGroup.visibility = View.VISIBLE
                mDatabind.centerLayout.measureAgainTv.text = "再测一次"
            }
        }
        // Once an ad reports closed, the result is revealed and needShowResultAd is cleared. The
        // next button press then finishes the activity instead of showing the ad again.
        mViewModel.adClosed.observe(this) {
            if (it == true) {
                mDatabind.centerLayout.shadowIv.visibility = View.GONE
                mDatabind.centerLayout.targetDistanceGroup.visibility = View.VISIBLE
                mDatabind.centerLayout.measureAgainTv.text = "再测一次"
                mViewModel.needShowResultAd.value = false
            }
        }
    }

    private fun onBackClick(v: View) {
        activity?.finish()
    }

    private fun onResultButtonClick(v: View) {
        // The ad type is read from the bean set in initView, and adType!! throws if it is null.
        if (mViewModel.needShowResultAd.value == true) {
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "cj-result-ad-click")
            mViewModel.showAd(
                requireActivity(),
                AdActionCodes.RESULT_AD,
                mViewModel.resultBean?.adType!!
            )
        } else {
            activity?.finish()
        }
    }

    private fun showRuleDialog() {
        activity?.apply {
            XPopup.Builder(this).apply {
                dismissOnTouchOutside(false)
                hasShadowBg(true)
            }.asCustom(MeasureResultRuleDialog(this) {
                val activity = requireActivity()
                mViewModel.showInterstitialAd(activity, 10033)
            }).show()
        }
    }

    private fun onRuleClick(v: View) {
        showRuleDialog()
    }

    private fun loadBottomAD(container: FrameLayout?, param: BottomADParam) {
        // When ads are disabled the container is hidden. Otherwise the shared banner presenter is
        // configured from the param fields and fills the container.
        if (AppConstants.isAdDisabled()) {
            container?.gone()
        } else {
            val adPresenter: BannerAdPresenter2 = BannerAdPresenter2.getInstance(activity)
            adPresenter.setup(param.isDialog, param.module_type, param.did)
            adPresenter.showBanner(activity, container)
        }
    }
}
