package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * A rain round's coins: the gold scored, the gold the server paid and its yuan, and for a user who
 * joined the rain ([isJoined]) that it counts towards the 100 yuan; the button closes it and runs
 * [onNext].
 */
@SuppressLint("ViewConstructor")
class RedFallResultCoinDiffFirstDialog(
    activity: Activity,
    private val gold: Int,
    private val resultGold: String,
    private val goldYuan: String,
    private val isJoined: Boolean,
    private val onNext: () -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.red_fall_coin_title)
        findViewById<TextView>(R.id.tvDialogMessage).text = context.getString(R.string.red_fall_coin_first_message, gold, resultGold, goldYuan) +
            if (isJoined) context.getString(R.string.red_fall_coin_joined) else ""
        findViewById<View>(R.id.tvDialogCancel).visibility = View.GONE
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(R.string.red_fall_take)
            setOnClickListener { dismiss(); onNext() }
        }
    }
}
