package com.garrilix.answer.dialog

import android.view.View

/** How to answer: select a space, tap a character; right ones stay, wrong ones show red until tapped away. */
class IdiomGuideDialogFragment : AnswerTipDialogFragment() {

    override fun initView(view: View) {
        bindTip(view, "如何答题", "点击空格选中，再点击下方的字填入。\n填对的字会锁定，填错的字显示为红色，点击即可撤回。\n填对所有空格即闯过本关。", "我知道了", null) {}
    }

    companion object {
        fun newInstance() = IdiomGuideDialogFragment()
    }
}
