package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeImageTask

/** An image task: its picture and title. */
class HomeImageTaskViewBinder : HomeRowViewBinder<HomeImageTask>() {

    override fun onBindViewHolder(holder: Holder, item: HomeImageTask) {
        holder.show(item.title, img = item.img)
    }
}
