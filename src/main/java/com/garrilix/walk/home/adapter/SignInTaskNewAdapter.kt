package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R

/**
 * The days of the sign-in calendar: day number and money, signed days ticked, today highlighted,
 * the last day (itemType 1) marked as the big reward.
 */
class SignInTaskNewAdapter : BaseQuickAdapter<SignInDataHomeBean.DailyGold, BaseViewHolder>(R.layout.item_sign_in_day) {

    override fun convert(holder: BaseViewHolder, item: SignInDataHomeBean.DailyGold) {
        val context = holder.itemView.context
        holder.setText(R.id.tvDay, if (item.day == item.todayDay) context.getString(R.string.sign_in_today) else context.getString(R.string.sign_in_day, item.day))
        holder.setText(R.id.tvMoney, if (item.signed) context.getString(R.string.sign_in_signed) else context.getString(R.string.sign_in_money, item.money))
        holder.itemView.setBackgroundResource(
            when {
                item.day == item.todayDay -> R.drawable.bg_sign_day_today
                item.itemType == 1 -> R.drawable.bg_sign_day_big
                else -> R.drawable.bg_sign_day
            }
        )
    }
}
