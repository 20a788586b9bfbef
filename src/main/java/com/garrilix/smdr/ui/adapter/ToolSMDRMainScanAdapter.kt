/*
 * Shows scan entries in two row layouts, choosing the layout from each item's own item type, and
 * fills both with the same title, content text and picture.
 */
package com.garrilix.smdr.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.smdr.R
import unnamed.ImageLoader2

class ToolSMDRMainScanAdapter() :
    BaseMultiItemQuickAdapter<ToolScanMainModel.Result.Type.MyList, BaseViewHolder>() {

    init {
        // Maps item types 0 and 1 to their layouts; convert reads the same numbers back through
        // holder.itemViewType.
        addItemType(0, R.layout.tool_item_smdr_main_one)
        addItemType(1, R.layout.tool_item_smdr_main_two)
    }

    override fun convert(holder: BaseViewHolder, item: ToolScanMainModel.Result.Type.MyList) {
        when (holder.itemViewType) {
            0 -> {
                holder.setText(R.id.tvTitle, item.topText)
                holder.setText(R.id.tvContent, item.bottomText)

                ImageLoader2.loadImage(context, item.pic, holder.getView(R.id.ivPic))
            }
            else -> {
                holder.setText(R.id.tvTitle, item.topText)
                holder.setText(R.id.tvContent, item?.bottomText)
                ImageLoader2.loadImage(context, item.pic, holder.getView(R.id.ivPic))
            }
        }
    }
}
