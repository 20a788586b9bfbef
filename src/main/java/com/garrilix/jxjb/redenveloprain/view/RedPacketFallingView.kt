package com.garrilix.jxjb.redenveloprain.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Random

/**
 * The red-envelope rain: red packets drop from the top at random places and fall through the view
 * in about [FALL_MS]; a tap on one takes it off and reports it with where it was tapped. The new
 * user's rain drops [NEW_USER_PACKETS] and ends by itself (onFinish) when the last has fallen; the
 * other rain goes on until [stopRain].
 */
class RedPacketFallingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** A packet: its top-left corner (px), size and fall per frame. */
    class FallingItem(var x: Float, var y: Float, val width: Int, val height: Int, val speed: Float) {
        fun contains(px: Float, py: Float) = px >= x && px <= x + width && py >= y && py <= y + height
    }

    interface OnRedPacketClickListener {
        fun onRedPacketClick(fallingItem: FallingItem, x: Int, y: Int)

        fun onFinish(x: Int, y: Int, isRainFinished: Boolean)
    }

    /** The packets on screen, oldest first. */
    val items = ArrayList<FallingItem>()
    private var listener: OnRedPacketClickListener? = null
    private var raining = false
    /** Packets still to drop; -1 while the rain has no end of its own. */
    private var toDrop = -1
    private var sinceDrop = 0L
    private val random = Random()
    private val packetWidth = (56 * resources.displayMetrics.density).toInt()
    private val red = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFE53935.toInt() }
    private val seal = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFD66B.toInt() }
    private val rect = RectF()
    private val frame = object : Runnable {
        override fun run() {
            step()
            if (raining) postDelayed(this, FRAME_MS)
        }
    }

    fun setOnRedPacketClickListener(listener: OnRedPacketClickListener?) {
        this.listener = listener
    }

    fun startRain(isNewUser: Boolean) {
        items.clear()
        toDrop = if (isNewUser) NEW_USER_PACKETS else -1
        sinceDrop = DROP_MS
        raining = true
        removeCallbacks(frame)
        post(frame)
    }

    fun stopRain() {
        raining = false
        removeCallbacks(frame)
        items.clear()
        invalidate()
    }

    private fun step() {
        sinceDrop += FRAME_MS
        if (toDrop != 0 && sinceDrop >= DROP_MS && width > packetWidth) {
            sinceDrop = 0
            if (toDrop > 0) toDrop--
            val speed = height * FRAME_MS / FALL_MS.toFloat() * (0.8f + random.nextFloat() * 0.4f)
            items.add(FallingItem(random.nextInt(width - packetWidth).toFloat(), -packetWidth * 4f / 3, packetWidth, packetWidth * 4 / 3, speed))
        }
        items.forEach { it.y += it.speed }
        items.removeAll { it.y > height }
        invalidate()
        if (toDrop == 0 && items.isEmpty()) {
            raining = false
            listener?.onFinish(width / 2, height / 2, true)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (item in items) {
            rect.set(item.x, item.y, item.x + item.width, item.y + item.height)
            canvas.drawRoundRect(rect, item.width / 8f, item.width / 8f, red)
            canvas.drawCircle(item.x + item.width / 2f, item.y + item.height * 0.45f, item.width / 5f, seal)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_DOWN || !raining) return raining
        val hit = items.lastOrNull { it.contains(event.x, event.y) } ?: return true
        items.remove(hit)
        invalidate()
        listener?.onRedPacketClick(hit, event.x.toInt(), event.y.toInt())
        return true
    }

    override fun onDetachedFromWindow() {
        raining = false
        removeCallbacks(frame)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val FRAME_MS = 16L
        const val DROP_MS = 400L
        const val FALL_MS = 3000L
        const val NEW_USER_PACKETS = 20
    }
}
