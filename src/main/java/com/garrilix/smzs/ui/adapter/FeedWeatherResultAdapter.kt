/*
 * Binds weather result entries as selectable chips. Item types 0 and 1 are both registered with
 * the same layout. convert draws each chip from the item's name and isSelect flag: blue text on a
 * faint blue fill with a blue border when selected, and dark text on a light grey fill otherwise.
 */
package com.garrilix.smzs.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.model.scan.ToolWeatherResultModel
import com.garrilix.feed.scan.R

class FeedWeatherResultAdapter :
    BaseMultiItemQuickAdapter<ToolWeatherResultModel.Result.Rs,BaseViewHolder>(){

    init {
        addItemType(
            0,
            R.layout.feed_item_weather_result
        )

        addItemType(
            1,
            R.layout.feed_item_weather_result
        )

    }

    override fun convert(
        holder: BaseViewHolder,
        item: ToolWeatherResultModel.Result.Rs
    ) {
        holder.setText(R.id.tvTitle,item.name)
        val tvTitle = holder.getView<ShapeTextView>(R.id.tvTitle)
        // Selection is read from the item itself, so changing it means updating isSelect and
        // rebinding the row.
        if( item.isSelect){
            tvTitle.setTextColor(Color.parseColor("#FF1266FA"))
            tvTitle.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor("#0A1266FA"))
                setStrokeColor(Color.parseColor("#FF1266FA"))
                setStrokeWidth(4)
            }.build()
        }else{
            // The stroke colour equals the fill here, so the width-4 stroke shows no separate
            // border.
            tvTitle.setTextColor(Color.parseColor("#FF1C1C1C"))
            tvTitle.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor("#FFF7F7F7"))
                setStrokeColor(Color.parseColor("#FFF7F7F7"))
                setStrokeWidth(4)
            }.build()
        }
        when(holder.itemViewType){

        }
    }
}
