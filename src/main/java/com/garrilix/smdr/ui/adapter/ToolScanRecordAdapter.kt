/*
 * Binds scan-history rows: each item is set on the row binding, and its picture is loaded into
 * ivPic with a 12dp value converted to pixels and one shared default drawable. A bitmap found in
 * the camera view model's cache under the item's URL is shown first. Otherwise the URL is turned
 * into a loadable path through a result view model.
 */
package com.garrilix.smdr.ui.adapter

import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.smdr.ToolScanRecordBean
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.smdr.R
import com.garrilix.smdr.databinding.ItemScanRecordBinding
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import unnamed.DimensionUtils
import unnamed.ImageLoader2

class ToolScanRecordAdapter() :
    BaseQuickAdapter<ToolScanRecordBean.ScanItemBean, BaseDataBindingHolder<ItemScanRecordBinding>>(R.layout.item_scan_record) {

    /**
     * Shared by every adapter instance and created on first use; vm is only used here to turn an
     * image URL into a loadable path.
     */
    companion object {
        private val vm by lazy { ToolScanResultViewModel() }
        /**
         * The same default drawable serves as placeholder, error and null-source image, so
         * loading, failed and missing pictures look alike.
         */
        private val mRequestOptions by lazy {
            RequestOptions().placeholder(com.garrilix.smdr.R.drawable.bg_pic_default)
                .error(com.garrilix.smdr.R.drawable.bg_pic_default)
                .fallback(com.garrilix.smdr.R.drawable.bg_pic_default)
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemScanRecordBinding>,
        item: ToolScanRecordBean.ScanItemBean
    ) {
        // Rows whose holder has no data binding are left unbound.
        val binding = holder.dataBinding ?: return
        binding.scanItem = item
        val img_url = item.img_url
        // A row with a null or empty img_url shows the placeholder in ivPic.
        if (!img_url.isNullOrEmpty()) {
            // A freshly captured bitmap is used once, then the image is loaded from its path
            val cacheBitmap = ToolCameraViewModel.imageCache.remove(img_url)
            // A recycled bitmap cannot be drawn, so it falls through to the path-based load as if
            // the cache had missed.
            if (cacheBitmap != null && !cacheBitmap.isRecycled) {
                binding.ivPic.let {
                    ImageLoader2.loadImage(
                        AppConstants.appContext,
                        cacheBitmap,
                        it,
                        DimensionUtils.dp2px(12),
                        mRequestOptions
                    )
                }
            } else {
                // A short-lived model only carries the URL into getImagePath, which takes a
                // ToolScanResultModel.
                val model = ToolScanResultModel()
                model.image_url = item.img_url
                binding.ivPic.let {
                    ImageLoader2.loadImage(AppConstants.appContext, vm.getImagePath(model), it,DimensionUtils.dp2px(12), mRequestOptions)
                }
            }
        } else {
            // Passing null still goes through the loader, so the default drawable replaces any
            // picture left over from a recycled row.
            ImageLoader2.loadImage(AppConstants.appContext, null, binding.ivPic, DimensionUtils.dp2px(12), mRequestOptions)
        }
        binding.executePendingBindings()
    }

}
