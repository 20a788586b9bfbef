/*
 * Hosts a JLWebView under a 48 dp title bar built in code, with a back label and the system back
 * key both stepping through the page history. start() packs the URL and title into the intent.
 * onCreate reads them back and loads the URL only when it is non-empty, and onDestroy releases the
 * web view.
 */
package com.garrilix.common.webview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import unnamed.DimensionUtils

/**
 * A plain web page: the "web_url" extra under a title bar with the "web_title" extra and a back
 * button; "web_titlebar_bg_is_alpha" makes the title bar see-through.
 */
class WebActivity : AppCompatActivity() {

    private lateinit var webView: JLWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val height = DimensionUtils.dp2px(this, 48)
        val bar = FrameLayout(this).apply {
            // start() never sets this extra, so pages opened through start() get a white bar.
            setBackgroundColor(if (intent.getBooleanExtra(KEY_ALPHA_BAR, false)) Color.TRANSPARENT else Color.WHITE)
            addView(TextView(context).apply {
                text = "返回"
                gravity = Gravity.CENTER
                setTextColor(Color.DKGRAY)
                setOnClickListener { onBackPressed() }
            }, FrameLayout.LayoutParams(height * 2, height, Gravity.START))
            addView(TextView(context).apply {
                text = intent.getStringExtra(KEY_TITLE).orEmpty()
                setTextColor(Color.BLACK)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                maxLines = 1
                gravity = Gravity.CENTER
            }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height, Gravity.CENTER))
        }
        webView = JLWebView(this, this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            // Height 0 with weight 1 lets the web view take all the height left under the bar.
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        intent.getStringExtra(KEY_URL)?.takeIf { it.isNotEmpty() }?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        // Steps back through the web history first; only when no history is left does the activity
        // close.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val KEY_URL = "web_url"
        private const val KEY_TITLE = "web_title"
        private const val KEY_ALPHA_BAR = "web_titlebar_bg_is_alpha"

        /** Opens [url] under [title]; nothing happens without a [context] or an url. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, url: String?, title: String? = "") {
            if (context == null || url.isNullOrEmpty()) return
            val intent = Intent(context, WebActivity::class.java)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_TITLE, title)
            // A non-Activity context has no task to join, so Android needs FLAG_ACTIVITY_NEW_TASK
            // to start the page from it.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
