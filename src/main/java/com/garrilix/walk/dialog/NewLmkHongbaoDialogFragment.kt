/*
 * Shows a reward popup that opens a reward video when its button is tapped, or when an optional
 * countdown runs out. Callers use showDialog, which stores the task id, position and countdown
 * before show() so that initView can read them. initView wires both buttons and starts the
 * countdown only for a positive time. The countdown coroutine checks isStopped each second, and
 * the close button sets that flag to end the countdown. Closing also posts a GoldCloseEvent right
 * away, even when the dismissal itself is delayed.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.model.AppConfigModel
import com.garrilix.walk.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsAgent
import unnamed.AppLogger
import unnamed.AppUtils
import unnamed.RunnableTask
import unnamed.TaskUtils

class NewLmkHongbaoDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Only a close click sets this flag, and it is never cleared, so once the popup is closed it
     * cannot open itself.
     */
    private var stopFlag = false
    private var taskId: String? = null

    val isStopped: Boolean get() = stopFlag

    /**
     * Stays at -1 unless showDialog sets it, and a value of zero or less means no countdown.
     */
    private var countDownTime: Long = -1L

    private var position: Int = 0

    companion object {
        fun newInstance(): NewLmkHongbaoDialogFragment {
            val args = Bundle()
            val fragment = NewLmkHongbaoDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The reward request is sent before the popup is dismissed, using the taskId and
            // position saved by showDialog.
            R.id.btnLay -> {
                AnalyticsAgent.onEvent(AppConstants.appContext, "redpacket-click", "redpacket-popup-click", "零门槛红包弹窗-开启")
                requestReward()
                dismissSelf()
                AnalyticsAgent.getInstance().onEvent(mContext, "homepg_flowhbopen_click")
            }
            R.id.closeIv -> {
                stopFlag = true
                AnalyticsAgent.onEvent(AppConstants.appContext, "redpacket-click", "redpacket-popup-click", "零门槛红包弹窗-关闭")
                // When both config checks match, the dismissal waits 1500 ms; otherwise it happens
                // at once.
                if (AppConfigModel.mAppConfigBean.xxlWrongClickSwitch == 1
                    && AppUtils.getAppType() == 111
                ) {
                    TaskUtils.postDelayed(object : RunnableTask() {
                        override fun run() {
                            dismissSelf()
                        }
                    }, 1500L)
                } else {
                    dismissSelf()
                }
                // The close event is posted at once, even when the dismissal above is delayed.
                EventBus.getDefault().post(GoldCloseEvent("零门槛红包领取", false))
            }
        }
    }

    override fun initView(view: View) {
        logTag = "NewLmkHongbaoDialogFragment"
        val btnLay = view.findViewById<View>(R.id.btnLay)
        closeIv = view.findViewById<ImageView>(R.id.closeIv)

        closeIv.setOnClickListener(this)
        btnLay.setOnClickListener(this)

        btnLay.visibility = View.VISIBLE
        btnLay.animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_double_btn_anim)

        if (countDownTime > 0L) {
            startAutoClick(view)
        }
    }

    private fun startAutoClick(view: View) {
        val descTv = view.findViewById<TextView>(R.id.descTv)
        descTv.visibility = View.VISIBLE
        // Whole seconds are kept and the rest is dropped, so 3500 ms gives 3 and 500 ms gives 0.
        val times = (countDownTime / 1000L).toLong()
        descTv.text = "${times}s后自动开启"


        // Posting to the view defers the coroutine until the view has been attached.
        descTv.post { launchAutoClick(descTv, times, view) }
    }

    private fun launchAutoClick(tv: TextView, times: Long, parentView: View) {
        // The fragment's lifecycleScope cancels this loop when the fragment is destroyed.
        lifecycleScope.launch {
            var t: Long = times
            // Because this is a do-while, the first value always shows. With 3 the label reads 3,
            // 2, 1, one second each, and the button opens after three seconds; with 0 it shows 0
            // and opens after one second.
            do {
                tv.text = "${t}s后自动开启"
                delay(1000L)
                --t
            } while (t > 0L && !isStopped)

            if (!isStopped) {
                // This reuses the button's click path, so an automatic open logs the same events
                // and requests the same reward as a tap.
                onClick(parentView.findViewById(R.id.btnLay))
            } else {
                tv.visibility = View.INVISIBLE
            }
        }
    }

    private fun dismissSelf() {
        dismissSelf(true)
    }

    private fun requestReward() {
        val rewardVideoParam = RewardVideoParam()
        rewardVideoParam.type = 23000
        rewardVideoParam.taskId = taskId
        rewardVideoParam.position = position
        requestRewardVideo(rewardVideoParam)
    }

    fun showDialog(fragmentManager: FragmentManager?, tag: String?, taskId: String?, position: Int, countDownTime: Long) {
        this.taskId = taskId
        this.position = position
        this.pageName = "零门槛红包弹窗"
        this.countDownTime = countDownTime
        // This throws if fragmentManager is null, because of the !! operator.
        show(fragmentManager!!, tag)
        AppLogger.d(logTag, "taskId = $taskId")
        AnalyticsAgent.onEvent(AppConstants.appContext, "redpacket-click", "redpacket-popup-show", "开启零门槛红包弹窗")
    }


    override fun getLayoutId() = R.layout.dialog_new_lmk_hong_bao

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
