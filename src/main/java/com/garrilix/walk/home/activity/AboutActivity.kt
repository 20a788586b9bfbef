/*
 * Builds its screen in code, with no layout file: a white, horizontally centred column of text
 * lines. The lines are a back row, the app label, the version and, if there is one, the filing
 * number. Every line comes from the line helper, which sets only the text, colour and sp size.
 */
package com.garrilix.walk.home.activity

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.helper.AppInfoHelper
import com.garrilix.common.utils.AppVersionUtils

/**
 * The About page of the user centre: the app's name, its version and its filing number, with a back
 * button.
 */
class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 24 dp in pixels, used as the page padding; at density 2.0 this is 48 px.
        val padding = (24 * resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
            // The back row is full width with its text at the start, so it sits at the left while
            // the other lines stay centred.
            addView(line("返回", 15f, Color.DKGRAY).apply {
                gravity = Gravity.START
                setOnClickListener { finish() }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(line(applicationInfo.loadLabel(packageManager).toString(), 22f, Color.BLACK).apply {
                // The title gets twice the padding above it (96 px at density 2.0) and half below
                // it.
                setPadding(0, padding * 2, 0, padding / 2)
            })
            addView(line("版本号：V${AppVersionUtils.getVersionName()}", 15f, Color.GRAY))
            // An empty filing number adds no line at all.
            AppInfoHelper.getFilingNumber().takeIf { it.isNotEmpty() }?.let {
                addView(line(it, 13f, Color.GRAY))
            }
        })
    }

    private fun line(text: String, sizeSp: Float, color: Int) = TextView(this).apply {
        this.text = text
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    }
}
