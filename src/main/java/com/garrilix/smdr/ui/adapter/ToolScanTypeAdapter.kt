/*
 * Styles the scan-type filter tabs. The tab whose ai_type matches the view model's current
 * typeCode gets a white shape background, 16sp text and a dark color. Every other tab gets a
 * transparent background, 15sp text and a light color. The selection is worked out only in
 * convert, so rows must be rebound after typeCode changes.
 */
package com.garrilix.smdr.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.smdr.ToolScanRecordBean
import com.garrilix.smdr.R
import com.garrilix.smdr.databinding.ItemScanTypeBinding
import com.garrilix.smdr.viewmodel.ToolScanRecordViewModel
import com.hjq.shape.builder.ShapeDrawableBuilder

class ToolScanTypeAdapter(private val mVm: ToolScanRecordViewModel) :
    BaseQuickAdapter<ToolScanRecordBean.TypeItem, BaseDataBindingHolder<ItemScanTypeBinding>>(R.layout.item_scan_type) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemScanTypeBinding>,
        item: ToolScanRecordBean.TypeItem
    ) {
        val binding = holder.dataBinding
        // Selected when it matches the current type, or when no type is set and it is the first item
        if (TextUtils.equals(mVm.typeCode.value, "${item.ai_type}") ||
            (TextUtils.isEmpty(mVm.typeCode.value) && holder.layoutPosition == 0)
        ) {
            // Example: with typeCode "3", the tab whose ai_type is 3 matches because ai_type is
            // compared as a string; with typeCode null or empty, only the row at position 0 is
            // styled as selected.
            binding?.nameView?.apply {
                val shapeDrawableBuilder: ShapeDrawableBuilder = shapeDrawableBuilder
                // build() applies the white solid color as the view's background.
                shapeDrawableBuilder.apply {
                    setSolidColor(Color.WHITE)
                    build()
                }
                textSize = 16F
                setTextColor(resources.getColor(com.garrilix.smdr.R.color.color_3C425B))
            }
        } else {
            binding?.nameView?.apply {
                // Replacing the background clears the white shape that a recycled, previously
                // selected row may still carry.
                setBackgroundColor(Color.TRANSPARENT)
                textSize = 15F
                setTextColor(resources.getColor(com.garrilix.smdr.R.color.color_A5AFC4))
            }
        }
        binding?.typeItem = item
        binding?.executePendingBindings()
    }
}
