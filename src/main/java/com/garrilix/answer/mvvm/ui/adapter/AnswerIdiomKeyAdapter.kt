/*
 * Binds each answer key to one cell showing its character, which is also its spoken description.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.AnswerKeyBean

/** The keys under the grid; a used key leaves its place empty. */
class AnswerIdiomKeyAdapter : BaseQuickAdapter<AnswerKeyBean, BaseViewHolder>(R.layout.item_answer_key) {

    override fun convert(holder: BaseViewHolder, item: AnswerKeyBean) {
        holder.setText(R.id.idiomKeyTv, item.keyStr)
        holder.itemView.contentDescription = item.keyStr
        // INVISIBLE rather than GONE keeps the cell's space, so the other keys stay where they are
        // once one is used.
        holder.itemView.visibility = if (item.isHide) View.INVISIBLE else View.VISIBLE
    }
}
