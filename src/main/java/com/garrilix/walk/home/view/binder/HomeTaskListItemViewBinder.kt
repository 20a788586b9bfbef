package com.garrilix.walk.home.view.binder

import android.app.Activity
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.walk.R
import com.garrilix.walk.home.view.NewHomeStepView
import unnamed.TimeFormatter

/**
 * A task of the reward home: title, the gold it pays and its action. While it cools down the
 * action counts down; else a tap plays the task's reward video (ad position [code]), whose reward
 * (HomeRewardVideoTaskEvent) the presenter claims.
 */
class HomeTaskListItemViewBinder(private val code: Int, private val stepView: NewHomeStepView) :
    HomeRowViewBinder<HomeTask.DataBean.ListBean>() {

    override fun onBindViewHolder(holder: Holder, item: HomeTask.DataBean.ListBean) {
        bindTask(holder, item, code, stepView)
    }

    companion object {
        /** The callback type of a task video: its reward posts HomeRewardVideoTaskEvent. */
        const val TASK_VIDEO_TYPE = 20000

        fun bindTask(holder: Holder, item: HomeTask.DataBean.ListBean, code: Int, stepView: NewHomeStepView) {
            val context = holder.itemView.context
            val waiting = item.countdown > 0
            holder.show(
                item.title,
                context.getString(R.string.home_task_gold, item.gold, item.desc),
                if (waiting) TimeFormatter.formatSeconds(item.countdown.toLong()) else context.getString(R.string.home_task_go)
            )
            holder.action.isEnabled = !waiting
            if (waiting) return
            holder.itemView.setOnClickListener {
                val activity = context as? Activity ?: return@setOnClickListener
                stepView.onFlowTaskOpen()
                RewardSinglePresenter.getInstance(activity).apply {
                    setTaskInfo(code, item.id, "")
                    showRewardVideo(TASK_VIDEO_TYPE, code, activity)
                }
            }
        }
    }
}
