package com.garrilix.answer.dialog

import android.view.View
import androidx.fragment.app.FragmentManager

/** A withdraw level was reached: its money waits in the wallet; closing it runs the close listener. */
class PassTxTaskDialogFragment : AnswerTipDialogFragment() {

    private var onClose: () -> Unit = {}

    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    override fun initView(view: View) {
        bindTip(view, "闯关提现任务", "恭喜达成提现关卡！\n可在钱包中提现闯关奖励", "继续闯关", { onClose() }) { onClose() }
    }

    /** Shows the dialog unless it shows already; [cancelable] lets back close it. */
    fun showDialog(manager: FragmentManager, tag: String, cancelable: Boolean) {
        isCancelable = cancelable
        showOnce(manager, tag)
    }

    companion object {
        fun newInstance() = PassTxTaskDialogFragment()
    }
}
