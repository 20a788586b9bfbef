/*
 * Replaces UCropView's default picture and overlay children with the Feed scan subclasses through
 * its two factory hooks. The two getters then return those subclasses, so callers can reach
 * setCropOutlineBitmap on the overlay without casting.
 */
package com.garrilix.smzs.ui.view

import android.content.Context
import android.util.AttributeSet
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.UCropView

/** The crop view of the Feed scan screens: a [FeedScanGestureCropImageView] under a [FeedScanOverlayView]. */
class FeedScanUCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UCropView(context, attrs, defStyleAttr) {

    override fun createCropImageView(context: Context): GestureCropImageView = FeedScanGestureCropImageView(context)

    override fun createOverlayView(context: Context): OverlayView = FeedScanOverlayView(context)

    /**
     * Both getters cast the parent's child, so each throws ClassCastException if that child is not
     * the Feed subclass.
     */
    override fun getCropImageView(): FeedScanGestureCropImageView = super.getCropImageView() as FeedScanGestureCropImageView

    override fun getOverlayView(): FeedScanOverlayView = super.getOverlayView() as FeedScanOverlayView
}
