/*
 * Fills each single-layout row with the item's picture, loaded by ImageLoader2 into ivPic, and its
 * top text in tvTitle; the adapter keeps no state.
 */
package com.garrilix.smdr.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.smdr.R
import unnamed.ImageLoader2

class ToolSMDRMainMoreAdapter() :
    BaseQuickAdapter<ToolScanMainModel.Result.Type.MyList, BaseViewHolder>(R.layout.tool_item_smdr_main_three) {

    override fun convert(holder: BaseViewHolder, item: ToolScanMainModel.Result.Type.MyList) {
        ImageLoader2.loadImage(context, item.pic,holder.getView(R.id.ivPic))
        holder.setText(R.id.tvTitle, item.topText)
    }

}
