package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * A rain round's coins when the rain's 100 yuan are a few gold away: the gold scored and the gold
 * still missing; the button closes it and runs [onNext].
 */
@SuppressLint("ViewConstructor")
class RedFallResultCoinDiffDialog(
    activity: Activity,
    private val gold: Int,
    private val chaGold: String,
    private val onNext: () -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.red_fall_coin_title)
        findViewById<TextView>(R.id.tvDialogMessage).text = context.getString(R.string.red_fall_coin_diff_message, gold, chaGold)
        findViewById<View>(R.id.tvDialogCancel).visibility = View.GONE
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(R.string.red_fall_take)
            setOnClickListener { dismiss(); onNext() }
        }
    }
}
