package com.garrilix.smzs.ui.view

import android.content.Context
import android.util.AttributeSet
import com.yalantis.ucrop.view.GestureCropImageView

/** The image of the Feed scan screens' crop view: moved, pinched and turned by the user, cropped to the overlay's frame. */
class FeedScanGestureCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : GestureCropImageView(context, attrs, defStyle)
