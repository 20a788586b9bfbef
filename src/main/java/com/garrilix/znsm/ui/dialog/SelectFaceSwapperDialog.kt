/*
 * Presents a centered popup with three choices (take a photo, pick from the album, or close) plus
 * an optional banner ad. ԯ finds each view by id, routes its click to a handler, and then asks
 * showAd to fill flAd. The photo and album handlers invoke their callback before dismissing, while
 * close only dismisses.
 */
package com.garrilix.znsm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.model.AppConfigModel
import com.garrilix.znsm.R
import com.lxj.xpopup.core.CenterPopupView

class SelectFaceSwapperDialog(
    context: Context,
    private val photoCallback: () -> Unit,
    private val albumCallback: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_select_face_swapper

    @SuppressLint("SetTextI18n")
    override fun ԯ() {
        super.ԯ()
        findViewById<ShapeLinearLayout>(R.id.llTakePhoto).setOnClickListener(this::onTakePhotoClick)
        findViewById<ShapeLinearLayout>(R.id.llToAlbum).setOnClickListener(this::onAlbumClick)
        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener(this::onCloseClick)
        val flAd = findViewById<FrameLayout>(R.id.flAd)
        showAd(flAd)
    }

    private fun onTakePhotoClick(view: View) {
        photoCallback.invoke()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onAlbumClick(view: View) {
        albumCallback.invoke()
        dismiss()
    }

    private fun showAd(flAd: FrameLayout) {
        val switch = AppConfigModel.mAppConfigBean.isDialog_bottom_ad_switch
        if (!switch) {
            return
        }
        // This cast throws ClassCastException if the popup was built with a Context that is not an
        // Activity, but it is reached only when the ad switch is on.
        val activity = context as Activity
        val bannerAdPresenter = BannerAdPresenter(activity)
        bannerAdPresenter.setAdType(1, "AI换脸上传照片弹窗")
        bannerAdPresenter.show(flAd, activity)
    }

}
