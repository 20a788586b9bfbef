package com.garrilix.answer.mvvm.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.IdiomCharsBean

/**
 * The idiom grid, four grids to a row: a given character plain, a space empty (outlined when
 * selected), right (green, its red packet mark shown) or wrong (red, until cleared).
 */
class AnswerIdiomAdapter : BaseQuickAdapter<IdiomCharsBean.GridsBean, BaseViewHolder>(R.layout.item_answer_idiom) {

    override fun convert(holder: BaseViewHolder, item: IdiomCharsBean.GridsBean) {
        holder.getView<TextView>(R.id.idiomTv).apply {
            text = item.idiom
            isSelected = item.isSelect
            setBackgroundResource(when {
                !item.isSpace -> R.drawable.bg_idiom_given
                item.isComplete -> R.drawable.bg_idiom_right
                item.isWrong() -> R.drawable.bg_idiom_wrong
                else -> R.drawable.bg_idiom_space
            })
        }
        holder.itemView.contentDescription = item.idiom.ifEmpty { context.getString(R.string.answer_space) }
        holder.getView<View>(R.id.animIv).visibility = if (item.isComplete) View.VISIBLE else View.INVISIBLE
    }
}
