package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.walk.R

/** A tool image row; without its image a tap asks for the list again ([retry]). */
class HomeToolImageTaskViewBinder(private val retry: () -> Unit) : HomeRowViewBinder<HomeToolImageTask>() {

    override fun onBindViewHolder(holder: Holder, item: HomeToolImageTask) {
        if (item.img.isNullOrEmpty()) {
            holder.show(item.title, action = holder.itemView.context.getString(R.string.home_retry))
            holder.itemView.setOnClickListener { retry() }
        } else {
            holder.show(item.title, img = item.img)
        }
    }
}
