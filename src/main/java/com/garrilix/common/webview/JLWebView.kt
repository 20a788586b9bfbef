/*
 * A WebView subclass that turns on JavaScript, DOM storage, wide viewport and overview mode, and
 * forwards page-load events to one replaceable WebLoadingListener. The init block installs a
 * WebViewClient and a WebChromeClient that read the listener field only when a callback fires. So
 * setWebLoadingListener works before or after a load, and setting null silences the events. The
 * page client also remembers the last started URL so it can report URL changes.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.WebLoadingListener

/**
 * The app's web view: JavaScript and DOM storage on, and links opened inside the view itself.
 * [activity] is the page that hosts it; without a [context] the activity is the context. The
 * [WebLoadingListener] set on it hears how the pages load.
 */
@SuppressLint("SetJavaScriptEnabled")
open class JLWebView : WebView {

    val activity: Activity?

    private var listener: WebLoadingListener? = null

    /**
     * With a null context the activity becomes the context; if both are null, the !! throws a
     * NullPointerException before any setup.
     */
    constructor(context: Context?, activity: Activity?) : super(context ?: activity!!) {
        this.activity = activity
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // When inflated from XML, activity is set only when the context is itself an Activity; a
        // wrapping context gives null.
        activity = context as? Activity
    }

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        webViewClient = object : WebViewClient() {
            private var lastUrl: String? = null

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                listener?.onPageStarted(view, url, favicon)
                // Only a start for a different URL counts as a change: the first load of "a"
                // reports null to "a", and a reload of "a" reports nothing.
                if (url != lastUrl) listener?.onUrlChanged(view, lastUrl, url)
                lastUrl = url
            }

            override fun onPageFinished(view: WebView, url: String) {
                listener?.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                listener?.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                listener?.onReceivedHttpError(view, request, errorResponse)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                listener?.onProgressChanged(view, newProgress)
            }
        }
    }

    fun setWebLoadingListener(listener: WebLoadingListener?) {
        this.listener = listener
    }
}
