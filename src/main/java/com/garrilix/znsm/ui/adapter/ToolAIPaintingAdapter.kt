/*
 * Shows AI drawing results in item_ai_painting rows through data binding. Each row's result is set
 * as the aiDrawResult variable, and bindings are flushed at once so the recycled row never shows
 * the previous item.
 */
package com.garrilix.znsm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.model.scan.AiDrawResultBean
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ItemAiPaintingBinding

class ToolAIPaintingAdapter : BaseQuickAdapter<AiDrawResultBean, BaseDataBindingHolder<ItemAiPaintingBinding>>(R.layout.item_ai_painting){
    override fun convert(holder: BaseDataBindingHolder<ItemAiPaintingBinding>, item: AiDrawResultBean) {
        val binding = holder.dataBinding
        binding?.aiDrawResult = item
        binding?.executePendingBindings()

    }
}
