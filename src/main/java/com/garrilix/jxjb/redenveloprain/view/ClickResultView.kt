package com.garrilix.jxjb.redenveloprain.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * What a tapped red packet held, shown for a moment where it was tapped: "+gold" in gold, or the
 * empty packet's word in white.
 */
@SuppressLint("AppCompatCustomView")
class ClickResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    private val hide = Runnable { visibility = INVISIBLE }

    /** Shows [text] over the packet of [width] x [height] tapped at ([x], [y]). */
    fun show(width: Int, height: Int, x: Int, y: Int, text: String, isCoin: Boolean) {
        this.text = if (isCoin) "+$text" else text
        setTextColor(if (isCoin) 0xFFFFD66B.toInt() else 0xFFFFFFFF.toInt())
        translationX = x - width / 2f
        translationY = y - height.toFloat()
        visibility = VISIBLE
        removeCallbacks(hide)
        postDelayed(hide, SHOW_MS)
    }

    private companion object {
        const val SHOW_MS = 600L
    }
}
