/*
 * Shows a web page in a JLWebView, optionally under a 48 dp title bar. The bar's back button steps
 * through the page history, and its close button ends the page at once. The companion builds the
 * intent for start() and startForResult(). onCreate reads the same extras back, builds the layout
 * in code and loads the URL only when it is non-empty. The back button and the system back key
 * share their handling through onBackPressed.
 */
package com.garrilix.common.webview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import unnamed.DimensionUtils

/**
 * A page that shows the web page of its "Url" extra under a title bar with the "Title" extra, a back
 * button that goes back in the page's history first, and a close button when "isShowClose" is set.
 * "isShow" false hides the title bar.
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: JLWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(KEY_URL).orEmpty()
        val title = intent.getStringExtra(KEY_TITLE).orEmpty()
        // This defaults to true, and the companion's intent() never sets it, so pages started
        // through start() or startForResult() always show the title bar.
        val showTitleBar = intent.getBooleanExtra(KEY_SHOW_TITLE_BAR, true)
        val showClose = intent.getBooleanExtra(KEY_SHOW_CLOSE, false)

        webView = JLWebView(this, this)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // The bar is added before the web view so it sits on top; without the bar, the web view
        // fills the whole page.
        if (showTitleBar) page.addView(titleBar(title, showClose))
        page.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(page)
        if (url.isNotEmpty()) webView.loadUrl(url)
    }

    private fun titleBar(title: String, showClose: Boolean): View {
        val height = DimensionUtils.dp2px(this, 48)
        val bar = FrameLayout(this).apply { setBackgroundColor(Color.WHITE) }
        // The back and close labels are each 96 dp wide (two bar heights) and sit at the start and
        // end edges.
        bar.addView(barText("返回") { onBackPressed() }, FrameLayout.LayoutParams(height * 2, height, Gravity.START))
        bar.addView(TextView(this).apply {
            text = title
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            maxLines = 1
            // A title too long for one line is cut with an ellipsis at its end.
            ellipsize = TextUtils.TruncateAt.END
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height, Gravity.CENTER))
        if (showClose) {
            // Close calls finish() directly, so it leaves the page even when the web history could
            // still go back.
            bar.addView(barText("关闭") { finish() }, FrameLayout.LayoutParams(height * 2, height, Gravity.END))
        }
        return bar
    }

    private fun barText(label: String, onClick: () -> Unit) = TextView(this).apply {
        text = label
        gravity = Gravity.CENTER
        setTextColor(Color.DKGRAY)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        setOnClickListener { onClick() }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val KEY_URL = "Url"
        private const val KEY_TITLE = "Title"
        private const val KEY_SHOW_TITLE_BAR = "isShow"
        private const val KEY_SHOW_CLOSE = "isShowClose"

        private fun intent(context: Context, url: String?, title: String?, isShowClose: Boolean) =
            Intent(context, WebViewActivity::class.java)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_TITLE, title)
                .putExtra(KEY_SHOW_CLOSE, isShowClose)

        /** Opens [url] under [title]; nothing happens without a [context] or an url. */
        @JvmStatic
        fun start(context: Context?, url: String?, title: String?, isShowClose: Boolean) {
            if (context == null || url.isNullOrEmpty()) return
            val intent = intent(context, url, title, isShowClose)
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context such as the application context.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Opens [url] under [title] through [launcher], which hears when the page closes. */
        @JvmStatic
        fun startForResult(
            context: Context?,
            url: String?,
            title: String?,
            isShowClose: Boolean,
            launcher: ActivityResultLauncher<Intent>?,
        ) {
            // A null context, a null or empty url, or a null launcher makes this a no-op. The
            // activity never calls setResult, so the launcher's callback receives RESULT_CANCELED
            // when the page closes.
            if (context == null || url.isNullOrEmpty() || launcher == null) return
            launcher.launch(intent(context, url, title, isShowClose))
        }
    }
}
