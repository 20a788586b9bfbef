package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.GameTaskBean

/** The tasks with their progress and red packet; the button goes to the task (sign in, withdraw, answer), takes it or shows it taken. */
class GameTaskAdapter : BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {

    override fun convert(holder: BaseViewHolder, item: GameTaskBean.Result.TaskItemBean) {
        holder.setText(R.id.tvTaskTitle, item.title)
        holder.setText(R.id.tvTaskDesc, context.getString(R.string.answer_task_desc, item.finish_num, item.need_num, item.red))
        holder.setText(R.id.stv_btn, when {
            item.status == 1 -> R.string.answer_task_take
            item.status == 2 -> R.string.answer_task_taken
            item.type == 1 -> R.string.answer_task_sign
            item.type == 8 -> R.string.answer_wallet_withdraw
            else -> R.string.answer_go_answer
        })
        holder.getView<android.view.View>(R.id.stv_btn).isEnabled = item.status != 2
    }
}
