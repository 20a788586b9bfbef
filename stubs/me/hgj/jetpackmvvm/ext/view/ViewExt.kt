// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no Maven registry serves.
package me.hgj.jetpackmvvm.ext.view

import android.view.View

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view but keeps its space. */
fun View.invisible() {
    visibility = View.INVISIBLE
}
