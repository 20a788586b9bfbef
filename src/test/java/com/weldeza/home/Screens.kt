package com.weldeza.home

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// What the screen tests share: waiting on the main looper, a view's texts, a dialog on screen.

/**
 * Runs the main looper ([idleMillis] of its clock each time, or what is due when 0), up to [tries]
 * times [pauseMillis] apart, until [done].
 */
fun idleUntil(tries: Int, idleMillis: Long, pauseMillis: Long, done: () -> Boolean) {
    repeat(tries) {
        if (idleMillis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleMillis)) else shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(pauseMillis)
    }
}

/** The texts of [view] and of the views under it. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The last dialog still showing that shows [text]. */
fun shownDialog(text: String): Dialog? =
    ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && texts(it.window!!.decorView).any { t -> t.contains(text) } }
