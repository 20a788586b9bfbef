package com.garrilix.walk.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A floating icon over the reward home: while started it shows and bobs up and down; stopped, it
 * takes the visibility given to setVisibilityState (GONE by default). It pauses with its activity.
 */
class FloatingWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var animator: ObjectAnimator? = null
    private var stoppedVisibility = View.GONE
    private var attached: Activity? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            animator?.pause()
        }

        override fun onResume(owner: LifecycleOwner) {
            animator?.resume()
        }
    }

    /** Back to the start: no animation, no offset. */
    fun init() {
        animator?.cancel()
        animator = null
        translationY = 0f
    }

    fun attachActivity(activity: Activity) {
        if (attached === activity) return
        attached = activity
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(lifecycleObserver)
    }

    fun setVisibilityState(visibility: Int) {
        stoppedVisibility = visibility
    }

    fun start() {
        visibility = View.VISIBLE
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -resources.displayMetrics.density * 8).apply {
                duration = 800
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }

    fun stop() {
        init()
        visibility = stoppedVisibility
    }
}
