/*
 * Main screen that keeps a three-page view pager and the bottom navigation in step. Tapping a
 * navigation item sets the pager page, and the shared eventViewModel's currentTabIndex sets both
 * the page and the selected item. Events from the same view model open the error-correction and
 * text-emotion tool fragments. initView schedules an update check and, unless ads are disabled, ad
 * preloading, both two seconds later; onResume repeats the update check once the activity has been
 * stopped and the helper reports needRecheck.
 */
package com.weldeza.home.health.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.navigation.NavigationBarView
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.utils.DateUtils2
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.interceptLongClick
import com.garrilix.walk.update.UpdateHelper
import com.garrilix.znsm.ui.fragment.ToolTextEmotionFragment
import com.garrilix.znsm.ui.fragment.ToolTextErrorCorrectionFragment
import com.weldeza.home.R
import com.weldeza.home.databinding.ActivityFeedMainBinding
import com.weldeza.home.health.ext.initMain
import com.weldeza.home.health.viewmodel.MainViewModel
import unnamed.RunnableTask
import unnamed.TaskUtils

@Route(path = "/library_mvvm/FeedMainActivity")
class FeedMainActivity : BaseDbActivity<MainViewModel, ActivityFeedMainBinding>(),
    NavigationBarView.OnItemSelectedListener {

    /**
     * Created by the first checkUpdate, so it stays null until the delayed check runs, and
     * onResume skips rechecking until then.
     */
    private var updateHelper: UpdateHelper? = null
    /**
     * Set on the first onStop and never cleared, so from then on every onResume with needRecheck
     * triggers a check.
     */
    private var isStopped = false
    /**
     * Order matches pager pages 0, 1 and 2; currentTabIndex is used directly as an index, so a
     * value outside 0..2 throws.
     */
    private var navigationIds = intArrayOf(
        R.id.navigation_main,
        R.id.navigation_second,
        R.id.navigation_third
    )

    private fun checkUpdate(channel: String) {
        if (updateHelper == null) {
            updateHelper = UpdateHelper(this)
        }
        updateHelper?.checkUpdate(channel)
    }

    private fun startUpdateCheck() {
        scheduleUpdateCheck()
    }

    private fun scheduleUpdateCheck() {
        TaskUtils.postDelayed(object : RunnableTask() {
            override fun run() {
                checkUpdate("")
            }
        }, 2000)
    }

    override fun createObserver() {
        super.createObserver()
        //更新当前的下标
        eventViewModel.currentTabIndex.observeInActivity(this, Observer {
            mDatabind.viewPager.currentItem = it
            mDatabind.bottomNavigation.selectedItemId = navigationIds[it]
        })

        //错别字校正
        eventViewModel.showErrorCorrection.observeInActivity(this, Observer {
            startFragment(ToolTextErrorCorrectionFragment())
        })
        //语气表达
        eventViewModel.showTextEmotion.observeInActivity(this, Observer {
            startFragment(ToolTextEmotionFragment())
        })
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.vm = mViewModel

        //去除着色器，才能显示图片原本的颜色
        mDatabind.bottomNavigation.itemIconTintList = null

        mDatabind.viewPager.initMain(this)



        mDatabind.bottomNavigation.setOnItemSelectedListener(this)
        mDatabind.bottomNavigation.interceptLongClick(*navigationIds)
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)


        startUpdateCheck()

        //请求广告
        if (!AppConstants.isAdDisabled()){
            TaskUtils.postDelayed(object : RunnableTask(){
                override fun run() {
                    RewardAdPresenter.preloadAd(this@FeedMainActivity)
                    BannerAdPresenter2.preloadAd(this@FeedMainActivity)
                    FullScreenPresenter.preloadAd(this@FeedMainActivity)
                }
            },2000)
        }
    }

    /**
     * 底部菜单点击
     */
    @SuppressLint("ResourceAsColor")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_main -> {
                // Passing false switches pages without the smooth-scroll animation.
                mDatabind.viewPager.setCurrentItem(0, false)
                return true
            }
            R.id.navigation_second -> {
                // && binds tighter than ||: the ad shows when the config switch is 1 and
                // hasShownToday(65) is false, or when nothing is stored under
                // KEY_TOOL_CALCULATE_PAGE yet, so the first visit always shows it.
                if (AppConfigModel.mAppConfigBean.mtscjrsy_cqp_switch == 1&&!DateUtils2.hasShownToday(65) || TextUtils.isEmpty(unnamed.SpUtils.getString("KEY_TOOL_CALCULATE_PAGE", ""))) {
                    mViewModel.showAd(this, 10028)
                    val time = DateUtils2.getCurrentDate()
                    // Once a date is stored the key is no longer empty, so later visits depend
                    // only on the switch and hasShownToday.
                    unnamed.SpUtils.putString("KEY_TOOL_CALCULATE_PAGE", time)
                }
                mDatabind.viewPager.setCurrentItem(1, false)
                return true
            }
            R.id.navigation_third -> {
                mDatabind.viewPager.setCurrentItem(2, false)
                return true
            }
            else -> {
                // Returning false leaves the tapped item unselected.
                return false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateHelper?.let {
            if (it.needRecheck && isStopped) {
                checkUpdate("")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

}
