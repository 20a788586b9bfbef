/*
 * Builds and drives the home step page: it inflates a layout, gives a MultiTypeAdapter one binder
 * per item class, and renders the item lists the presenter delivers. Loading starts with
 * refreshData, onRefresh or reloadAfterLogin, which call mPresenter.loadHome, and results come
 * back through showHomeData, showHeadTasks or showError. onCreateView registers the view on
 * EventBus and onPageDestroy unregisters it and cancels all four RepeatTimers. The countdown
 * timers change fields of entries in the shared items list in place and refresh the matching rows.
 * A successful load must put a NewHomeMainUserInfo first, and it is cached as userInfo for header
 * updates and sign clicks.
 */
package com.garrilix.walk.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeShowListTitleEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.SignClickEvent
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.HomePresenter
import com.garrilix.walk.home.view.binder.AtmTaskInfoViewBinder
import com.garrilix.walk.home.view.binder.HomeImageTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeLotteryTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeMeDividerViewBinder
import com.garrilix.walk.home.view.binder.HomeSingleImageTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeTaskCategoryTitleViewBinder
import com.garrilix.walk.home.view.binder.HomeTaskListItemViewBinder
import com.garrilix.walk.home.view.binder.HomeToolImageTaskViewBinder
import com.garrilix.walk.home.view.binder.NewHomeDoubleTaskViewBinder
import com.garrilix.walk.home.view.binder.NewHomeSingleTaskViewBinder
import com.garrilix.walk.home.view.binder.NewHomeTaskListViewBinder
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import com.garrilix.walk.home.view.binder.VideoTaskInfoViewBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.RepeatTimer
import com.garrilix.walk.widget.FloatingWidget

import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnalyticsAgent
import unnamed.AppLogger
import unnamed.HomeStepContract
import unnamed.HomeStepListener
import unnamed.PageLifecycle
import unnamed.ParseUtils
import unnamed.SpUtils
import unnamed.clickWithTrigger

/**
 * Serves as the pull-to-refresh listener, the HomeStepContract view and a PageLifecycle page, and
 * passes dialogs, navigation and withdraw requests on to mListener.
 */
class NewHomeStepView(

    private val mContext: Activity,

    private val mPresenter: HomePresenter,

    private val mListener: HomeStepListener

) : PullRefreshLayout.OnRefreshListener, HomeStepContract, PageLifecycle {


    private val logTag = "HomeStepView"

    private var rootLayout: RelativeLayout? = null

    private var recyclerView: RecyclerView? = null

    private var refreshLayout: PullRefreshLayout? = null

    private var loadingBar: ProgressBar? = null

    private var emptyView: TextView? = null

    private var animationLayout: LinearLayout? = null

    private var floatWidget: FloatingWidget? = null

    private var thousandsFloatWidget: FloatingWidget? = null

    private var layoutManager: XLinearLayoutManager? = null

    private var adapter: MultiTypeAdapter? = null

    /**
     * Header item from the last successful showHomeData; showHeadTasks and onSignShowClickEvent
     * read its taskBeanList.
     */
    private var userInfo: NewHomeMainUserInfo? = null

    /**
     * Set by showError and cleared by showHomeData, so onResumeReload reloads only after a failed
     * load.
     */
    private var needReload = false

    /**
     * Holds the same list instance the adapter shows, so indices here equal adapter positions when
     * the timers call notifyItemChanged.
     */
    private val items = mutableListOf<Any>()

    /**
     * One timer per countdown kind; onPageDestroy cancels all of them.
     */
    private val videoTimer = RepeatTimer()

    private val taskTimer = RepeatTimer()

    private val hbTimer = RepeatTimer()

    private val miscTimer = RepeatTimer()


    /**
     * Stays null until onCreateView has inflated the layout.
     */
    override fun getView(): View? = rootLayout

    override fun onGoldReceived(goldBean: GoldBean, msg: String) {
        // The gold amount reaches the popup as a string; msg is not used.
        mListener.showGoldPopup("${goldBean.gold}")
    }

    fun onFlowTaskOpen() {
        mListener.onFlowTaskOpen()
    }

    fun onFlowReward(data: FlowRewardBean) {
        mListener.showRewardDialog(data.gold, false)
    }

    fun onSignRewardGot(rewardBean: SignRewardBean) {
        AppLogger.e("NewUserToAds ", "---签到获得奖励，金币弹窗---")
        mListener.showRewardDialog(rewardBean.gold, true)
    }

    fun requestWithdraw(withdrawMoneyInfo: HomeWithdrawMoneyInfo) {
        mListener.withdraw(withdrawMoneyInfo)
    }

    /**
     * Returns the same cached header as getUserInfo.
     */
    fun getCachedUserInfo(): NewHomeMainUserInfo? = userInfo
    override fun getUserInfo(): NewHomeMainUserInfo? = userInfo

    override fun onViewShown() {
        mListener.onPageShown()
    }

    fun stopFloatWidget() {
        floatWidget?.stop()
    }


    @SuppressLint("InflateParams")
    override fun onCreateView(savedInstanceState: Bundle?) {
        // Registered before the first load starts; the matching unregister is in onPageDestroy.
        EventBus.getDefault().register(this)
        // Inflated with no parent; initViews dereferences rootLayout with !!, so it must run after
        // this line.
        rootLayout = LayoutInflater.from(mContext)
            .inflate(R.layout.new_home_step_view, null) as RelativeLayout
        initViews()
        SpUtils.putInt("KEY_TO_MAIN_ACTIVITY", 1)
        ClickUtils.resetClickState()
        // Runs after initViews because showHomeData returns early while the adapter is still null.
        refreshData()
        // runCatching drops any exception thrown by onInitDone.
        runCatching { onInitDone() }
    }

    private fun onInitDone() {}

    override fun onResumeReload() {
        // Nothing reloads on resume unless showError set the flag.
        if (needReload) {
            needReload = false
            refreshData()
        }
    }

    fun onBack() {}

    fun onHide() {}

    fun onShow() {}

    fun onPageStart() {}

    override fun onPageStop() {}

    override fun onPageDestroy() {
        // Checks registration first, so a destroy without a prior onCreateView skips the
        // unregister call.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        taskTimer.cancel()
        videoTimer.cancel()
        hbTimer.cancel()
        miscTimer.cancel()
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        adapter = MultiTypeAdapter()
        adapter!!.register(NewHomeMainUserInfo::class.java, NewMainStepItemViewBinder(mContext, this))
        adapter!!.register(HomeSingleImageTask::class.java, HomeSingleImageTaskViewBinder())
        adapter!!.register(NewHomeSingleTask::class.java, NewHomeSingleTaskViewBinder())
        // NewHomeDoubleTask gets a binder only when the host is a FragmentActivity, because its
        // binder takes that type.
        if (mContext is FragmentActivity) adapter!!.register(NewHomeDoubleTask::class.java, NewHomeDoubleTaskViewBinder(mContext))
        adapter!!.register(HomeLotteryTask::class.java, HomeLotteryTaskViewBinder())
        adapter!!.register(HomeImageTask::class.java, HomeImageTaskViewBinder())
        adapter!!.register(HomeToolImageTask::class.java, HomeToolImageTaskViewBinder { onRetry() })
        adapter!!.register(HomeMeDivider::class.java, HomeMeDividerViewBinder())
        adapter!!.register(HomeTaskCategoryTitle::class.java, HomeTaskCategoryTitleViewBinder())
        adapter!!.register(VideoTaskInfo::class.java, VideoTaskInfoViewBinder())
        adapter!!.register(ATMTaskInfo::class.java, AtmTaskInfoViewBinder())
        // Task list rows and whole HomeTask blocks share the HOME_TASK action code and take this
        // view as a callback.
        adapter!!.register(HomeTask.DataBean.ListBean::class.java, HomeTaskListItemViewBinder(AdActionCodes.HOME_TASK, this))
        adapter?.register(HomeTask::class.java, NewHomeTaskListViewBinder(AdActionCodes.HOME_TASK, this))

        recyclerView = rootLayout!!.findViewById(R.id.recycler_view)
        emptyView = rootLayout!!.findViewById(R.id.empty_view)
        loadingBar = rootLayout!!.findViewById(R.id.loading_bar)
        refreshLayout = rootLayout!!.findViewById(R.id.pull_refresh_layout)
        animationLayout = rootLayout!!.findViewById(R.id.animationLay)

        layoutManager = XLinearLayoutManager(mContext).apply { orientation = RecyclerView.VERTICAL }
        recyclerView?.layoutManager = layoutManager
        // With no item animator, the notifyItemChanged calls that the countdowns make every tick
        // redraw rows without change animations.
        recyclerView?.itemAnimator = null
        recyclerView?.adapter = adapter


        emptyView?.setOnClickListener {
            // ClickUtils.isValidClick filters repeat taps before the empty view reloads the page.
            if (ClickUtils.isValidClick()) reloadAfterLogin()
        }
        refreshLayout?.setOnRefreshListener(this)

        // 悬浮窗
        floatWidget = rootLayout!!.findViewById(R.id.floatingWidget)
        // Clicks on the floating widget go straight to mListener.
        floatWidget?.setOnClickListener { mListener.onFloatClick() }

        animationLayout?.setOnClickListener {
            val intent = Intent(mContext, CashRedEnvelopeActivity::class.java)
            mContext.startActivity(intent)
        }

        thousandsFloatWidget = rootLayout?.findViewById(R.id.fw_thousands_yuan_pass)
        // Sends two analytics events, the second labelled by whether the app config marks the user
        // as old, and then notifies mListener.
        thousandsFloatWidget?.clickWithTrigger(block = {
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "homepg_1000yuanicon_click")
            AnalyticsAgent.onEvent(AppConstants.appContext, "1000yuan-icon-click",
                "1000yuan-icon-click-usertype",if (AppConfigModel.mAppConfigBean.userData.isOld) "老用户数" else "新用户数")
            mListener.onThousandsIconClick()
        })
    }

    private fun onRetry() {
        mListener.retry()
    }


    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    private fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
    }

    private fun postHideLoading() {
        // Posted to the progress bar's queue so it is hidden on the UI thread even when a result
        // arrives on another thread.
        loadingBar?.post { loadingBar?.visibility = View.GONE }
    }

    override fun onSignTask(task: HomeSignTask?) {
    }

    /**
     * Checked before float widgets are attached to the activity.
     */
    private fun isActivityDead(): Boolean {
        return mContext.isFinishing || mContext.isDestroyed
    }

    private fun startVideoCountdown() {
        // Ticks at once and then every 1100 ms; each VideoTaskInfo with positive remain_time loses
        // one, e.g. 3 reaches 0 after three ticks and its row then stops refreshing.
        videoTimer.schedule(0, 1100) {
            if (adapter == null || items.isEmpty()) return@schedule
            for (i in items.indices) {
                val item = items[i]
                if (item is VideoTaskInfo && item.data.remain_time > 0) {
                    item.data.remain_time--
                    adapter?.notifyItemChanged(i)
                }
            }
        }
    }

    private fun startHbCountdown() {
        hbTimer.schedule(0, 1100) {
            if (adapter == null || items.isEmpty()) return@schedule
            // One flag covers both the task times and yundong_red_time, and once set it stays set,
            // so later ticks refresh the header while any of them is still counting.
            var changed = false
            for (i in items.indices) {
                val item = items[i]
                if (item is NewHomeMainUserInfo) {
                    // Each header task with times above zero loses one per tick, e.g. times 2
                    // reaches 0 on the second tick.
                    item.taskBeanList?.forEach { task ->
                        if (task != null && task.times > 0) {
                            task.times--
                            changed = true
                        }
                    }
                    if ((item.data?.yundong_red_time ?: 0) > 0) {
                        item.data?.yundong_red_time = (item.data?.yundong_red_time ?: 0) - 1
                        changed = true
                    }
                    if (changed) adapter?.notifyItemChanged(i)
                }
            }
        }
    }

    private fun startTaskCountdown() {
        // Decrements the countdown of every task list row with a positive countdown and refreshes
        // only those rows.
        taskTimer.schedule(0, 1100) {
            if (adapter == null || items.isEmpty()) return@schedule
            for (i in items.indices) {
                val item = items[i]
                if (item is HomeTask.DataBean.ListBean && item.countdown > 0) {
                    item.countdown--
                    adapter?.notifyItemChanged(i)
                }
            }
        }
    }


    private fun refreshData() {
        // Resets the binder's stored position to -1 before each fresh load.
        NewMainStepItemViewBinder.resetPosition(-1)
        mPresenter.loadHome()
    }

    fun reloadAfterLogin() {
        // Clears the loading bar and empty view before reloading, so the page does not keep
        // showing the empty state during the request.
        postHideLoading()
        hideEmptyView()
        NewMainStepItemViewBinder.resetPosition(-1)
        mPresenter.loadHome()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldUpdateEvent(event: GoldUpdateEvent?) {
        // Only the first item is updated, and only when it is the header; the gold is read back
        // from the KEY_USER_GOLD preference with "0" as the default.
        if (event == null || items.isEmpty()) return
        val item = items[0]
        if (item is NewHomeMainUserInfo) {
            item.data?.gold = ParseUtils.parseGold(SpUtils.getString(
                "KEY_USER_GOLD", "0"
            ))
            adapter?.notifyItemChanged(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: HomeGuideEvent?) {
        if (event == null) return
        // When the forced-withdraw guide starts at its position, the list scrolls to the top so
        // the header is in view.
        if (event.position == GuideMainUtils.getGuidePosition(GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE)
            && event.status == HomeGuideEvent.Status.START
        ) {
            recyclerView?.layoutManager?.scrollToPosition(0)
        }
    }

    override fun onRefresh() {
        // Posts TabConfigEvent before reloading; unlike refreshData it does not reset the binder
        // position.
        EventBus.getDefault().post(TabConfigEvent())
        mPresenter.loadHome()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignShowClickEvent(event: SignClickEvent?) {
        if (event == null) return
        // Uses the sign_data of the first header task of type "signed"; no such task, or no
        // sign_data, counts as already signed.
        val headTaskList = userInfo?.taskBeanList?.filter { TextUtils.equals(it?.type, "signed") }
        val signDataBean = headTaskList?.firstOrNull()?.sign_data
        if (signDataBean == null || signDataBean.today_finish == true) {
            ToastUtils2.show("今日签到已完成!")
        } else {
            // true marks the dialog as opened from a click, while showHeadTasks passes false.
            mListener.showSignDialog(signDataBean, true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showHomeData(itemList: List<Any>?) {
        // Loading and refresh indicators are cleared on every call, including the empty and
        // invalid cases below.
        postHideLoading()
        needReload = false
        refreshLayout?.setRefreshing(false)
        if (adapter == null) return
        if (itemList.isNullOrEmpty()) {
            // An empty result keeps the rows already on screen and shows the empty view only when
            // nothing is displayed yet.
            if (adapter!!.items.isEmpty()) showEmptyView()
            return
        }
        val first = itemList[0]
        // The first element must be the header, otherwise the list is rejected and the previous
        // rows stay.
        if (first !is NewHomeMainUserInfo) {
            showEmptyView(); return
        }
        val tempTask = userInfo?.taskBeanList
        userInfo = first
        // Keeps the previously loaded header tasks when the new header has none, because
        // showHeadTasks delivers them separately.
        if (tempTask != null && userInfo?.taskBeanList == null) userInfo?.taskBeanList = tempTask
        // A header without data shows the empty view and returns before items is replaced.
        val data = userInfo?.data ?: run { showEmptyView(); return }

        // 悬浮窗 漂浮
        if (floatWidget != null && !isActivityDead()) {
            val floatUrl = data.pfhb_icon
            AppLogger.d(logTag, "floatUrl = $floatUrl")
            if (TextUtils.isEmpty(floatUrl)) {
                floatWidget!!.stop(); AppLogger.d(logTag, "floatingWidget stop ")
            } else {
                floatWidget!!.init()
                Glide.with(AppConstants.appContext).load(floatUrl)
                    .error(R.mipmap.home_icon_piao).into(floatWidget!!)
                floatWidget!!.attachActivity(mContext)
                floatWidget!!.setVisibilityState(View.GONE)
                floatWidget!!.start(); AppLogger.d(logTag, "floatingWidget start ")
            }
        }

        // 千元通关
        if (!isActivityDead() && thousandsFloatWidget != null) {
            val twImageUrl = data.cgpfrk_icon
            if (TextUtils.isEmpty(twImageUrl)) {
                thousandsFloatWidget?.stop()
            } else {
                AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "homepg_1000yuanicon_show")
                // The show event is logged right away, but the widget is set up 800 ms later and
                // only if it still exists.
                rootLayout?.postDelayed({
                    thousandsFloatWidget?.let { widget ->
                        widget.init()
                        Glide.with(AppConstants.appContext).load(twImageUrl)
                            .error(R.mipmap.home_float_thousands_pass).into(thousandsFloatWidget!!)
                        widget.attachActivity(mContext)
                        widget.setVisibilityState(View.GONE)
                        widget.start()
                    }
                }, 800)
            }
        }


        // 视频任务计时
        for (m in 1 until itemList.size) {
            val item = itemList[m]
            if (item !is VideoTaskInfo) continue
            if (item.data != null && item.data.remain_time > 0) startVideoCountdown()
            break
        }
        // Starts the task timer once if any task list row has a positive countdown.
        for (m in 1 until itemList.size) {
            val item = itemList[m]
            if (item is HomeTask.DataBean.ListBean && item.countdown > 0) {
                startTaskCountdown(); break
            }
        }
        var hasHotTaskEnter = false
        // True when any NewHomeSingleTask has a non-empty list; the result is broadcast so others
        // can show or hide the list title.
        for (m in itemList.indices) {
            val item = itemList[m]
            if (item is NewHomeSingleTask) {
                if (item.data.list != null && item.data.list.isNotEmpty()) {
                    hasHotTaskEnter = true; break
                }
            }
        }

        EventBus.getDefault().post(HomeShowListTitleEvent(hasHotTaskEnter))
        if (animationLayout != null) {
            // The red envelope entry is visible exactly when isBaiyuan_guide is true.
            if (!data.isBaiyuan_guide) animationLayout?.visibility = View.GONE else animationLayout?.visibility = View.VISIBLE
        }

        hideEmptyView()
        // The list is refilled in place so running timers and the adapter keep the same instance.
        items.clear()
        items.addAll(itemList)
        adapter?.setItems(items)
        adapter?.notifyDataSetChanged()
        // Started here only for a positive yundong_red_time; showHeadTasks also starts it for
        // header task times.
        if ((userInfo?.data?.yundong_red_time ?: 0) > 0) startHbCountdown()
    }

    override fun onError(errMsg: String) {
        AppLogger.d(logTag, "errMsg = $errMsg")
    }

    fun showError(msg: String?) {
        AppLogger.e(logTag, msg)
        // Flags a reload for the next onResumeReload and resets HomeActivity.loadState to 0.
        needReload = true
        postHideLoading()
        HomeActivity.loadState = 0
        refreshLayout?.setRefreshing(false)
        if (adapter != null) {
            // Shows the empty view only when no rows are displayed; stale rows stay on screen
            // after an error.
            if (adapter!!.items.isEmpty()) showEmptyView() else hideEmptyView()
        }
    }

    fun showHeadTasks(data: List<MainHeaderTaskBean?>?) {
        // Does nothing to userInfo if no home data has loaded yet, so the later steps are skipped.
        userInfo?.headTaskLoaded = true
        val headTaskList = data?.filter { TextUtils.equals(it?.type, "signed") }
        if (!headTaskList.isNullOrEmpty()) {
            // The sign dialog opens automatically for the first "signed" task, before the tasks
            // are stored.
            mListener.showSignDialog(headTaskList[0]?.sign_data, false)
        }
        // Overwrites the header tasks, even with null, and then refreshes row 0, which
        // showHomeData guarantees is the header.
        userInfo?.taskBeanList = data
        if (userInfo?.taskBeanList != null) {
            // 局部刷新头部
            adapter?.notifyItemChanged(0)
            var hasHb = false
            for (m in userInfo!!.taskBeanList!!.indices) {
                val it = userInfo!!.taskBeanList!![m]
                if (it != null && it.times > 0) {
                    hasHb = true; break
                }
            }
            // Starts the header countdown when any header task still has times above zero.
            if (hasHb) startHbCountdown()
        }
    }
}
