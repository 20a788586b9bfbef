/*
 * Shows a two-task row through the shared task row, filling only the item's title and image.
 */
package com.garrilix.walk.home.view.binder

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.NewHomeDoubleTask

/** Two tasks in one row, shown in [activity]. */
class NewHomeDoubleTaskViewBinder(private val activity: FragmentActivity) : HomeRowViewBinder<NewHomeDoubleTask>() {

    override fun onBindViewHolder(holder: Holder, item: NewHomeDoubleTask) {
        // The description and action stay hidden through show's null defaults.
        holder.show(item.title, img = item.img)
    }
}
