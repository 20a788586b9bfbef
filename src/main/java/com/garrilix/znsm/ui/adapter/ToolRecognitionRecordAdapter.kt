/*
 * Binds recognition history records to rows. Each row gets a title and date from the record, and a
 * thumbnail from a cached bitmap or a resolved file path. Its data binding then receives the
 * shared view model and the record. The companion object holds the path resolver and the
 * placeholder options, so all adapter instances share them.
 */
package com.garrilix.znsm.ui.adapter

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.aiznsm.RecognitionRecordBean
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.smzs.viewmodel.FeedCameraViewModel
import com.garrilix.smzs.viewmodel.FeedScanResultViewModel
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ItemRecognitionRecordBinding
import com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel
import unnamed.AppLogger
import unnamed.ImageLoader2

/**
 * Set on every row's binding as its viewModel variable.
 */
class ToolRecognitionRecordAdapter(
    private val viewModel: ToolRecognitionRecordViewModel
) : BaseQuickAdapter<RecognitionRecordBean.RecordItemBean, BaseDataBindingHolder<ItemRecognitionRecordBinding>>(R.layout.item_recognition_record) {


    override fun convert(holder: BaseDataBindingHolder<ItemRecognitionRecordBinding>, item: RecognitionRecordBean.RecordItemBean) {

        val binding = holder.dataBinding
        binding?.apply {
            // Any dataType other than 1 takes its title from ai_type_name; type 1 gets a fixed
            // label instead.
            if (item.dataType != 1) {
                AppLogger.d(TAG, "ai_type_name==" + item.ai_type_name)
                titleTextView.text = item.ai_type_name
                dateTextView.text = item.date
            } else {
                titleTextView.text = "证件扫描"
                dateTextView.text = item.date
            }

            // A null or empty img_url skips image loading and shows the placeholder in sivPic.
            val imgUrl = item.img_url
            if (!imgUrl.isNullOrEmpty()) {
                // Prefer a cached bitmap (taken out of the cache), otherwise load from the result path
                val cached = FeedCameraViewModel.bitmapCache
                    .remove(imgUrl) as? Bitmap
                // Because remove takes the bitmap out of the shared cache, only the first bind of
                // a URL can use it. A later rebind of the same row, or a recycled bitmap, falls
                // back to the file path.
                if (cached != null && !cached.isRecycled) {
                    ImageLoader2.loadImage(
                        context, cached, sivPic, 11, mRequestOptions
                    )
                } else {
                    // A throwaway result model carries the URL only so getResultFilePath can map
                    // it to a path.
                    val feedModel = ToolScanResultModel().apply { this.image_url = imgUrl }
                    val path = mFeedScanResultViewModel
                        .getResultFilePath(feedModel)
                    ImageLoader2.loadImage(
                        context, path, sivPic, 11, mRequestOptions
                    )
                }
            } else {
                // Clearing first stops an earlier Glide load on this recycled view from
                // overwriting the placeholder.
                Glide.with(context).clear(sivPic)
                sivPic.setImageResource(R.drawable.pic_tool_list_tupianqueshi)
            }
            this.viewModel = this@ToolRecognitionRecordAdapter.viewModel
            this.recordItem = item
            // Flushes bindings now so the row is complete before it is laid out.
            executePendingBindings()

        }
    }
    companion object {
        private const val TAG = "ToolRecognitionRecordAdapter"
        private val mFeedScanResultViewModel by lazy { FeedScanResultViewModel() }
        private val mRequestOptions by lazy {
            RequestOptions()
                .placeholder(R.drawable.pic_tool_list_tupianqueshi)
                .error(R.drawable.pic_tool_list_tupianqueshi)
                .fallback(R.drawable.pic_tool_list_tupianqueshi)

        }
    }
}
