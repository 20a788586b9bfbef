package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.NewHomeSingleTask

/** Hot tasks side by side: their titles in one row. */
class NewHomeSingleTaskViewBinder : HomeRowViewBinder<NewHomeSingleTask>() {

    override fun onBindViewHolder(holder: Holder, item: NewHomeSingleTask) {
        holder.show(item.data.list.orEmpty().joinToString("  ") { it.title })
    }
}
