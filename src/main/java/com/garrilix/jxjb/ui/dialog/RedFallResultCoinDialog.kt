package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * A rain round's coins, for a joined user with no rounds left today: the gold scored and its yuan;
 * the button closes it and runs [onNext].
 */
@SuppressLint("ViewConstructor")
class RedFallResultCoinDialog(
    activity: Activity,
    private val gold: Int,
    private val goldYuan: String,
    private val onNext: () -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.red_fall_coin_title)
        findViewById<TextView>(R.id.tvDialogMessage).text = context.getString(R.string.red_fall_coin_message, gold, goldYuan)
        findViewById<View>(R.id.tvDialogCancel).visibility = View.GONE
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(R.string.red_fall_take)
            setOnClickListener { dismiss(); onNext() }
        }
    }
}
