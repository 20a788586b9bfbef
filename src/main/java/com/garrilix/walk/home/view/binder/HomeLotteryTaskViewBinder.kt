/*
 * Fills the shared task row with the lottery's title and image; show's null defaults hide the
 * description and action.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeLotteryTask

/** The lottery entry. */
class HomeLotteryTaskViewBinder : HomeRowViewBinder<HomeLotteryTask>() {

    override fun onBindViewHolder(holder: Holder, item: HomeLotteryTask) {
        holder.show(item.title, img = item.img)
    }
}
