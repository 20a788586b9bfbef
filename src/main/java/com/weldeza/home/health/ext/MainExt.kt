package com.weldeza.home.health.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.mvvm.ext.initFragments
import com.garrilix.znsm.ui.fragment.ToolMainFragment
import com.garrilix.znsm.ui.fragment.ToolScanTextFragment
import com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment

/**
 * Fills FeedMainActivity's pager with its three pages, in bottom-navigation order: image tools,
 * text tools, voice.
 */
fun ViewPager2.initMain(activity: FragmentActivity): ViewPager2 =
    initMain(activity, listOf(ToolMainFragment(), ToolScanTextFragment(), ToolScanVoiceFragment()))

/** Fills a main screen's pager (FeedMainActivity's, ToolMainActivity's) with its [pages]. */
fun ViewPager2.initMain(activity: FragmentActivity, pages: List<Fragment>): ViewPager2 {
    // FeedMainActivity's text and voice pages read the activity's first fragment as
    // ToolMainFragment: all three pages are created at once, in page order, in the activity's
    // fragment manager.
    offscreenPageLimit = 2
    // Pages change only through the bottom navigation, which follows no swipe.
    isUserInputEnabled = false
    return initFragments(activity, pages)
}
