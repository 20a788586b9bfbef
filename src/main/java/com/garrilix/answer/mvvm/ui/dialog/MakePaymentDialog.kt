/*
 * Fills the common confirm layout itself instead of going through AnswerConfirmPopup. Each
 * constructor value picks the title, a message line or the button text, and null or empty values
 * fall back to string resources or are left out. Build collects the optional values through
 * chained setters, and create hands them to the constructor together with the money. The cancel
 * button is always hidden, so the dialog has one button.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * A withdrawal was paid: [money] yuan went to Alipay ([type] 0) or WeChat (1). [title] and
 * [content] replace the default title and add a line; [showTimes] shows [timesText] under it;
 * [confirmText] names the button, which closes the dialog and runs [onConfirm]. Also made by [Build].
 */
@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    activity: Activity,
    private val money: String,
    private val type: Int,
    private val title: String?,
    private val content: String?,
    private val showTimes: Boolean,
    private val timesText: String? = null,
    private val confirmText: String? = null,
    private val onConfirm: () -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        val channel = context.getString(if (type == 0) R.string.withdraw_pay_alipay else R.string.withdraw_pay_wechat)
        findViewById<TextView>(R.id.tvDialogTitle).text = title.takeUnless { it.isNullOrEmpty() } ?: context.getString(R.string.withdraw_payment_title)
        // The payment line always comes first. The content follows only when it is non-empty, and
        // the times text only when showTimes is on and it is non-empty. For example, money "10"
        // with no content and showTimes on with "剩余2次" gives two lines.
        val lines = listOfNotNull(
            context.getString(R.string.withdraw_payment_message, money, channel),
            content.takeUnless { it.isNullOrEmpty() },
            timesText.takeIf { showTimes && !it.isNullOrEmpty() },
        )
        findViewById<TextView>(R.id.tvDialogMessage).text = lines.joinToString("\n")
        findViewById<View>(R.id.tvDialogCancel).visibility = View.GONE
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            // A null or empty confirmText uses withdraw_payment_confirm; create always passes
            // null, so every dialog made by Build shows that default.
            text = confirmText.takeUnless { it.isNullOrEmpty() } ?: context.getString(R.string.withdraw_payment_confirm)
            setOnClickListener { dismiss(); onConfirm() }
        }
    }

    class Build {
        private var showTimes = false
        private var timesText: String? = null
        /**
         * Defaults to 1, which picks withdraw_pay_wechat; only setType(0) picks Alipay.
         */
        private var type = 1
        private var title: String? = null
        private var content: String? = null
        private var onConfirm: () -> Unit = {}

        fun setShowTimes(showTimes: Boolean, timesText: String) = apply { this.showTimes = showTimes; this.timesText = timesText }

        fun setType(type: Int) = apply { this.type = type }

        fun setTitle(title: String) = apply { this.title = title }

        fun setContent(content: String) = apply { this.content = content }

        fun setOnConfirmListener(onConfirm: () -> Unit) = apply { this.onConfirm = onConfirm }

        fun create(activity: Activity, money: String) = MakePaymentDialog(activity, money, type, title, content, showTimes, timesText, null, onConfirm)
    }
}
