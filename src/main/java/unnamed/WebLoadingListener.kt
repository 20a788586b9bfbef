/*
 * Callbacks for one web view's page loads, from start and progress to finish or error, plus URL
 * changes; every callback gets the WebView it came from.
 */
package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/** Hears how the pages of a JLWebView load. */
interface WebLoadingListener {
    fun onProgressChanged(view: WebView, newProgress: Int)
    fun onPageStarted(view: WebView, url: String, favicon: Bitmap?)
    fun onPageFinished(view: WebView, url: String)
    fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError)
    fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse)
    /**
     * oldUrl may be null; newUrl never is.
     */
    fun onUrlChanged(view: WebView, oldUrl: String?, newUrl: String)
}
