package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.common.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * Tells the user a video is about to play; after [SHOW_MILLIS] it closes itself and runs [onFinish]
 * (which starts the video).
 */
@SuppressLint("ViewConstructor")
class ADTransitionDialog(
    activity: Activity,
    private val onFinish: () -> Unit,
) : CenterPopupView(activity) {

    private val finishTask = Runnable {
        if (isShow) {
            dismiss()
            onFinish()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).visibility = View.GONE
        findViewById<TextView>(R.id.tvDialogMessage).setText(R.string.ad_transition_message)
        findViewById<View>(R.id.llDialogButtons).visibility = View.GONE
    }

    override fun onShow() {
        super.onShow()
        postDelayed(finishTask, SHOW_MILLIS)
    }

    override fun onDismiss() {
        super.onDismiss()
        removeCallbacks(finishTask)
    }

    companion object {
        const val SHOW_MILLIS = 1000L

        /** Shows the transition over [activity], then runs [onFinish]; nothing without an activity. */
        fun showTransition(activity: Activity?, onFinish: () -> Unit) {
            if (activity == null) return
            XPopup.Builder(activity).asCustom(ADTransitionDialog(activity, onFinish)).show()
        }
    }
}
