package com.garrilix.jxjb.withdraw.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.walk.R

/**
 * The amount rules of the withdraw page, three to a row; the selected one stands out. A random
 * amount not yet unlocked shows "随机金额".
 */
class WithdrawItemAdapter : BaseQuickAdapter<WithdrawNoteRuleBean, BaseViewHolder>(R.layout.item_withdraw_rule) {

    override fun convert(holder: BaseViewHolder, item: WithdrawNoteRuleBean) {
        val label = holder.getView<TextView>(R.id.tvRuleMoney)
        label.text = if (item.type == "random" && item.jhjiesuo == true) context.getString(R.string.withdraw_random) else
            context.getString(R.string.withdraw_rule_money, item.money.toString())
        label.isSelected = item.isSelect
        holder.setText(R.id.tvRuleType, when (item.type) {
            "new" -> R.string.withdraw_type_new
            "random" -> R.string.withdraw_type_random
            "daily" -> R.string.withdraw_type_daily
            else -> R.string.withdraw_type_normal
        })
    }
}
