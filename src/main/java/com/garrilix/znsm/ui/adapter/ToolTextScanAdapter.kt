/*
 * Shows text-scan tool entries: each row gets its title from topText and its picture from pic,
 * loaded into ivPic. bottomText is not used here.
 */
package com.garrilix.znsm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.znsm.R
import unnamed.ImageLoader2

class ToolTextScanAdapter :
    BaseQuickAdapter<ToolScanMainModel.Result.Type.MyList, BaseViewHolder>(R.layout.tool_item_scan_text) {
    override fun convert(helper: BaseViewHolder, item: ToolScanMainModel.Result.Type.MyList) {
        helper.setText(R.id.tvTitle, item.topText)
        ImageLoader2.loadImage(
            context,
            item.pic,
            helper.getView(R.id.ivPic)
        )
    }
}
