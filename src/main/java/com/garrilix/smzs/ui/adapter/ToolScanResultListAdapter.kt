/*
 * Fills a data-bound row for each scan result with the name, a probability and a calorie value.
 * When the item has a baike_url, the name becomes a tappable link styled by URLSpanNoUnderline.
 * Every text view is reset on each bind before optional values are written, because holders are
 * reused across items.
 */
package com.garrilix.smzs.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolItemAnimalBinding

class ToolScanResultListAdapter :
    BaseQuickAdapter<ToolScanResultModel.Item, BaseDataBindingHolder<ToolItemAnimalBinding>>(R.layout.tool_item_animal,null) {

    /**
     * The text colour is replaced and the underline cleared, after super applies the default URLSpan styling.
     */
    class URLSpanNoUnderline(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#FF666666")
            ds.isUnderlineText = false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ToolItemAnimalBinding>,
        item: ToolScanResultModel.Item
    ) {
        holder.dataBinding?.apply {
            // Set as plain text first; the span block below replaces it only when a link URL
            // exists.
            nameTextView.text = item?.name ?:""

            if (!item?.baike_url.isNullOrEmpty()) {
                // The span covers the whole name, from 0 to its length, and LinkMovementMethod is
                // what lets taps on it open the URL.
                SpannableString(item?.name).apply {
                    setSpan(URLSpanNoUnderline(item?.baike_url ?:""), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    nameTextView.text = this
                    nameTextView.movementMethod = LinkMovementMethod.getInstance()
                }

            }

            // Cleared first so a reused row keeps no old value; for example a probability of 87
            // shows as 87%, while the fixed label string is shown as is, without a sign.
            probabilityTextView.text = ""
            if (!item?.probability.isNullOrEmpty()) {
                probabilityTextView.text = item?.probability ?:"0"
                if (item?.probability != "可信度") {
                    probabilityTextView.text = "${probabilityTextView.text}%"
                }
            }

            // Same reset as above, so an empty or null calorie leaves the view blank.
            calorieTextView.text = ""
            if (!item?.calorie.isNullOrEmpty()) {
                calorieTextView.text = item?.calorie ?: ""
            }
        }?.executePendingBindings()
    }
}
