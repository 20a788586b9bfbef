/*
 * Shows the red envelope rain sign result screen in one of two layouts, chosen by the payType
 * argument. With payType 1 or 2, the avatar layout is shown and payType goes to the view model.
 * Otherwise, the result layout shows 100 minus the stored random_money, and a config-driven
 * countdown can start. Tapping the ensure button or the end of the countdown finishes the host
 * activity and starts RedEnvelopRainFallingFragment. Each redSignInfo value from the view model is
 * animated as a count-up, and onDestroyView stops the timer and the animator.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import com.garrilix.common.app.AppConstants
import com.garrilix.common.model.AppConfigModel
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainSignViewModel
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedEnvelopRainSignBinding

import unnamed.AnalyticsAgent
import unnamed.ImageLoader2
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.clickWithTrigger

class RedEnvelopRainSignFragment : BaseVmDbFragment<RedEnvelopRainSignViewModel, FragmentRedEnvelopRainSignBinding>() {
    /**
     * Readable from outside but set only by startAutoJumpTimer. It stays null when the auto-jump
     * time is zero or less.
     */
    var countDownTimer: CountDownTimer? = null
        private set

    /**
     * Kept so onDestroyView can cancel the count-up; each call to animateMoney replaces it.
     */
    private var valueAnimator: ValueAnimator? = null

    override fun initView(savedInstanceState: Bundle?) {
        Log.e("devtag", "展示red sign----" + this)
        // The event is logged only when is_first_sign is already true. Its last argument names the
        // dialog variant, picked by the same payType 1 or 2 test used below.
        if (SpUtils.getBoolean("is_first_sign", false)) {
            AnalyticsAgent.onEvent(
                AppConstants.appContext,
                "redpacketrain-firstenroll",
                "redpacketrain-fistenroll-show",
                if (arguments?.getInt("payType", 0) == 1 || arguments?.getInt("payType", 0) == 2) "你已获得99元弹窗" else "去抢红包弹窗"
            )
        }
        // 沉浸式
        activity?.let {
            StatusBarUtils.setLightMode(it)
            StatusBarUtils.setTransparent(it)
        }
        // This is null without arguments, and 0 when the key is missing; either way the
        // result-layout branch runs.
        val payType = arguments?.getInt("payType", 0)
        // Cancelling the timer first stops its onFinish from starting the falling fragment a
        // second time.
        mDatabind.ensureTv.clickWithTrigger {
            countDownTimer?.cancel()
            activity?.finish()
            BaseReplaceFragmentActivity.start(RedEnvelopRainFallingFragment(),activity)
        }
        //立即提现展示
        if (payType == 1 || payType == 2) {
            ImageLoader2.loadImage(context, SpUtils.getString("bind_avatar", ""), mDatabind.avatarIv)
            mDatabind.avatarLayout.visibility = View.VISIBLE
            mDatabind.resultLayout.visibility = View.GONE
            // payType is 1 or 2 here, so the string passed is "1" or "2".
            mViewModel.setPayType(payType.toString())
        } else {
            ImageLoader2.loadImage(context, SpUtils.getString("bind_avatar", ""), mDatabind.resultAvatarIv)
            mDatabind.resultLayout.visibility = View.VISIBLE
            mDatabind.avatarLayout.visibility = View.GONE
            // A value with a dot is parsed as Float, otherwise as Int, and unparsable text counts
            // as 0. For example, "12.5" shows 87.5 and "30" shows 70.
            if(SpUtils.getString("random_money", "0").contains(".")){
                var m =  SpUtils.getString("random_money", "0").toFloatOrNull()
                if(m == null){
                    m = 0f
                }
                mDatabind.remainTv.text = (100 - m).toString()
            }else{
                var m =  SpUtils.getString("random_money", "0").toIntOrNull()
                if(m == null){
                    m = 0
                }
                mDatabind.remainTv.text = (100 - m!!).toString()
            }
            // A null config or a time of 0 or less skips the countdown and leaves a fixed button
            // label.
            if ( (AppConfigModel.mAppConfigBean?.auto_jump_time ?: 0) * 1000L > 0) {
                startAutoJumpTimer()
            }else{
                mDatabind.ensureTv.text = "去抢红包"
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_red_envelop_rain_sign
    }


    override fun createObserver() {
        // The guide flag is stored before animating. A dot in uGold's text selects the Float path
        // with two decimals; otherwise the Int path with none is used.
        mViewModel.redSignInfo.observe(this) {
            SpUtils.putBoolean("is_red_sign_in_guide", true)
            if (it?.uGold.toString().contains(".")) {
                animateMoney(mDatabind.moneyTv, it?.uGold!!.toFloat(), 1000)
            } else {
                animateMoney(mDatabind.moneyTv, it?.uGold!!.toInt(), 1000)
            }
        }
    }



    private fun startAutoJumpTimer() {
        // The config time is in seconds, so 5 becomes 5000 ms, ticking every 1000 ms.
        val time = (AppConfigModel.mAppConfigBean.auto_jump_time * 1000).toLong()
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so adding 1 shows the seconds left counting from
                // the full value; at 4999 ms the label shows 5s.
                mDatabind.ensureTv.text = "去抢红包(${millisUntilFinished / 1000 + 1}s)"
            }

            // This takes the same exit path as the ensure tap: finish the host activity and pass
            // the falling fragment to BaseReplaceFragmentActivity.start.
            override fun onFinish() {
                countDownTimer?.cancel()
                activity?.finish()
                BaseReplaceFragmentActivity.start(RedEnvelopRainFallingFragment(),activity)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Stopping both here keeps their callbacks from touching mDatabind or activity after the view
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
        valueAnimator?.cancel()
        valueAnimator?.addUpdateListener(null)
    }

    private fun animateMoney(animTv: TextView, number: Number, duration: Long) {
        valueAnimator = ValueAnimator.ofFloat(0f, number.toFloat()).setDuration(duration)
        // This builds "%1$01.2f" for Float and "%1$01.0f" otherwise, so 12.5 counts up to "12.50".
        val format = "%1$01." + (if (number is Float) "2" else "0") + "f"
        // The count starts slowly and speeds up toward the target over duration ms.
        valueAnimator?.interpolator = AccelerateInterpolator()
        valueAnimator?.addUpdateListener { animator ->
            animTv.text = String.format(format, animator.animatedValue)
            // The animation stops once the text equals the number formatted the same way.
            if (String.format(format, number.toFloat()) == animTv.text.toString()) {
                // Since formatted text is compared, the match can come before the final frame;
                // with the Int format, an animated 9.6 already prints "10".
                valueAnimator?.cancel()
                activity?.finish()
                BaseReplaceFragmentActivity.start(RedEnvelopRainSignFragment(),activity)
            }
        }
        valueAnimator?.start()
    }

}
