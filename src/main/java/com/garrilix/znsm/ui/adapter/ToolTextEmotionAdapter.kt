/*
 * Shows emotion options as shape-drawn text chips whose fill and text colours mark whether each
 * item is selected. Both branches set both colours, so a recycled chip never keeps the previous
 * item's look.
 */
package com.garrilix.znsm.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.model.scan.ToolTextEmotionModel
import com.garrilix.znsm.R

class ToolTextEmotionAdapter : BaseQuickAdapter<ToolTextEmotionModel, BaseViewHolder>(R.layout.tool_item_text_emotion) {
    override fun convert(helper: BaseViewHolder, item: ToolTextEmotionModel) {
        helper.setText(R.id.tvEmotion, item.title)
        helper.getView<ShapeTextView>(R.id.tvEmotion).apply {
            if (item.isSelect) {
                // The new solid colour only reaches the view once build() reapplies the background
                // drawable.
                shapeDrawableBuilder.apply {
                    setSolidColor(Color.parseColor("#FF1266FA"))
                    build()
                }
                setTextColor(Color.parseColor("#FFFFFFFF"))
            } else {
                shapeDrawableBuilder.apply {
                    setSolidColor(Color.parseColor("#FFF7F9FF"))
                    build()
                }
                setTextColor(Color.parseColor("#FFA9B6CC"))

            }

        }
    }

}
