/*
 * Shows scan-tool entries in one of two layouts, picked by item view type. Type 0 shows just the
 * picture; type 1 also fills the title and content texts. The init block registers both layouts
 * before any row is created.
 */
package com.garrilix.znsm.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.znsm.R
import unnamed.ImageLoader2

class ToolMainScanAdapter :
    BaseMultiItemQuickAdapter<ToolScanMainModel.Result.Type.MyList, BaseViewHolder>() {

    /**
     * Registers a layout for each item view type.
     */
    init {
        addItemType(0, R.layout.tool_item_main_scan_one)
        addItemType(1, R.layout.tool_item_main_scan_two)
    }

    override fun convert(helper: BaseViewHolder, item: ToolScanMainModel.Result.Type.MyList) {
        // The view type comes from each item's own type value, so an item whose type is neither 0
        // nor 1 gets no binding in this method.
        when (helper.itemViewType) {

            0 -> {

                ImageLoader2.loadImage(
                    context, item.pic, helper.getView(R.id.ivPic)
                )
            }

            1 -> {
                helper.setText(R.id.tvTitle, item.topText)
                helper.setText(R.id.tvContent, item.bottomText)
                ImageLoader2.loadImage(
                    context, item.pic, helper.getView(R.id.ivPic)
                )
            }
        }
    }

}
