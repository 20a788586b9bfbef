/*
 * Shows how many task videos a withdrawal still waits for, with a confirm button that runs the
 * callback. Instances come only from the nested Build, which gives payType and the callback
 * defaults. The message fills its format arguments in the order needed count, amount, channel,
 * then today's count.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The day's task videos a withdrawal of [money] waits for ([dayVideo] of [needVideo] watched);
 * "去完成" closes it and runs the callback (the next video). Made by [Build].
 */
@SuppressLint("ViewConstructor")
class WithdrawTaskDialog private constructor(
    activity: Activity,
    private val money: String,
    private val dayVideo: Int,
    private val needVideo: Int,
    private val payType: Int,
    private val callback: () -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        // payType 0 means Alipay and any other value means WeChat, so Build's default of 1 names
        // WeChat.
        val channel = context.getString(if (payType == 0) R.string.withdraw_pay_alipay else R.string.withdraw_pay_wechat)
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.withdraw_task_title)
        findViewById<TextView>(R.id.tvDialogMessage).text =
            context.getString(R.string.withdraw_task_message, needVideo, money, channel, dayVideo)
        // Cancel only closes the dialog and never runs the callback.
        findViewById<TextView>(R.id.tvDialogCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(R.string.withdraw_task_confirm)
            // Dismisses before running the callback, so the next video plays without this popup on
            // top.
            setOnClickListener { dismiss(); callback() }
        }
    }

    /** [setPayType]: 0 Alipay, 1 WeChat. */
    class Build {
        /**
         * The defaults are WeChat and a no-op callback, so create works even when neither setter
         * was called.
         */
        private var payType = 1
        private var callback: () -> Unit = {}

        /**
         * Each setter returns the builder, so calls can be chained before create.
         */
        fun setPayType(payType: Int) = apply { this.payType = payType }

        fun setCallback(callback: () -> Unit) = apply { this.callback = callback }

        fun create(activity: Activity, money: String, dayVideo: Int, needVideo: Int) =
            WithdrawTaskDialog(activity, money, dayVideo, needVideo, payType, callback)
    }
}
