/*
 * Binds each withdraw entry to its money (formatted through answer_money), its title, and a button
 * whose text and enabled state both come from status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.xyjb.WithdrawInfoBean

/** The challenge home's withdrawals: money, the levels they need and the withdraw button. */
class PassWithdrawAdapter : BaseQuickAdapter<WithdrawInfoBean.WithdrawList, BaseViewHolder>(R.layout.item_pass_withdraw) {

    override fun convert(holder: BaseViewHolder, item: WithdrawInfoBean.WithdrawList) {
        holder.setText(R.id.tvWithdrawMoney, context.getString(R.string.answer_money, item.money))
        holder.setText(R.id.tvWithdrawTitle, item.title)
        // Status 3 reads as withdrawn and any other status as withdraw now, but only status 2
        // enables the button; so status 1 shows withdraw now and cannot be tapped.
        holder.setText(R.id.scl_immediately_withdraw, if (item.status == 3) R.string.answer_withdrawn else R.string.answer_withdraw_now)
        holder.getView<android.view.View>(R.id.scl_immediately_withdraw).isEnabled = item.status == 2
    }
}
