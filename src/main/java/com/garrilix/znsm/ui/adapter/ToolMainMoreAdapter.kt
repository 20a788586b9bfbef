/*
 * Shows scan-tool list entries as images only: convert loads each item's pic into ivPic with the
 * loader's extra argument of 32, and binds no text.
 */
package com.garrilix.znsm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.znsm.R
import unnamed.ImageLoader2

class ToolMainMoreAdapter :
    BaseQuickAdapter<ToolScanMainModel.Result.Type.MyList, BaseViewHolder>(R.layout.tool_item_bottom_scan) {
    override fun convert(helper: BaseViewHolder, item: ToolScanMainModel.Result.Type.MyList) {
        ImageLoader2.loadImage(
            context, item.pic, helper.getView(R.id.ivPic),
            32
        )
    }

}
