/*
 * Lists selectable languages, one row each, binding only the model's language name into tvTitle.
 */
package com.garrilix.znsm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ToolSelectLanguageModel
import com.garrilix.znsm.R

class ToolSelectLanguageAdapter : BaseQuickAdapter<ToolSelectLanguageModel, BaseViewHolder>(R.layout.tool_item_language) {
    override fun convert(helper: BaseViewHolder, item: ToolSelectLanguageModel) {
        helper.setText(R.id.tvTitle, item.language)
    }

}
