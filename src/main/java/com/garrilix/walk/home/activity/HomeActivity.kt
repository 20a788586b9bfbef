package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment
import com.garrilix.common.SignInHelper
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.NewbieGiftEvent
import com.garrilix.common.event.TabChangeEvent
import com.garrilix.common.network.ApiClient
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.jxjb.home.fragment.HomeFragment
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment
import com.garrilix.jxjb.ui.dialog.NewerDoubleRedPacketDialog
import com.garrilix.scan_smzs.ui.fragment.TakeWelfareFragment
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.initFragments
import com.garrilix.mvvm.ext.interceptLongClick
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ActivityHomeBinding
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.dialogk.KNewUserRedPacketDialog
import com.garrilix.walk.home.presenter.HomePresenter
import com.garrilix.walk.home.view.NewHomeStepView
import com.google.android.material.navigation.NavigationBarView
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsAgent
import unnamed.CallbackPair
import unnamed.HomeStepListener

/**
 * The reward shell's home: its pages in a pager under a bottom navigation, and under the home page
 * the reward task list (NewHomeStepView, which this activity hosts and answers). A
 * HomeViewPageEvent switches to the page it names. A new user coming from the login is offered the
 * new-user red packet.
 */
class HomeActivity : BaseDbActivity<BaseViewModel, ActivityHomeBinding>(),
    NavigationBarView.OnItemSelectedListener, HomeStepListener {

    /** A page: its tab's title and icon, and how it is made. */
    private class Page(val title: Int, val icon: Int, val create: () -> Fragment)

    /**
     * The pages in tab order; an index is the page a HomeViewPageEvent names (the red-envelope
     * rain is HomeViewPageEvent.HOME_HBY_PAGE).
     */
    private val pages = listOf(
        Page(R.string.home_tab_home, R.drawable.ic_tab_home) { HomeFragment() },
        Page(R.string.home_tab_rain, R.drawable.ic_tab_rain) { RedEnvelopRainFragment() },
        Page(R.string.home_tab_welfare, R.drawable.ic_tab_welfare) { TakeWelfareFragment() }
    )

    private val pageFragments by lazy { pages.map { it.create() } }

    /** The page on screen. */
    private var shownPage = 0

    private lateinit var presenter: HomePresenter
    private lateinit var stepView: NewHomeStepView

    override fun initView(savedInstanceState: Bundle?) {
        pages.forEachIndexed { index, page ->
            mDatabind.bottomNavigation.menu.add(Menu.NONE, index, index, page.title).setIcon(page.icon)
        }
        mDatabind.bottomNavigation.itemIconTintList = null
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)
        mDatabind.bottomNavigation.interceptLongClick(*pages.indices.toList().toIntArray())
        // Pages change only through the tabs (and HomeViewPageEvent).
        mDatabind.viewPager.isUserInputEnabled = false
        mDatabind.viewPager.offscreenPageLimit = pages.size
        mDatabind.viewPager.initFragments(this, pageFragments)
        mDatabind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mDatabind.stepContainer.visibility = if (position == 0) View.VISIBLE else View.GONE
                // The pages hear that they are shown or left, as in a pager of visibility hints.
                if (position != shownPage && pageFragments[position].isAdded) {
                    pageFragments[shownPage].userVisibleHint = false
                    pageFragments[position].userVisibleHint = true
                    shownPage = position
                }
            }
        })

        presenter = HomePresenter(this)
        stepView = NewHomeStepView(this, presenter, this)
        presenter.attachView(stepView)
        stepView.onCreateView(savedInstanceState)
        mDatabind.stepContainer.addView(stepView.getView())
        stepView.onViewShown()
        EventBus.getDefault().register(this)
        offerNewUserRedPacket()
    }

    /**
     * A new user who came from the login with a withdraw way (1 WeChat, 2 Alipay) is offered the
     * new-user red packet: after its video it is paid to that way (KNewTxSuccessDialog), then its
     * double is offered (NewerDoubleRedPacketDialog) for another video.
     */
    private fun offerNewUserRedPacket() {
        val user = AppConfigModel.mAppConfigBean.userData
        if (withdrawWay() == 0 || user.isOld || user.nuserRedSwitch != 1) return
        XPopup.Builder(this).asCustom(KNewUserRedPacketDialog(this, user) {
            if (it == 1) playNewbieVideo(NEWBIE_GIFT_VIDEO)
        }).show()
    }

    private fun withdrawWay() = intent.getIntExtra(KEY_WITHDRAW_WAY, 0)

    private fun playNewbieVideo(type: Int) {
        RewardSinglePresenter.getInstance(this).apply {
            setTaskInfo(AdActionCodes.POSITION_2, "", "")
            showRewardVideo(type, AdActionCodes.POSITION_2, this@HomeActivity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewbieGiftEvent(event: NewbieGiftEvent) {
        ApiClient.request(null).newUserRedPacket(withdrawWay().toString(), event.isDouble, CallbackPair({ paid ->
            if (paid == null || isFinishing) return@CallbackPair
            XPopup.Builder(this).asCustom(KNewTxSuccessDialog(this, paid) {
                if (!event.isDouble && !isFinishing) {
                    XPopup.Builder(this).asCustom(NewerDoubleRedPacketDialog(this, null) { expired ->
                        if (!expired) playNewbieVideo(NEWBIE_GIFT_DOUBLE_VIDEO)
                    }).show()
                }
            }).show()
        }, { ToastUtils2.show(it.errMsg) }))
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (item.itemId !in pages.indices) return false
        mDatabind.viewPager.setCurrentItem(item.itemId, false)
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeViewPageEvent(event: HomeViewPageEvent) {
        if (event.page in pages.indices) mDatabind.bottomNavigation.selectedItemId = event.page
    }

    override fun onResume() {
        super.onResume()
        stepView.onResumeReload()
    }

    override fun onStop() {
        super.onStop()
        stepView.onPageStop()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        stepView.onPageDestroy()
        presenter.detachView()
        super.onDestroy()
    }

    override fun showGoldPopup(gold: String) {
        ToastUtils2.show(getString(R.string.home_gold_got, gold))
    }

    override fun onFlowTaskOpen() {
        AnalyticsAgent.getInstance().onEvent(this, "homepg_task_video_click")
    }

    override fun showRewardDialog(gold: String?, isSign: Boolean) {
        ToastUtils2.show(getString(R.string.home_gold_got, gold.orEmpty()))
    }

    /** Nothing on the reward home offers a withdrawal yet. */
    override fun withdraw(info: HomeWithdrawMoneyInfo) {}

    override fun onPageShown() {
        AnalyticsAgent.onPageStart(this, "reward_home")
    }

    override fun onFloatClick() {
        NewLmkHongbaoDialogFragment.newInstance().showDialog(
            supportFragmentManager, "lmk", RED_PACKET_TASK, YunDongEvent.POSITION_MONEY_RED,
            AppConfigModel.mAppConfigBean.auto_jump_time * 1000L
        )
    }

    /** The idiom challenge's icon (shown once the server names it) opens the challenge home. */
    override fun onThousandsIconClick() {
        BaseReplaceFragmentActivity.start(AnswerWinHomeFragment(), this)
    }

    /** The challenge home leaves for the answer tab: the idiom quiz outside the challenge. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabChange(event: TabChangeEvent) {
        if (event.to.id == ANSWER_TAB) BaseReplaceFragmentActivity.start(AnswerIdiomThousandFragment(), this)
    }

    override fun retry() {
        presenter.loadHome()
    }

    override fun showSignDialog(signData: NewerSevenSignInBean?, fromClick: Boolean) {
        SignInHelper.getInstance().showSignInDialog(this, null, signData, fromClick) {
            if (it == 1) presenter.loadHome()
        }
    }

    companion object {
        /** 0 once loading the reward home failed. */
        var loadState = 0

        /** The id of the answer tab that TabChangeEvent names. */
        private const val ANSWER_TAB = 21

        /** The server's task id of the floating red packet. */
        private const val RED_PACKET_TASK = "lmk"

        /** The withdraw way (1 WeChat, 2 Alipay) the login hands on for the new user's red packet. */
        const val KEY_WITHDRAW_WAY = "newer_red_packet_withdraw_way"

        /** Callback types of the new user's red packet videos: their rewards post NewbieGiftEvent(false / true). */
        private const val NEWBIE_GIFT_VIDEO = 11000
        private const val NEWBIE_GIFT_DOUBLE_VIDEO = 11001
    }
}
