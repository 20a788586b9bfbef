package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Loads images into ImageViews with Glide. The source may be a URL or path, a resource id, a
 * Bitmap, a Drawable, a Uri or a File.
 */
object ImageLoader2 {

    /**
     * Loads [source] into [imageView]. A [corner] above 0 crops the image to the view and rounds
     * its corners by that many px; [options] are applied before that.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context?, source: Any?, imageView: ImageView, corner: Number = 0, options: RequestOptions? = null) {
        var request = Glide.with(context ?: imageView.context).load(source)
        if (options != null) request = request.apply(options)
        val radius = corner.toInt()
        if (radius > 0) request = request.transform(CenterCrop(), RoundedCorners(radius))
        request.into(imageView)
    }
}
