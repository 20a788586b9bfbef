/*
 * Shows a fixed gap row between sections and takes nothing from its item.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/** A gap between sections. */
class HomeMeDividerViewBinder : ItemViewBinder<HomeMeDivider, RecyclerView.ViewHolder>() {

    /**
     * An anonymous holder is enough because nothing in the inflated item_home_divider is looked up
     * or changed after creation.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_home_divider, parent, false)) {}

    /**
     * Every divider looks the same, so a recycled view needs no reset.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HomeMeDivider) {}
}
