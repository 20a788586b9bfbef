/*
 * Supplies MagicIndicator's CommonNavigator with one text tab per scan-type item and a rounded
 * white wrap indicator. Clicking a tab moves the fragment's indicator to that index, stores the
 * item and its aiType in the view model, passes the aiType to proxyClick and asks for an ad
 * refresh. Titles and clicks both read items by index, so the list must keep its size while the
 * navigator shows it.
 */
package com.garrilix.smzs.ui.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.garrilix.common.model.scan.ToolScanMainModel

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil

internal class ToolScanTabAdapter(
  private val items: List<ToolScanMainModel.Result.Type.MyList>,
  private val fragment: ToolScanFragment
) : CommonNavigatorAdapter() {

  override fun getCount(): Int = items.size

  override fun getTitleView(context: Context, index: Int): IPagerTitleView {

    // load pager title
    val simplePagerTitleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context)
    // Falls back from name to topText to an empty string, so a tab never shows null.
    simplePagerTitleView.setText(items[index].name.takeIf { it != null } ?: items[index].topText ?: "")
    simplePagerTitleView.setTextSize(14f)
    simplePagerTitleView.setNormalColor(Color.parseColor("#6E6E6E"))
    simplePagerTitleView.setSelectedColor(Color.parseColor("#2B2B2B"))
    // The listener captures index, so each tab reports the position it was built for.
    simplePagerTitleView.setOnClickListener {
      onTabClicked(fragment, index, items, it)
    }
    return simplePagerTitleView
  }

  override fun getIndicator(context: Context): IPagerIndicator {

    // load pager indicator
    val indicator = net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator(context)
    indicator.startInterpolator = AccelerateInterpolator()
    indicator.endInterpolator = DecelerateInterpolator(1.6f)
    // Radius and paddings are given in dp and converted to pixels for the device density.
    indicator.roundRadius = UIUtil.dip2px(context, 12.0).toFloat()
    indicator.fillColor = Color.parseColor("#FFFFFF")
    indicator.verticalPadding = UIUtil.dip2px(context, 7.0)
    indicator.horizontalPadding = UIUtil.dip2px(context, 12.0)
    return indicator
  }

  companion object {
    private fun onTabClicked(
      fragment: ToolScanFragment,
      index: Int,
      items: List<ToolScanMainModel.Result.Type.MyList>,
      it: View?
    ) {
      // onPageSelected followed by onPageScrolled with zero offset snaps the indicator straight to
      // the tab with no pager driving it.
      fragment.getTabIndicator().onPageSelected(index)
      fragment.getTabIndicator().onPageScrolled(index, 0f, 0)
      fragment.mViewModel.currentIndex = items[index].aiType
      fragment.mViewModel.selectedItem = items[index]
      fragment.proxyClick.setScanType(items[index].aiType)
      // Runs last so the refresh sees the new currentIndex and selectedItem.
      fragment.mViewModel.refreshAdRequired()
    }
  }
}
