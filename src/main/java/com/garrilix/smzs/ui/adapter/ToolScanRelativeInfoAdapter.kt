/*
 * Binds each scan result Item into the item_relative_info row through data binding, handing the
 * item to the generated binding.
 */
package com.garrilix.smzs.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ItemRelativeInfoBinding

class ToolScanRelativeInfoAdapter : BaseQuickAdapter<ToolScanResultModel.Item, BaseDataBindingHolder<ItemRelativeInfoBinding>>(
    R.layout.item_relative_info,null) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemRelativeInfoBinding>,
        item: ToolScanResultModel.Item
    ) {
        // Pending bindings run only when the holder has a binding, so the row shows the new item
        // at once rather than on the next frame.
        holder.dataBinding?.apply {
            setItem(item)
        }?.executePendingBindings()
    }
}
