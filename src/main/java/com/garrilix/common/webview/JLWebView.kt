package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The app's web view: JavaScript and DOM storage on, and links opened inside the view itself.
 * [activity] is the page that hosts it; without a [context] the activity is the context.
 */
@SuppressLint("SetJavaScriptEnabled")
open class JLWebView(context: Context?, val activity: Activity?) : WebView(context ?: activity) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        webViewClient = WebViewClient()
    }
}
