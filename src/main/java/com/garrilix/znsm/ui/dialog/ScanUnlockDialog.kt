/*
 * Shows a centered popup that offers to unlock a scan feature by watching a video, and reports the
 * user's choice through callback. When ԯ runs, it dims the background and binds the content view.
 * It then wires the close icon to report 0 and the confirm text to report 1, and fills topTv with
 * a headline chosen by scanType. Both click paths call dismiss before invoking callback.
 */
package com.garrilix.znsm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.DialogScanUnLockBinding
import unnamed.TrackEvent

@SuppressLint("ViewConstructor")
class ScanUnlockDialog(
    activity: Activity,
    private val scanType: Int,
    // 0: closed, 1: chose to watch a video to unlock
    private val callback: (Int) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Stays null until ԯ binds contentView; the listeners and headline are set only when that bind
     * returns a binding.
     */
    var binding: DialogScanUnLockBinding? = null

    var timer: CountDownTimer? = null
    var autoTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_scan_un_lock
    }

    @TrackEvent(key = "NUWelfare-show", name = "NUWelfare", desc = "展示次数")
    @SuppressLint("SetTextI18n")
    override fun ԯ() {
        super.ԯ()
        //背景灰色
        val window = dialog
        if (window != null) {
            // The !! throws a NullPointerException if the popup's window or its attributes are
            // null, even though dialog itself was checked.
            val params = window.window?.attributes!!
            //背景灰色
            params.dimAmount = 0.7f
            // Assigning the edited attributes back to the window is what applies the 0.7 dim
            // amount.
            dialog?.window?.attributes = params
            // FLAG_DIM_BEHIND makes the window manager use dimAmount to darken everything behind
            // the popup.
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        binding = DataBindingUtil.bind(contentView)
        if(binding != null){
            binding!!.closeIv.setOnClickListener {
                handleClose(it)
            }
            binding!!.ensureTv.setOnClickListener(object : View.OnClickListener {
                @TrackEvent(key = "NUWelfare-open", name = "NUWelfare", desc = "点击看视频解锁的次数")
                override fun onClick(view: View) {
                    dismiss()
                    callback.invoke(1)
                }
            })
            // topTv is nullable in the binding, so the headline is written only when the bound
            // layout has that view.
            binding!!.topTv?.run {
                // Each listed scanType maps to a fixed headline, some split over two lines by \n;
                // for example 104 yields two lines, while an unlisted value such as 105 falls to
                // else and sets empty text.
                val text = when (scanType) {
                    101 -> "免费扫描识别文字"
                    104 -> "饭前拍一拍\n识别每顿菜品热量"
                    106 -> "不认识的植物拍一拍\n一键识别"
                    107 -> "拍照扫描\n动物百科全知道"
                    108 -> "万物皆可拍\n一键识别所有物体"
                    109 -> "智能上色\n恢复老照片色彩"
                    110 -> "多主体识别\n识别不同物体品类"
                    111 -> "手写文字识别\n支持多种字迹"
                    112 -> "拍照辨识上万种果蔬"
                    201 -> "对准豆子拍照\n智能统计数量"
                    202 -> "对准竹签底部\n一键拍照计数"
                    203 -> "对准钢筋底部\n一键拍照计数"
                    207 -> "车型识别\n辨别品牌、型号、年份"
                    303 -> "语音识别\n支持多种语言翻译"
                    401 -> "证件扫描\n生成1:1复印件"
                    402 -> "智能拍照\n计算物体高度距离"
                    else -> ""
                }
                setText(text)
            }
        }

    }


    /**
     * Dismisses first, then reports 0 to callback; the view argument is not read.
     */
    private fun handleClose(it: View?) {
        dismiss()
        callback.invoke(0)
    }

}
