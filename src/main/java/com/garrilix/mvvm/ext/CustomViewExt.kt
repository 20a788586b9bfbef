package com.garrilix.mvvm.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Sets [layoutManager] and [adapter] on the list; [isScroll] false leaves the scrolling to an
 * enclosing scroll view (nested scrolling off).
 */
fun RecyclerView.init(
    layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    setHasFixedSize(true)
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
    return this
}

/** Shows [fragments] as the pages of the pager, in order, owned by [activity]. */
fun ViewPager2.initFragments(activity: FragmentActivity, fragments: List<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
    return this
}

/** Makes a long press on the items [ids] do nothing (no tooltip). */
fun BottomNavigationView.interceptLongClick(vararg ids: Int) {
    for (id in ids) {
        findViewById<View>(id)?.setOnLongClickListener { true }
    }
}
