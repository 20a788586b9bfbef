/*
 * Shows a task group as one list row: its title sits above a stack of task rows that is rebuilt on
 * each bind. Each task row is a HomeRowViewBinder.Holder inflated from item_home_task.
 * HomeTaskListItemViewBinder.bindTask fills each row, using this binder's ad code and step view.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.walk.R
import com.garrilix.walk.home.view.NewHomeStepView
import me.drakeet.multitype.ItemViewBinder

/** A whole task list in one row: its title over its tasks, each as HomeTaskListItemViewBinder shows it. */
class NewHomeTaskListViewBinder(private val code: Int, private val stepView: NewHomeStepView) :
    ItemViewBinder<HomeTask, NewHomeTaskListViewBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val list: LinearLayout = view.findViewById(R.id.taskList)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_home_task_list, parent, false))

    override fun onBindViewHolder(holder: Holder, item: HomeTask) {
        holder.title.text = item.data?.title
        // Clears the rows from the previous bind so that a recycled holder does not keep old tasks
        // under the new ones.
        holder.list.removeAllViews()
        // If data or its list is null, the title is null and no rows are added.
        item.data?.list.orEmpty().forEach { task ->
            val row = HomeRowViewBinder.Holder(LayoutInflater.from(holder.list.context).inflate(R.layout.item_home_task, holder.list, false))
            // A task still counting down gets a disabled action and no click listener; any other
            // task opens its reward video when tapped.
            HomeTaskListItemViewBinder.bindTask(row, task, code, stepView)
            holder.list.addView(row.itemView)
        }
    }
}
