/*
 * Sets up a three-page pager that only the bottom navigation drives. initView binds the view
 * model, hands the pages to initMain, and wires the navigation listener, the long-click
 * interception and a back callback. Selecting a menu item maps its id through navigationIds to a
 * page index. Back opens the exit dialog, whose confirm ends the task with finishAffinity.
 */
package com.weldeza.home.health.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.interceptLongClick
import com.garrilix.smdr.ui.fragment.ExitAppDialogFragment
import com.garrilix.smdr.ui.fragment.ToolIntelligenceMeasureFragment
import com.garrilix.smdr.ui.fragment.ToolSMDRMainFragment
import com.garrilix.smdr.ui.fragment.ToolUserFragment
import com.google.android.material.navigation.NavigationBarView
import com.weldeza.home.R
import com.weldeza.home.databinding.ActivityToolMainBinding
import com.weldeza.home.health.ext.initMain
import com.weldeza.home.health.viewmodel.MainViewModel
import unnamed.ConfirmListener

/**
 * The Tool shell, opened by ToolGuideActivity: the scan home, the smart-measure list and the "me"
 * page above a bottom navigation. Back asks with ExitAppDialogFragment before leaving the app.
 */
@Route(path = "/library_mvvm/ToolMainActivity")
class ToolMainActivity : BaseDbActivity<MainViewModel, ActivityToolMainBinding>(),
    NavigationBarView.OnItemSelectedListener {

    /** Order must match the pager pages. */
    private val navigationIds = intArrayOf(
        R.id.navigation_main,
        R.id.navigation_second,
        R.id.navigation_third
    )

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        //去除着色器，才能显示图片原本的颜色
        mDatabind.bottomNavigation.itemIconTintList = null
        // The order of this fragment list is the page order, so it must line up with
        // navigationIds.
        mDatabind.viewPager.initMain(
            this,
            listOf(ToolSMDRMainFragment(), ToolIntelligenceMeasureFragment(), ToolUserFragment())
        )
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)
        mDatabind.bottomNavigation.interceptLongClick(*navigationIds)
        // This callback is tied to the activity's lifecycle and takes over back handling, so back
        // never finishes the screen directly.
        onBackPressedDispatcher.addCallback(this) { showExitDialog() }
    }

    private fun showExitDialog() {
        val dialog = ExitAppDialogFragment()
        dialog.setListener(object : ConfirmListener {
            override fun onConfirm() {
                finishAffinity()
            }

            // Cancel leaves the screen as it is.
            override fun onCancel() {}
        })
        dialog.show(supportFragmentManager, "ExitAppDialogFragment")
    }

    /**
     * 底部菜单点击
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // indexOf gives -1 for an id that is not in navigationIds, and returning false then leaves
        // that item unselected; for example, navigation_third maps to page 2.
        val page = navigationIds.indexOf(item.itemId)
        if (page < 0) {
            return false
        }
        // false switches the page without the scroll animation.
        mDatabind.viewPager.setCurrentItem(page, false)
        return true
    }
}
