package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions

/**
 * Glide loading with a placeholder (see [ImageLoader2]).
 */
object ImageLoader {

    /** Loads [url] into [imageView], showing [placeholder] while loading and on failure. */
    @JvmStatic
    fun load(imageView: ImageView, url: String?, placeholder: Drawable?) =
        ImageLoader2.loadImage(imageView.context, url, imageView, 0, RequestOptions().placeholder(placeholder).error(placeholder))
}
