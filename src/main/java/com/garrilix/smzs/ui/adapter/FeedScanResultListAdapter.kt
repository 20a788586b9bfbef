/*
 * Renders nullable scan result items as name, probability and calorie text. A name with a
 * non-empty baike_url becomes a clickable link without underline, made tappable by
 * LinkMovementMethod. Probability gets a percent sign appended unless it equals 可信度. Fields are
 * blanked first, so recycled rows never keep old values.
 */
package com.garrilix.smzs.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedItemAnimalBinding

class FeedScanResultListAdapter :
    BaseQuickAdapter<ToolScanResultModel.Item?, BaseDataBindingHolder<FeedItemAnimalBinding>>(
        R.layout.feed_item_animal
    ) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<FeedItemAnimalBinding>, item: ToolScanResultModel.Item?) {
        val binding = holder.dataBinding ?: return

        // Plain text is set first and stays when the item has no link.
        binding.tvName.text = item?.name ?: ""

        if (!item?.baike_url.isNullOrEmpty()) {
            val spanString = SpannableString(item?.name).apply {
                // The span covers the whole name, from 0 to its length, so the entire name is
                // clickable.
                setSpan(URLSpanNoUnderline(item?.baike_url ?: ""), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tvName.text = spanString
            binding.tvName.movementMethod = LinkMovementMethod.getInstance()
        }

        // Reset first so the row shows blank when probability is missing or empty.
        binding.tvProbability.text = ""
        if (!item?.probability.isNullOrEmpty()) {
            binding.tvProbability.text = item?.probability ?: "0"
            // Example: probability "87" shows "87%", while "可信度" is shown unchanged.
            if (item?.probability != "可信度") {
                binding.tvProbability.text = "${binding.tvProbability.text}%"
            }
        }

        binding.tvCalorie.text = ""
        if (!item?.calorie.isNullOrEmpty()) {
            binding.tvCalorie.text = item?.calorie ?: ""
        }
        binding.executePendingBindings()
    }

    /**
     * A URLSpan drawn in grey without underline; clicking still opens the URL through URLSpan's
     * own click handling.
     */
    class URLSpanNoUnderline(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#FF666666")
            ds.isUnderlineText = false
        }
    }
}
