/*
 * Shows a section heading row: the item's title goes into the tvTitle view of item_home_title.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/** The title over a group of tasks. */
class HomeTaskCategoryTitleViewBinder : ItemViewBinder<HomeTaskCategoryTitle, HomeTaskCategoryTitleViewBinder.Holder>() {

    /**
     * The title view is found once when the holder is created, so each bind only sets its text.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_home_title, parent, false))

    override fun onBindViewHolder(holder: Holder, item: HomeTaskCategoryTitle) {
        // Each bind replaces the recycled row's old heading; a null title leaves the TextView
        // empty.
        holder.title.text = item.title
    }
}
