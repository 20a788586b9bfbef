/*
 * A web view that decides, on each touch event, whether its parent may take over the gesture.
 * onOverScrolled records whether the last scroll hit the horizontal limit, and onTouchEvent reads
 * that flag on every move.
 */
package com.garrilix.smzs.ui.view

import android.app.Activity
import android.content.Context
import android.view.MotionEvent

import com.garrilix.common.webview.JLWebView

class ScrollConflictWebView protected constructor() : JLWebView(null as Context?, null as Activity?) {
    private var overScrolled = false

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Only the horizontal clamp is stored, so hitting the vertical limit never releases the
        // gesture.
        overScrolled = clampedX
    }

    // Keep the touch stream in the web view until it has scrolled against its horizontal edge
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The flag is cleared for each new gesture so that an edge hit from an earlier
                // gesture does not release this one.
                overScrolled = false
                requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> requestDisallowInterceptTouchEvent(!overScrolled)
            else -> requestDisallowInterceptTouchEvent(false)
        }
        return super.onTouchEvent(event)
    }
}
