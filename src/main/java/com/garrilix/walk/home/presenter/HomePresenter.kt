/*
 * Drives the reward home for the NewHomeStepView that is attached to it and reacts to reward
 * events only while attached. attachView registers it on EventBus and detachView unregisters it.
 * The attached view is nulled on detach, so replies that arrive later update nothing. loadHome
 * chains three requests and feeds the view; every claimed reward updates the stored gold and then
 * refreshes the view, reloads the home or shows the result dialog.
 */
package com.garrilix.walk.home.presenter

import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.GoldRewardEvent
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.home.view.NewHomeStepView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CallbackPair
import unnamed.ResponseCallback
import unnamed.RewardListener
import unnamed.RouterUtils
import unnamed.SpUtils

/**
 * Loads the reward home into its NewHomeStepView: the header, then the tasks, then the header
 * tasks. It claims the rewards of the home's videos: a task video's gold (HomeRewardVideoTaskEvent,
 * told to the view), the floating red packet's (YunDongEvent, shown in the gold dialog) and its
 * doubling (GoldRewardEvent of POSITION_16, through RewardSinglePresenter, shown again). A closed
 * gold dialog (RefreshHomeEvent) reloads the home; its 恭喜提现 opens the withdraw page. The user's gold is kept as KEY_USER_GOLD.
 */
class HomePresenter(private val activity: FragmentActivity) : RewardListener {

    /**
     * Null before attachView and after detachView; every update goes through a null-safe call.
     */
    private var view: NewHomeStepView? = null

    fun attachView(view: NewHomeStepView) {
        this.view = view
        // EventBus throws when a subscriber registers twice, so a repeated attach is guarded.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    fun detachView() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        view = null
    }

    /**
     * Each request starts only after the previous one succeeds. A failure in homeUser or homeTasks
     * goes to showError and stops the chain.
     */
    fun loadHome() {
        val api = ApiClient.request(null)
        api.homeUser(CallbackPair({ user ->
            api.homeTasks(CallbackPair({ tasks ->
                SpUtils.putString(KEY_USER_GOLD, "${user?.data?.gold ?: 0}")
                // Row order: the user header first, then a category title, then the tasks; a null
                // tasks reply leaves just the header.
                val rows = mutableListOf<Any>()
                user?.let { rows += it }
                tasks?.data?.let {
                    rows += HomeTaskCategoryTitle(it.title.orEmpty())
                    rows.addAll(it.list.orEmpty())
                }
                view?.showHomeData(rows)
                // The head tasks are requested after the rows are shown, so they are filled in
                // later.
                api.headTasks(ResponseCallback { view?.showHeadTasks(it) })
            }, ::showError))
        }, ::showError))
    }

    private fun showError(fail: RequestFailModel) {
        view?.showError(fail.errMsg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskVideo(event: HomeRewardVideoTaskEvent) {
        // The gold reply is dropped if null. Otherwise the gold is stored and the reward goes to
        // the view, and the home is reloaded so the task list reflects the claim.
        ApiClient.request(null).taskReward(event.taskId, CallbackPair({ gold ->
            gold ?: return@CallbackPair
            keepGold(gold)
            view?.onFlowReward(FlowRewardBean(gold.gold))
            loadHome()
        }, { ToastUtils2.show(it.errMsg) }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedPacketVideo(event: YunDongEvent) {
        // Only a successful red-packet video is claimed.
        if (!event.isSuccess) return
        ApiClient.request(null).taskReward(event.taskId, CallbackPair({ gold ->
            gold ?: return@CallbackPair
            keepGold(gold)
            showGoldDialog(gold, RED_PACKET)
        }, { ToastUtils2.show(it.errMsg) }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoubleVideo(event: GoldRewardEvent) {
        // Only the non-video GoldRewardEvent at POSITION_16 starts the doubling; the result comes
        // back through onAddGoldDouble or onAddGoldFailed.
        if (event.isVideoReward || event.position != AdActionCodes.POSITION_16) return
        RewardSinglePresenter.getInstance(activity).apply {
            setRewardListener(this@HomePresenter)
            addGoldDouble2()
        }
    }

    /**
     * The doubled gold is shown without a type, unlike the red packet's first dialog.
     */
    override fun onAddGoldDouble(bean: GoldBean, type: String) {
        keepGold(bean)
        view?.onGoldReceived(bean, type)
        showGoldDialog(bean, null)
    }

    override fun onAddGoldFailed(msg: String) {
        view?.onError(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHome(event: RefreshHomeEvent) {
        if (event.isRefresh) loadHome()
    }

    /**
     * A null user_hongbao leaves the stored value unchanged.
     */
    private fun keepGold(gold: GoldBean) {
        gold.user_hongbao?.let { SpUtils.putString(KEY_USER_GOLD, it) }
    }

    private fun showGoldDialog(gold: GoldBean, type: String?) {
        // Showing a dialog commits a fragment transaction, which throws after the state is saved,
        // so the dialog is skipped then or while the activity is finishing.
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        NewLmkGoldResultDialogFragment.newInstance().apply {
            setGoldData(gold, RefreshHomeEvent.POSITION_HOME_MAIN, type)
            // 恭喜提现 (the user holds money) opens the withdraw page.
            setResultListener { RouterUtils.navigate("/b_walk_feed/NewWithDrawActivity") }
        }.show(activity.supportFragmentManager, "gold")
    }

    /**
     * RED_PACKET is the type label passed to the gold dialog for the red packet's first reward.
     */
    companion object {
        private const val KEY_USER_GOLD = "KEY_USER_GOLD"
        private const val RED_PACKET = "零门槛红包领取"
    }
}
