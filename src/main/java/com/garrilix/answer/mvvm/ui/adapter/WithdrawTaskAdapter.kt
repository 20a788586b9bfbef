/*
 * Binds each wallet withdraw rule to its money, title and description, plus one status button
 * whose text and enabled state both come from withdraw_status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/** The wallet's level withdrawals: money, levels, and "去答题" (1), "提现" (2) or "已提现" (3). */
class WithdrawTaskAdapter : BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {

    override fun convert(holder: BaseViewHolder, item: AnswerWithdrawBean.Result.Rule_list) {
        holder.setText(R.id.tvTaskMoney, context.getString(R.string.answer_money, item.money.toString()))
        holder.setText(R.id.tvTaskTitle, item.title)
        holder.setText(R.id.tvTaskDesc, item.desc)
        // Statuses 1 and 2 pick their own texts and every other value picks the withdrawn text;
        // the next line disables the button only for status 3, so status 0, for example, shows
        // withdrawn while staying enabled.
        holder.setText(R.id.stv_status_btn, when (item.withdraw_status) { 1 -> R.string.answer_go_answer; 2 -> R.string.answer_withdraw; else -> R.string.answer_withdrawn })
        holder.getView<android.view.View>(R.id.stv_status_btn).isEnabled = item.withdraw_status != 3
    }
}
