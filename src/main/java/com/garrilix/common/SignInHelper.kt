package com.garrilix.common

import android.app.Activity
import androidx.fragment.app.Fragment
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.DateUtils2
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.jxjb.ui.dialog.MyTodaySignBalanceDialog
import com.garrilix.jxjb.ui.dialog.MyTomorrowSignBalanceDialog
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityUtils
import unnamed.CallbackPair
import unnamed.SpUtils

/**
 * The daily sign-in of the reward shell, for the pages that attach to it. showSignInDialog loads
 * the sign-in calendar from the server and opens it (KNewSignInTaskDialog); signing today, after
 * the day's reward video when the day asks for one, is sent to the server, then the day's reward
 * shows (MyTodaySignBalanceDialog) and after it what tomorrow pays (MyTomorrowSignBalanceDialog).
 * The callback gets 1 once today is signed, 0 when the calendar is closed. Opened by itself
 * (not fromClick), the calendar shows at most once a day.
 */
class SignInHelper private constructor() {

    private var fragment: Fragment? = null

    /** The sign-in waiting for its reward video. */
    private var pending: (() -> Unit)? = null

    fun attach(fragment: Fragment) {
        this.fragment = fragment
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    fun detach() {
        fragment = null
        pending = null
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    fun showSignInDialog(activity: Activity?, fragment: Fragment?, data: NewerSevenSignInBean?, fromClick: Boolean, callback: (Int) -> Unit) {
        if (activity == null || fragment?.isAdded == false || data?.signed_finish == true) return
        if (!fromClick) {
            val today = DateUtils2.getCurrentDate()
            if (SpUtils.getString(KEY_AUTO_SHOWN) == today) return
            SpUtils.putString(KEY_AUTO_SHOWN, today)
        }
        ApiClient.request(null).signInData(CallbackPair({ calendar ->
            if (calendar != null && ActivityUtils.isActivityAlive(activity)) open(activity, calendar, callback)
        }, { ToastUtils2.show(it.errMsg) }))
    }

    private fun open(activity: Activity, calendar: SignInDataHomeBean, callback: (Int) -> Unit) {
        val dialog = KNewSignInTaskDialog(activity, calendar, { day ->
            if (day.jlsp_num > 0) {
                pending = { signIn(activity, calendar, day, callback) }
                RewardSinglePresenter.getInstance(activity).apply {
                    setTaskInfo(AdActionCodes.POSITION_8, day.day.toString(), "")
                    showRewardVideo(SIGN_VIDEO_TYPE, AdActionCodes.POSITION_8, activity)
                }
            } else {
                signIn(activity, calendar, day, callback)
            }
        }, { callback(0) })
        XPopup.Builder(activity).asCustom(dialog).show()
    }

    /** The day's reward video was watched: sign in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent) {
        if (event.type == SIGN_VIDEO_TYPE && event.code == AdActionCodes.POSITION_8) {
            pending?.invoke()
            pending = null
        }
    }

    private fun signIn(activity: Activity, calendar: SignInDataHomeBean, day: SignInDataHomeBean.DailyGold, callback: (Int) -> Unit) {
        ApiClient.request(null).signIn(day.day.toString(), CallbackPair({ reward ->
            callback(1)
            if (!ActivityUtils.isActivityAlive(activity)) return@CallbackPair
            val autoWait = AppConfigModel.mAppConfigBean.auto_jump_time * 1000L
            MyTodaySignBalanceDialog.show(activity, "${reward?.money ?: day.money}元", "", autoWait, AD_POS) {
                val tomorrow = calendar.daily_gold.firstOrNull { it.day == day.day + 1 }
                if (tomorrow != null && ActivityUtils.isActivityAlive(activity)) {
                    MyTomorrowSignBalanceDialog.show(activity, "${tomorrow.money}元", AD_POS) {}
                }
            }
        }, { ToastUtils2.show(it.errMsg) }))
    }

    companion object {
        /** The callback type of the sign-in video: its reward posts ContinueEvent(5000, POSITION_8). */
        private const val SIGN_VIDEO_TYPE = 5000
        private const val KEY_AUTO_SHOWN = "sign_in_auto_shown"
        private const val AD_POS = "签到奖励弹窗"
        private val instance = SignInHelper()

        @JvmStatic
        fun getInstance(): SignInHelper = instance
    }
}
