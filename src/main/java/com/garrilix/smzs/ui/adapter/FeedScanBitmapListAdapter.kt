/*
 * Shows a row of Bitmap thumbnails and marks one as selected. setSelectedPosition stores an index
 * and refreshes every row. convert then shows the selection overlay only on the row whose adapter
 * position matches, and loads each bitmap through ImageLoader2 with a 14 dp value.
 */
package com.garrilix.smzs.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.app.AppConstants
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedItemMoreBodyListBinding
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ImageLoader2
import unnamed.dp

class FeedScanBitmapListAdapter : BaseQuickAdapter<Bitmap, BaseDataBindingHolder<FeedItemMoreBodyListBinding>>(
    R.layout.feed_item_more_body_list
) {
    
    /**
     * Defaults to 0, so the first thumbnail appears selected until another index is set.
     */
    private var selectedPosition = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<FeedItemMoreBodyListBinding>, item: Bitmap) {
        val binding = holder.dataBinding ?: return

        // The overlay is set in both branches, so a recycled row never shows a stale selection.
        if (selectedPosition == holder.absoluteAdapterPosition) {
            binding.itemSelectFg.visible()
        } else {
            binding.itemSelectFg.invisible()
        }

        ImageLoader2.loadImage(AppConstants.appContext, item, binding.itemIv, 14f.dp)
        
        binding.executePendingBindings()
    }
    
}
