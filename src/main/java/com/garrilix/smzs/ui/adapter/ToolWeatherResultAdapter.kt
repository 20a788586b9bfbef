/*
 * Renders weather result options as titled chips, with both view types mapped to the same layout.
 * Each bind sets the title and then restyles the ShapeTextView by the item's isSelect flag,
 * changing text colour, fill and stroke through its shape builder.
 */
package com.garrilix.smzs.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.model.scan.ToolWeatherResultModel
import com.garrilix.tool.scan.R

class ToolWeatherResultAdapter : BaseMultiItemQuickAdapter<ToolWeatherResultModel.Result.Rs, BaseViewHolder>() {
    init {
        addItemType(0, R.layout.tool_item_weather_result)
        addItemType(1, R.layout.tool_item_weather_result)
    }

    override fun convert(holder: BaseViewHolder, item: ToolWeatherResultModel.Result.Rs) {
        holder.setText(R.id.tvTitle, item.name)
        val tv =
            holder.getView<ShapeTextView>(R.id.tvTitle)

        // The builder's changes are applied through build(); in the unselected style the stroke
        // colour equals the fill, so the border blends into the chip.
        if (item.isSelect) {
            tv.setTextColor(Color.parseColor("#FF1266FA"))
            tv.shapeDrawableBuilder.apply {
                solidColor = Color.parseColor("#0A1266FA")
                strokeColor = Color.parseColor("#FF1266FA")
                strokeWidth = 4
            }.build()
        } else {
            tv.setTextColor(Color.parseColor("#FF1C1C1C"))
            tv.shapeDrawableBuilder.apply {
                solidColor = Color.parseColor("#FFF7F7F7")
                strokeColor = Color.parseColor("#FFF7F7F7")
                strokeWidth = 4
            }.build()
        }

        holder.itemViewType
    }
}
