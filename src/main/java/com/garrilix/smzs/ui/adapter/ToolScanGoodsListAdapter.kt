/*
 * Binds scan result items into a list with two row kinds: view type 0 shows a goods card and view
 * type 1 hosts a banner ad, each with the layout registered in init. convert branches on the
 * holder's view type, loads the image through Glide and fills the text fields. The Activity is
 * kept for the ad presenter, while images load through the adapter's own context.
 */
package com.garrilix.smzs.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.library_mvvm.R
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.smzs.utils.RoundedCornersTransform
import unnamed.DimensionUtils

class ToolScanGoodsListAdapter(private val activity: Activity) :
    BaseMultiItemQuickAdapter<ToolScanResultModel.Item, BaseViewHolder>() {

    /**
     * Shared by every goods image, so grey shows while loading, on load error and when the model
     * is null.
     */
    private val requestOptions = RequestOptions()
        .placeholder(R.color.gray)
        .error(R.color.gray)
        .fallback(R.color.gray)

    init {
        addItemType(0, com.garrilix.tool.scan.R.layout.tool_item_goods_list)
        addItemType(1, com.garrilix.tool.scan.R.layout.tool_item_ad_list)
    }

    /**
     * Runs on every bind of an ad row: it fetches the presenter from getInstance, sets it up with
     * a fixed page label and shows the banner inside the given frame.
     */
    private fun loadAd(activity: Activity, layout: FrameLayout) {
        val presenter = BannerAdPresenter2.getInstance(activity)
        presenter.setup(false, "商品识别结果页面", "")
        presenter.showBanner(activity, layout)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ToolScanResultModel.Item) {
        if (holder.itemViewType == 1) {
            loadAd(activity, holder.getView(com.garrilix.tool.scan.R.id.flAd))
        } else {
            // A null PicUrl becomes an empty string; the image is centre-cropped before the
            // rounded-corner transform, which gets 15dp for its first two radii and 0 for the last
            // two.
            Glide.with(context).load(item.PicUrl ?: "").apply(requestOptions)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCornersTransform(
                            DimensionUtils.dp2px(15F),
                            DimensionUtils.dp2px(15F),
                            0,
                            0
                        )
                    )
                ).into(holder.getView<ImageView>(com.garrilix.tool.scan.R.id.itemIv))
            // The chained calls return the same holder; itemTv3 is visible only when
            // CouponShareUrl is null or empty.
            holder.setText(com.garrilix.tool.scan.R.id.itemTv1, item.Title)
                .setText(com.garrilix.tool.scan.R.id.itemTv2, item.ZkFinalPrice)
                .setText(com.garrilix.tool.scan.R.id.itemTv4, item.ShopTitle)
                .setVisible(com.garrilix.tool.scan.R.id.itemTv3, TextUtils.isEmpty(item.CouponShareUrl))
        }
    }
}
