package com.garrilix.scan_smzs.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.smzs.TakeWelfareBean
import com.garrilix.walk.R

/** The welfare centre's limited-time tasks: title, what it gives and its button (its text tells done or cooling down). */
class LimitedWelfareAdapter : BaseQuickAdapter<TakeWelfareBean.Xsfl_list, BaseViewHolder>(R.layout.item_limited_welfare) {

    override fun convert(holder: BaseViewHolder, item: TakeWelfareBean.Xsfl_list) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_desc, item.desc)
        holder.setText(R.id.stv_btn, item.btn_text)
    }
}
