// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no Maven registry serves.
package me.hgj.jetpackmvvm.util

import android.os.Bundle

/** The value stored under [key], or [defaultValue] when the bundle holds none. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Bundle.get(key: String, defaultValue: T): T = get(key) as T? ?: defaultValue
