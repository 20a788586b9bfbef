package com.garrilix.jxjb.redenveloprain.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.FirstEnterInfoBean
import com.garrilix.common.bean.RedSignInfoBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.dialog.ConfirmTwoDialog
import com.garrilix.common.event.RedRainFinishEvent
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainViewModel
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedEnvelopRainBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsAgent
import unnamed.AuthorizeTracker
import unnamed.ImageLoader2
import unnamed.SpUtils

/**
 * The red-envelope rain page of the reward home (HomeViewPageEvent.HOME_HBY_PAGE): the yuan the
 * user has collected towards the rain's 100 and the rounds left today. A user who has not joined
 * is shown the guide and joins (the sign page follows), binding a payout account first when the
 * server asks for one; a joined user starts the rain (RedEnvelopRainFallingFragment), after which
 * the page checks what it brought.
 */
class RedEnvelopRainFragment : BaseVmDbFragment<RedEnvelopRainViewModel, FragmentRedEnvelopRainBinding>() {

    /** When the payout account's binding started (s); its observer turns it into how long it took. */
    var bindDuration = 0L

    /** The payout way to bind, while asked. */
    var bindPopup: BasePopupView? = null

    private val signClick = OnItemChildClickCallback(this)

    override fun layoutId() = R.layout.fragment_red_envelop_rain

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.init(mActivity)
        mDatabind.tvAction.setOnClickListener {
            if (mViewModel.redInfoLiveData.value?.firstEnter == 2) showRainDialog() else signClick(0)
        }
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun lazyLoadData() {
        mViewModel.loadInfo(true)
    }

    override fun createObserver() {
        mViewModel.firstEnterLiveData.observe(this, FirstEnterObserver(this))
        mViewModel.redInfoLiveData.observe(this, ::showInfo)
        mViewModel.signInLiveData.observe(this, ::onSignedIn)
        initWithdrawObserver()
    }

    private fun initWithdrawObserver() {
        mViewModel.alipayBindLive().observe(this, WithdrawAlipayObserver(this))
        mViewModel.resultLive().observe(this, WithdrawWechatObserver(this))
    }

    private fun showInfo(info: FirstEnterInfoBean) {
        AuthorizeTracker.getInstance().firstEnterInfo = info
        mDatabind.tvName.text = info.user_name ?: getString(R.string.red_rain_title)
        ImageLoader2.loadImage(context, info.user_pic, mDatabind.ivAvatar)
        val joined = info.firstEnter != 0
        mDatabind.tvMoney.text = getString(R.string.red_rain_collected, info.u_gold ?: "0")
        mDatabind.tvDiff.text = getString(R.string.red_rain_diff, info.chaYuan ?: "")
        mDatabind.tvDiff.visibility = if (joined) View.VISIBLE else View.GONE
        mDatabind.tvRounds.text = getString(R.string.red_rain_rounds, info.gold_yu_shu ?: 0)
        mDatabind.tvAction.setText(if (info.firstEnter == 2) R.string.red_rain_start else R.string.red_rain_join)
        if (info.firstEnter == 2 && (info.chaYuan?.toFloatOrNull() ?: 1f) <= 0.01f) trackRainCoinDiff()
    }

    /** Joined: the sign page (with the payout way just bound, if any); refused for want of a payout account: the way to bind. */
    private fun onSignedIn(answer: Any) {
        when (answer) {
            is RedSignInfoBean -> {
                SpUtils.putBoolean("is_first_sign", mViewModel.redInfoLiveData.value?.bmNum == 0)
                SpUtils.putString("random_money", answer.uGold)
                val payType = if (mViewModel.signType == 1) SpUtils.getInt("red_sign_withdraw_type", 0) else 0
                BaseReplaceFragmentActivity.start(RedEnvelopRainSignFragment().apply { arguments = bundleOf("payType" to payType) }, mActivity)
                mViewModel.loadInfo(false)
            }
            is RequestFailModel -> if (answer.code == 401) showBindPopup() else ToastUtils2.show(answer.errMsg)
        }
    }

    private fun showBindPopup() {
        bindPopup = XPopup.Builder(mActivity).asCustom(WithdrawSelectPayTypeDialog(mActivity, RAIN_YUAN) { type ->
            bindDuration = DateUtils.nowSeconds()
            mViewModel.bindAccount(type)
        }).show()
    }

    /** After binding WeChat: the page shows the account, and the user joins. */
    fun refreshAfterBind(type: Int) {
        mViewModel.loadInfo(false)
        mViewModel.signIn(type)
    }

    /** First entry before joining: what the rain is, and joining it. */
    fun showGuideDialog() {
        ConfirmTwoDialog.show(mActivity, getString(R.string.red_rain_guide)) { signClick(0) }
    }

    /** The rain's 100 yuan are collected: joining the next rain. */
    fun showFinishDialog() {
        ConfirmTwoDialog.show(mActivity, getString(R.string.red_rain_finish)) { signClick(0) }
    }

    /** Starts the rain. */
    fun showRainDialog() {
        BaseReplaceFragmentActivity.start(RedEnvelopRainFallingFragment(), mActivity)
    }

    /** What the rain brought: the page's figures again. */
    fun checkRainReward() {
        mViewModel.loadInfo(false)
    }

    fun trackRainCoinDiff() {
        AnalyticsAgent.onEvent(AppConstants.appContext, "redpacketrain-homepage", "coin-diff-show", mViewModel.redInfoLiveData.value?.chaYuan)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedRainFinish(event: RedRainFinishEvent) {
        checkRainReward()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private companion object {
        /** What the rain pays out once collected (yuan). */
        const val RAIN_YUAN = 100.0
    }
}
