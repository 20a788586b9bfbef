// Stand-in for ShapeView (com.github.getActivity:ShapeView): builds a shape view's background.
package com.hjq.shape.builder

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Fill colour, stroke and corner radius of a shape view's background; [build] applies them. It
 * starts from the view's current background colour and corner radius.
 */
class ShapeDrawableBuilder(private val view: View) {

    @set:JvmName("assignSolidColor")
    var solidColor: Int = 0

    @set:JvmName("assignStrokeColor")
    var strokeColor: Int = 0

    /** Stroke width in px; 0 draws no stroke. */
    @set:JvmName("assignStrokeWidth")
    var strokeWidth: Int = 0

    private var radius: Float = 0f

    init {
        when (val background = view.background) {
            is ColorDrawable -> solidColor = background.color
            is GradientDrawable -> {
                solidColor = background.color?.defaultColor ?: 0
                radius = background.cornerRadius
            }
        }
    }

    fun setSolidColor(color: Int): ShapeDrawableBuilder = apply { solidColor = color }


    /** Same as [setSolidColor]. */
    fun setFillColor(color: Int): ShapeDrawableBuilder = setSolidColor(color)

    fun setStrokeColor(color: Int): ShapeDrawableBuilder = apply { strokeColor = color }


    fun setStrokeWidth(width: Int): ShapeDrawableBuilder = apply { strokeWidth = width }


    /** Sets the view's background to a shape with the current fill, stroke and radius. */
    fun build() {
        view.background = GradientDrawable().apply {
            setColor(solidColor)
            if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
            cornerRadius = radius
        }
    }
}
