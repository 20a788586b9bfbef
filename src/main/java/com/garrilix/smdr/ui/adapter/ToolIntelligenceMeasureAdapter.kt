/*
 * Shows each measurement list item in a data-binding row by assigning it to the binding's listItem
 * variable, so the layout's own binding expressions draw the row.
 */
package com.garrilix.smdr.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.smdr.R
import com.garrilix.smdr.databinding.ItemToolIntelligenceMeasureBinding

class ToolIntelligenceMeasureAdapter() :
    BaseQuickAdapter<ToolScanMainModel.Result.Type.MyList, BaseDataBindingHolder<ItemToolIntelligenceMeasureBinding>>(
        R.layout.item_tool_intelligence_measure
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemToolIntelligenceMeasureBinding>,
        item: ToolScanMainModel.Result.Type.MyList
    ) {
        val binding = holder.dataBinding
        binding?.listItem = item
        // Runs the bindings at once so a recycled row does not briefly show the previous item's
        // values.
        binding?.executePendingBindings()
    }

}
