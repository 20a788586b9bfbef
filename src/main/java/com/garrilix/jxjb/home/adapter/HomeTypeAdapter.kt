package com.garrilix.jxjb.home.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.HomeItemBean
import com.garrilix.walk.R
import unnamed.ImageLoader2

/**
 * The rows of the jxjb home list: a group title (itemType 0) or a tool with its picture and texts
 * (every other itemType; the list's layout manager gives them their width).
 */
class HomeTypeAdapter(items: List<HomeItemBean>?) :
    BaseQuickAdapter<HomeItemBean, BaseViewHolder>(R.layout.item_home_tool, items?.toMutableList()) {

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == 0) R.layout.item_home_title else R.layout.item_home_tool)

    override fun convert(holder: BaseViewHolder, item: HomeItemBean) {
        if (item.itemType == 0) {
            holder.setText(R.id.tvTitle, item.type_title)
            return
        }
        holder.setText(R.id.tvTitle, item.top_text)
        holder.setText(R.id.tvContent, item.bottom_text)
        ImageLoader2.loadImage(context, item.pic, holder.getView(R.id.ivPic))
    }
}
