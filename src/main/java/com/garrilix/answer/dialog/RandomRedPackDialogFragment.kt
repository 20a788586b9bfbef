/*
 * Keeps the packet's title and whether opening needs a video in fields that showDialog sets and
 * initView reads when the view is built; the listener learns which button closed it.
 */
package com.garrilix.answer.dialog

import android.view.View
import androidx.fragment.app.FragmentManager

/** The challenge's red packet: open it (through a video when it asks for one) or close it. */
class RandomRedPackDialogFragment : AnswerTipDialogFragment() {

    interface OnRedPackListener {
        fun onClose()
        fun onOpen()
    }

    private var listener: OnRedPackListener? = null
    private var title = ""
    private var isAd = false

    fun setListener(listener: OnRedPackListener) {
        this.listener = listener
    }

    override fun initView(view: View) {
        bindTip(view, title, "恭喜获得一个闯关红包，打开存入钱包", if (isAd) "看视频开红包" else "开", { listener?.onClose() }) { listener?.onOpen() }
    }

    /**
     * Sets both fields before showOnce, so the new view shows them; if the dialog is already
     * added, the values are stored but not shown.
     */
    fun showDialog(manager: FragmentManager, tag: String, title: String, isAd: Boolean) {
        this.title = title
        this.isAd = isAd
        showOnce(manager, tag)
    }

    companion object {
        fun newInstance() = RandomRedPackDialogFragment()
    }
}
