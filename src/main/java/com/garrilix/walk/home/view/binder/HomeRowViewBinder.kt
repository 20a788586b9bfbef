package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder
import unnamed.ImageLoader2

/**
 * A row of the reward home's task list (item_home_task): an optional image, a title, a description
 * and an action; each binder fills what its row shows and hides the rest.
 */
abstract class HomeRowViewBinder<T> : ItemViewBinder<T, HomeRowViewBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivTask)
        val title: TextView = view.findViewById(R.id.tvTaskTitle)
        val desc: TextView = view.findViewById(R.id.tvTaskDesc)
        val action: TextView = view.findViewById(R.id.tvTaskAction)

        /** Shows [title], [desc] and [action] (null hides it) and the image at [img] (null: none). */
        fun show(title: CharSequence?, desc: CharSequence? = null, action: CharSequence? = null, img: String? = null) {
            this.title.text = title
            this.desc.text = desc
            this.desc.visibility = if (desc.isNullOrEmpty()) View.GONE else View.VISIBLE
            this.action.text = action
            this.action.visibility = if (action.isNullOrEmpty()) View.GONE else View.VISIBLE
            image.visibility = if (img.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!img.isNullOrEmpty()) ImageLoader2.loadImage(itemView.context, img, image)
            itemView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.item_home_task, parent, false))
}
