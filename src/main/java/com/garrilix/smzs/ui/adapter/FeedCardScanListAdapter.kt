/*
 * Binds a list of FeedCardItem cards and highlights at most one of them. setSelectedPosition
 * stores the chosen index and redraws every row. convert compares each row's adapter position with
 * that index, then either shows the selection overlay with white text, or hides the overlay and
 * greys the text.
 */
package com.garrilix.smzs.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.app.AppConstants
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedItemCardScanListBinding
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ImageLoader2

class FeedCardScanListAdapter :
    BaseQuickAdapter<FeedCardScanListAdapter.FeedCardItem, BaseDataBindingHolder<FeedItemCardScanListBinding>>(
        R.layout.feed_item_card_scan_list
    ) {


    /**
     * Starts at 0, so the first card is highlighted before any selection is made; an index outside
     * the list highlights nothing.
     */
    private var selectedPosition = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<FeedItemCardScanListBinding>, item: FeedCardItem) {
        val binding = holder.dataBinding ?: return

        // Both branches set the overlay and the colour, so a recycled row never keeps the look of
        // its previous item.
        if (selectedPosition == holder.absoluteAdapterPosition) {
            binding.itemSelectFg.visible()
            binding.itemTv.setTextColor(Color.parseColor("#FFFFFFFF"))
        } else {
            binding.itemSelectFg.invisible()
            binding.itemTv.setTextColor(Color.parseColor("#FF999999"))
        }

        binding.itemTv.text = item.name
        ImageLoader2.loadImage(AppConstants.appContext, item.iconRes, binding.itemIv)

        binding.executePendingBindings()
    }

    /**
     * Card model; this adapter reads only iconRes and name.
     */
    class FeedCardItem(
        val type: Int,
        @DrawableRes val iconRes: Int,
        val name: String,
        val tempRes: List<Int>,
        val hintList: List<String> = listOf()
    )
}
