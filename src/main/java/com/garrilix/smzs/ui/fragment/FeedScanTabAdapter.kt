/*
 * Supplies the tab titles and the sliding indicator for a MagicIndicator CommonNavigator, with one
 * tab per list entry. Tapping a title pages nothing itself. Instead it reports the entry's aiType
 * to the view model, makes that entry the current item and then refreshes the unlock state. The
 * selection is therefore driven through the fragment's view model.
 */
package com.garrilix.smzs.ui.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.garrilix.common.model.scan.ToolScanMainModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class FeedScanTabAdapter(
    private val list: List<ToolScanMainModel.Result.Type.MyList>,
    private val fragment: FeedScanAIFaceFragment
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = list.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = SimplePagerTitleView(context)
        // The label falls back from name to topText, and to an empty string when both are null.
        titleView.text = list[index].name ?: list[index].topText ?: ""
        titleView.textSize = 14F
        // Unselected titles use the lighter grey and the selected title the darker one.
        titleView.normalColor = Color.parseColor("#6E6E6E")
        titleView.selectedColor = Color.parseColor("#2B2B2B")
        titleView.setOnClickListener { view ->
            onTabSelected(fragment, list, index, view)
        }
        return titleView
    }

    private fun onTabSelected(
        fragment: FeedScanAIFaceFragment,
        list: List<ToolScanMainModel.Result.Type.MyList>,
        itemIndex: Int,
        v: View?
    ) {
        // currentItem is assigned before refreshUnlockState, so that call runs with the tapped
        // entry already current.
        fragment.mViewModel.onAdShown(list[itemIndex].aiType)
        fragment.mViewModel.currentItem = list[itemIndex]
        fragment.mViewModel.refreshUnlockState()
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = WrapPagerIndicator(context)
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(1.6f)
        // Draws a white pill behind the selected title, with a 12dp corner radius, 7dp of padding
        // above and below the text and 12dp on each side.
        indicator.roundRadius = UIUtil.dip2px(context, 12.0).toFloat()
        indicator.fillColor = Color.parseColor("#FFFFFF")
        indicator.verticalPadding = UIUtil.dip2px(context, 7.0)
        indicator.horizontalPadding = UIUtil.dip2px(context, 12.0)
        return indicator
    }
}
