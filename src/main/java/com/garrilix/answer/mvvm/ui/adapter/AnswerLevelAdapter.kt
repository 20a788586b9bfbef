/*
 * Labels each withdraw level with its number and maps its gkStatus onto the label's selected and
 * enabled states, which the layout styles.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.IdiomCGInfoBean

/** The challenge's withdraw levels in a row: passed, next (highlighted) and later ones. */
class AnswerLevelAdapter : BaseQuickAdapter<IdiomCGInfoBean.IdiomLevel, BaseViewHolder>(R.layout.item_answer_level) {

    override fun convert(holder: BaseViewHolder, item: IdiomCGInfoBean.IdiomLevel) {
        holder.setText(R.id.tvLevel, context.getString(R.string.answer_level, item.gkNum))
        // Status 2 selects the label and status 1 disables it; for example, gkStatus 1 is drawn
        // disabled and unselected, and any other status leaves it enabled.
        holder.getView<android.view.View>(R.id.tvLevel).isSelected = item.gkStatus == 2
        holder.getView<android.view.View>(R.id.tvLevel).isEnabled = item.gkStatus != 1
    }
}
