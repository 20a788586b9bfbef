/*
 * Supplies one single-line, centred TextView per string; FlowTagLayout calls getView once per
 * position when the adapter is set.
 */
package com.garrilix.znsm.widget.flowlayout

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * The tags of a [FlowTagLayout]: one text view per text of [data].
 */
class FlowTagAdapter(private val context: Context?, data: List<String>?) : BaseAdapter() {

    /**
     * A null list reads as empty, so getCount is 0 and no tag views are made.
     */
    private val tags: List<String> = data.orEmpty()

    override fun getCount(): Int = tags.size

    override fun getItem(position: Int): String = tags[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A convertView that is already a TextView is reused as it is. Otherwise a new one is
        // built with the given context, or with the parent's context when that is null.
        val view = convertView as? TextView ?: TextView(context ?: parent?.context).apply {
            gravity = Gravity.CENTER
            maxLines = 1
        }
        view.text = tags[position]
        return view
    }
}
