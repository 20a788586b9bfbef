/*
 * Fills each user-page entry row with its text in tvUserTitle and its icon, loaded by ImageLoader2
 * from item.img into ivUserSetting; the adapter keeps no state of its own.
 */
package com.garrilix.smdr.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.smdr.ToolMeFragmentResult
import unnamed.ImageLoader2

class ToolUserAdapter : BaseQuickAdapter<ToolMeFragmentResult.InfoItemBean, BaseViewHolder>(com.garrilix.smdr.R.layout.tool_item_user) {

    override fun convert(holder: BaseViewHolder, item: ToolMeFragmentResult.InfoItemBean) {
        holder.setText(com.garrilix.smdr.R.id.tvUserTitle, item.text)
        ImageLoader2.loadImage(
            context,
            item.img,
            holder.getView(com.garrilix.smdr.R.id.ivUserSetting)
        )
    }

}
