package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeSingleImageTask

/** A single image banner with its title. */
class HomeSingleImageTaskViewBinder : HomeRowViewBinder<HomeSingleImageTask>() {

    override fun onBindViewHolder(holder: Holder, item: HomeSingleImageTask) {
        holder.show(item.title, img = item.img)
    }
}
