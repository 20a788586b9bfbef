/*
 * Builds the scan fragment's tab strip from a list of scan types: each entry becomes a text tab,
 * and a rounded white pill marks the selected one. Tapping a tab moves the pill to it, stores the
 * entry's aiType as currentPosition and the entry as currentItem in the fragment's view model,
 * tells the fragment's click proxy the new type, and then updates whether scanning is enabled.
 */
package com.garrilix.smzs.ui.fragment

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.garrilix.common.model.scan.ToolScanMainModel

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class TabAdapter(
    private val items: List<ToolScanMainModel.Result.Type.MyList>,
    private val fragment: FeedScanFragment
) : CommonNavigatorAdapter() {
    override fun getCount(): Int = items.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val item = items[index]
        return SimplePagerTitleView(context).apply {
            // The title falls back to topText, then to an empty string when both are null.
            text = item.name ?: item.topText ?: ""
            textSize = 14f
            normalColor = Color.parseColor("#6E6E6E")
            selectedColor = Color.parseColor("#2B2B2B")
            setOnClickListener {
                // Reports the tab as selected and fully scrolled to (offset 0), so the indicator
                // moves straight onto it.
                fragment.getTabIndicator().onPageSelected(index)
                fragment.getTabIndicator().onPageScrolled(index, 0f, 0)
                fragment.mViewModel.currentPosition = item.aiType
                fragment.mViewModel.currentItem = item
                fragment.getProxyClick().updateScanType(item.aiType)
                // Runs last, after the new type and item are stored.
                fragment.mViewModel.updateScanEnabled()
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return WrapPagerIndicator(context).apply {
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(1.6f)
            roundRadius = UIUtil.dip2px(context, 12.0).toFloat()
            fillColor = Color.parseColor("#FFFFFF")
            verticalPadding = UIUtil.dip2px(context, 7.0)
            horizontalPadding = UIUtil.dip2px(context, 12.0)
        }
    }
}
