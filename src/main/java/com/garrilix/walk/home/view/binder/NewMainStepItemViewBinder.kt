/*
 * Binds the home header: the gold count, the money text, a sign-in button and one line of header
 * tasks, all read from the item's data and taskBeanList. The sign-in task is the first entry of
 * type "signed". Every other non-null entry becomes a header task showing either its countdown or
 * a ready label. A position kept in the companion makes the header-shown analytics event fire only
 * when the bound position differs from the last one reported, until resetPosition sets it again.
 */
package com.garrilix.walk.home.view.binder

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.event.SignClickEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.view.NewHomeStepView
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsAgent
import unnamed.TimeFormatter

/**
 * The header of the reward home: gold and its value, the sign-in button while today's sign-in is
 * open (a tap posts SignClickEvent) and the header tasks that count down.
 */
class NewMainStepItemViewBinder(private val activity: Activity, private val stepView: NewHomeStepView) :
    ItemViewBinder<NewHomeMainUserInfo, NewMainStepItemViewBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val gold: TextView = view.findViewById(R.id.tvGold)
        val money: TextView = view.findViewById(R.id.tvMoney)
        val sign: TextView = view.findViewById(R.id.tvSign)
        val headTasks: TextView = view.findViewById(R.id.tvHeadTasks)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_home_header, parent, false))

    override fun onBindViewHolder(holder: Holder, item: NewHomeMainUserInfo) {
        // This position is compared with shownPosition, so a rebind at the same position does not
        // report again.
        val position = getPosition(holder)
        if (shownPosition != position) {
            // Once per load: the header was shown.
            shownPosition = position
            AnalyticsAgent.getInstance().onEvent(activity, "homepg_header_show")
        }
        // When data is missing, the header shows 0 gold and an empty money string.
        holder.gold.text = activity.getString(R.string.home_gold, item.data?.gold ?: 0)
        holder.money.text = activity.getString(R.string.home_money, item.data?.money.orEmpty())
        val sign = item.taskBeanList?.firstOrNull { TextUtils.equals(it?.type, "signed") }
        // The button is visible only when a signed task exists and today_finish is not true. A
        // null sign_data counts as unfinished, so such a task shows the button.
        holder.sign.visibility = if (sign != null && sign.sign_data?.today_finish != true) View.VISIBLE else View.GONE
        holder.sign.setOnClickListener { EventBus.getDefault().post(SignClickEvent()) }
        // Null entries are dropped here, which is what makes the it!! below hold.
        val timed = item.taskBeanList.orEmpty().filter { it != null && !TextUtils.equals(it.type, "signed") }
        holder.headTasks.visibility = if (timed.isEmpty()) View.GONE else View.VISIBLE
        holder.headTasks.text = timed.joinToString("  ") {
            // times is the seconds left. For example, 90 shows the title followed by
            // TimeFormatter's text for 90 seconds; 0 or less shows the ready text.
            if (it!!.times > 0) "${it.title} ${TimeFormatter.formatSeconds(it.times.toLong())}" else "${it.title} ${activity.getString(R.string.home_task_ready)}"
        }
    }

    companion object {
        /**
         * The companion holds this for every instance; it starts at -1, so the first bind at a
         * non-negative position reports.
         */
        private var shownPosition = -1

        /** Forgets the header shown, so the next load reports it again. */
        fun resetPosition(position: Int) {
            // Passing the header's current position stops its next report; passing -1 lets the
            // event fire again.
            shownPosition = position
        }
    }
}
