/*
 * Turns the device's tilt into a horizontal distance and an object height, guides the user through
 * the measuring steps, and opens a result page with the numbers. The orientation-sensor callback
 * keeps updating currentAngle and distance. The "next" clicks read those two values at each step,
 * advance the step counter and finally build the result bundle. Two modes are supported: mode 0
 * uses two aims, and mode 1 uses three aims starting from the ground. refreshStepView resets step
 * to 0, and it runs on a mode switch, a height change and a return from the result page. Both
 * result launchers must be registered in initView before anything can open the result or tutorial
 * pages.
 */
package com.garrilix.znsm.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.aiznsm.ToolMeasureResultBean
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolMeasureDistanceBinding
import com.garrilix.znsm.ui.dialog.ModifyHeightDialog
import com.garrilix.znsm.viewmodel.ToolMeasureDistanceViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs
import kotlin.math.tan
import unnamed.AnalyticsAgent
import unnamed.GsonUtils
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils

class ToolMeasureDistanceFragment :
    BaseVmDbFragment<ToolMeasureDistanceViewModel, ToolMeasureDistanceBinding>(),
    SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    /**
     * The user's height in cm, read from preferences with a default of 160. Every distance is
     * derived from it, so changing it changes all later readings.
     */
    private var height = SpUtils.getInt("measure_user_height", 160)
    private var tiltAngle = 0f
    private var bottomRecordHeight = 0f
    private var topRecordHeight = 0f
    private var resultHeight = 0f
    private var resultDistance = 0f
    /**
     * The position within the current mode's sequence. It keeps rising after the result opens, and
     * later clicks do nothing until refreshStepView sets it back to 0.
     */
    private var step = 0
    /**
     * Counts sensor events so the on-screen text is refreshed only on every fifth event, while the
     * angle and distance values update on every event.
     */
    private var sampleCount = 0
    /**
     * The latest horizontal distance in cm, computed in onSensorChanged as height × tan(angle). It
     * is copied into resultDistance when the user confirms a step.
     */
    private var distance = 0f
    private var bottomAngle: Float = 0f
    private var topAngle: Float = 0f
    private var measureData: String? = null

    private var mode: Int = 0 // 0：先对准物体底部，1：先对准物体正下方的地面

    private var decimalFormat: DecimalFormat? = null
    var clickData: ToolScanMainModel.Result.Type.MyList? = null
        private set
    private var showAdDialog: Boolean = false

    /**
     * The latest absolute pitch in degrees. The step methods snapshot it as bottomAngle or
     * topAngle at the moment of the click.
     */
    private var currentAngle :Float=0f

    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private var webBackLauncher: ActivityResultLauncher<Intent>? = null

    override fun createObserver() {
        // When the view model reports an unlock, the result page opens with whatever values are
        // currently stored, without going through the step logic.
        mViewModel.unlockLiveData.observe(this) {
            openResultPage()
        }
    }
     override fun initView(savedInstanceState: Bundle?) {
        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "cj-camera-show")
        requestCameraPermission()
        decimalFormat = DecimalFormat(".00", DecimalFormatSymbols(Locale.US))
        // The scanned item comes in as JSON under "measure_data". It is re-serialized below with
        // isShowAdDialog filled in, and that copy is what gets passed on to the result page.
        clickData = GsonUtils.fromJson(activity?.intent?.getStringExtra("measure_data"), ToolScanMainModel.Result.Type.MyList::class.java)
        clickData?.let {
            // Ad gating applies only when the item has is_tan_ad_unlock equal to 1 and
            // shouldShowAd agrees. Otherwise it stays false, including when clickData is null.
            showAdDialog =
                if (it.is_tan_ad_unlock == 1) shouldShowAd() else false
        }
        clickData?.isShowAdDialog = showAdDialog
        measureData = GsonUtils.toJson(clickData)

        // On return from the result page, the ad flag is cleared, the step view is reset for the
        // same mode so a new measurement can begin, and a persistent return counter is
        // incremented.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            showAdDialog = false
            refreshStepView(mode)
            val sbjgfhpsjm_cqp_rate =
                AppConfigModel.mAppConfigBean.sbjgfhpsjm_cqp_rate
            val zntcsbfhgl_count =
                SpUtils.getInt("tool_back_from_result_count", 0)
            SpUtils.putInt("tool_back_from_result_count", zntcsbfhgl_count + 1)

        }

        // Counts returns from the tutorial page. When the count reaches the configured number, the
        // counter resets and an interstitial is shown. For example, with the number set to 3, the
        // first two returns store 1 and 2, and the third matches, stores 0 and shows ad 10034.
        webBackLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.e("devtag", "web back----")
            val cljcfhpsjm_cp_num =
                AppConfigModel.mAppConfigBean.cljcfhpsjm_cp_num
            val zntcbteback_count =
                SpUtils.getInt("back_from_jc_count", 0)
            SpUtils.putInt("back_from_jc_count", zntcbteback_count + 1)

            // A configured number of zero or below disables the interstitial, but the counter
            // still keeps rising.
            if (cljcfhpsjm_cp_num > 0) {
                if ((zntcbteback_count + 1) == cljcfhpsjm_cp_num) {
                    SpUtils.putInt("back_from_jc_count", 0)
                    val activity: FragmentActivity = requireActivity()
                    showInterstitialAd(activity, 10034)
                }
            }
        }

        StatusBarUtils.setTransparent(activity)
        StatusBarUtils.setLightMode(activity)
        ViewPaddingUtils.setPaddingTop(
            mDatabind.flTranslucent,
            StatusBarUtils.getStatusBarHeight(activity)
        )
        mDatabind.setClickHandler(ClickHandler())
        mDatabind.leftTab.isSelected = true
        mDatabind.rightTab.isSelected = false
        mDatabind.modeBtn.text = "您的身高:${height}cm"
        mDatabind.measureBtn.text = "下一步"

        mDatabind.tipTv.text = Html.fromHtml("<font color='#ffffff'>将靶心对准物体的</font><font color='#FDDC26'>底部</font><font color='#ffffff'>后点击下一步</font>")


        sensorManager =
            activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Values[1] of this sensor is the pitch in degrees, which onSensorChanged reads. UI-rate
        // delivery is enough because the text is throttled anyway.
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
        // The height dialog opens automatically only on the first visit. The flag is written right
        // after, so later visits rely on the height button instead.
        if (SpUtils.getBoolean("is_first_enter_measure", true)) {
            showModifyHeightDialog(height)
            SpUtils.putBoolean("is_first_enter_measure", false)
        }
    }

    /**
     * An ad is due only when all of these hold: the item's ad is not marked finished today, its
     * per-type counter is 0, no free uses remain, and its adType is not 0.
     */
    private fun shouldShowAd(): Boolean {
        return !SpUtils.getBoolean("${clickData?.aiType}_ad_finish_today", false) &&
                SpUtils.getInt(
                    "${clickData?.aiType}",
                    0
                ) == 0 &&
                SpUtils.getInt("new_free_num", 0) <= 0 && clickData?.adType != 0
    }


    override fun onDestroyView() {
        super.onDestroyView()
        mDatabind.cameraView.destroy()
        // Unregistering here stops sensor callbacks from writing into bindings of a destroyed
        // view.
        sensorManager?.unregisterListener(this)
    }

    inner class ClickHandler {
                //设置身高
                fun onHeightClick() {
                    if (!ClickUtils.isValidClick()) return
                    showModifyHeightDialog(height)
                }

                //点击下一步
                fun onNextClick() {
                    // Repeated taps are dropped by the click throttle, so a double tap cannot skip
                    // a measuring step.
                    if (!ClickUtils.isValidClick()) return
                    AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "cj-camera-click")
                    // The view model receives the current item before the step runs, so it is
                    // already in place if the unlock path later opens the result page.
                    mViewModel.scanItem = clickData
                    if (mode==0){
                        recordNextStep()
                    }else{
                        nextStepClick()
                    }

                }
                //点击关闭
                fun onClose() {
                    val activity = activity
                    if (activity != null) {
                        activity.finish()
                    }

                }

                fun onModeChanged(newMode: Int) {
                    // Switching tabs is not throttled. It discards any partial measurement by
                    // resetting the step and the shown results.
                    refreshStepView(newMode)
                }
                fun openTutorial() {
                    if (!ClickUtils.isValidClick()) return
                    WebViewActivity.startForResult(
                        context,
                        AppConfigModel.mAppConfigBean
                            .zncj_jaocheng_url,
                        "测量教程",
                        false,
                        webBackLauncher
                    )
                }

    }

    //切换模式刷新下一步
    private fun refreshStepView(newMode: Int) {

        // Mode 0 asks first for the object's bottom, and mode 1 asks first for the ground directly
        // below the object. The prompt text here must match what recordNextStep or nextStepClick
        // expects at step 0.
        mDatabind.tipTv.text = if (newMode == 0) Html.fromHtml("<font color='#ffffff'>将靶心对准物体的</font><font color='#FDDC26'>底部</font><font color='#ffffff'>后点击下一步</font>") else Html.fromHtml("<font color='#ffffff'>将靶心对准物体</font><font color='#FDDC26'>正下方的地面</font><font color='#ffffff'>后点击下一步</font>")
        mDatabind.measureBtn.text = "下一步"

        requireView().findViewById<TextView>(R.id.result_distance).text = "结果水平距离：0cm"
        requireView().findViewById<TextView>(R.id.result_height).text = "物体高度：0cm"

        mode = newMode
        // Because step returns to 0, any angles captured earlier are overwritten by the next
        // sequence.
        step = 0
        mDatabind.leftTab.isSelected = newMode == 0
        mDatabind.rightTab.isSelected = newMode == 1
    }

    private fun showModifyHeightDialog(initNewHeight: Int) {
        // Nothing is shown if the fragment is detached. The callback saves the new height, updates
        // the label and restarts the steps, because distances taken with the old height would no
        // longer match.
        val activity = activity ?: return
        val popup: BasePopupView = XPopup.Builder(activity).dismissOnTouchOutside(false)
            .hasShadowBg(true).asCustom(
            ModifyHeightDialog(

                activity,
                initNewHeight
            ) { _, newHeight ->
                height = newHeight
                SpUtils.putInt("measure_user_height", newHeight)
                mDatabind.modeBtn.text = "您的身高:${newHeight}cm"
                refreshStepView(mode)
            }
        )
        popup.show()
    }

    //下一步
    private fun nextStepClick(){
        // Mode 1, step 0: the user aims at the ground under the object, so the current distance is
        // taken as the horizontal distance to it. For example, with height 160 and pitch 45°, the
        // distance is 160 × tan 45° = 160 cm.
        if (step == 0) {
             resultDistance = distance
             requireView().findViewById<TextView>(R.id.result_distance).text =
                 "结果水平距离：" + resultDistance + "cm"
            mDatabind.measureBtn.text = "下一步"
            mDatabind.tipTv.text = Html.fromHtml("<font color='#ffffff'>将靶心对准物体的</font><font color='#FDDC26'>底部</font><font color='#ffffff'>后点击下一步</font>")
        }
        if (step == 1) {
            mDatabind.measureBtn.text = "确定"
            mDatabind.tipTv.text = Html.fromHtml("<font color='#ffffff'>将靶心对准物体的</font><font color='#FDDC26'>顶部</font><font color='#ffffff'>后点击确定</font>")
            // Mode 1, step 1: the bottom height offset is the distance divided by tan(angle), kept
            // positive. With a distance of 200 and a bottom angle of 45°, this gives 200 / 1 =
            // 200.
            bottomAngle = currentAngle
            bottomRecordHeight =
                resultDistance / tan(bottomAngle * Math.PI / 180).toFloat()
            if (bottomRecordHeight < 0) {
                bottomRecordHeight = -bottomRecordHeight
            }
            Log.e("devtag", "bottomRecordHeight:" + bottomRecordHeight)
        }
        if (step == 2) {
            //计算结果
            topAngle = currentAngle
            // Mode 1, step 2: the same formula applied to the top aim. With a distance of 200 and
            // a top angle of 80°, this gives 200 / 5.671 ≈ 35.27.
            topRecordHeight = resultDistance / tan(topAngle * Math.PI / 180).toFloat()
            if (topRecordHeight < 0) {
                topRecordHeight = -topRecordHeight
            }
            Log.e("devtag", "topRecordHeight:$topRecordHeight")
            Log.e("devtag", "bottomAngle:$bottomAngle")
            Log.e("devtag", "topAngle:$topAngle")
            // The first matching branch wins. A bottom angle of 45° with a top angle of 80° gives
            // |200 − 35.27| = 164.73. A bottom angle over 90° with a top angle under 90° also
            // falls into this first branch. If no branch matches, resultHeight keeps its previous
            // value.
            if (bottomAngle > 0 && topAngle < 90) {
                resultHeight =
                    abs(bottomRecordHeight - topRecordHeight)
            } else if (bottomAngle > 90 && topAngle > 90) {
                resultHeight =
                    abs(topRecordHeight - bottomRecordHeight)
            } else if (bottomAngle > 0 && bottomAngle < 90 && topAngle > 90) {

                resultHeight =
                    abs(topRecordHeight + bottomRecordHeight)

            } else if (bottomAngle == 90f) {
                resultHeight = abs(topRecordHeight)
            } else if (topAngle == 90f) {
                resultHeight = abs(bottomRecordHeight)
            }
            requireView().findViewById<TextView>(R.id.result_height).text =
                "物体高度：" + resultHeight + "cm"

            //打开结果页面
            openResultPage()
        }
        // The increment happens after the step's work, so a single click runs exactly one step's
        // block.
        step++
    }

    private fun recordNextStep() {

        // Integer arithmetic: 160 × 4 / 5 gives 128. This height is used as the base from which
        // the top aim is measured.
        val pxHeight = height * 4 / 5
        // Mode 0, step 0: the bottom angle and the horizontal distance are both captured together
        // from the single aim at the object's bottom.
        if (step == 0) {
            bottomAngle = currentAngle
            resultDistance = distance
            requireView().findViewById<TextView>(R.id.result_distance).text =
                "结果水平距离：" + resultDistance + "cm"
            mDatabind.measureBtn.text = "确定"
            mDatabind.tipTv.text = Html.fromHtml("<font color='#ffffff'>将靶心对准物体的</font><font color='#FDDC26'>顶部</font><font color='#ffffff'>后点击确定</font>")
        }
        if (step == 1) {
            topAngle = currentAngle

            // Mode 0, step 1: the vertical offset to the top is the distance divided by tan(top
            // angle), kept positive. With a distance of 160 and a top angle of 60°, this gives 160
            // / 1.732 ≈ 92.38.
            var angleHeight = resultDistance / tan(topAngle * Math.PI / 180).toFloat()
            if (angleHeight < 0) {
                angleHeight = -angleHeight
            }
            // Angles past 90° add the offset to the base height, and smaller angles subtract it.
            // In the example above, 60° gives |128 − 92.38| = 35.62.
            resultHeight = abs(
                if (currentAngle > 90) pxHeight + angleHeight else pxHeight - angleHeight
            )
            requireView().findViewById<TextView>(R.id.result_height).text =
                "物体高度：" + resultHeight + "cm"

            openResultPage()
        }
        step++
    }

    private fun openResultPage() {

        val resultBean = ToolMeasureResultBean()
        resultBean.height = (height)
        // Angles are rounded to two decimals through the ".00" pattern with US symbols, so the
        // decimal point is always a dot. If the text parses back to NaN, 0 is stored instead.
        resultBean.bottomAngle = if (decimalFormat?.format(bottomAngle)
                ?.toFloat()?.isNaN() == true
        ) 0f else decimalFormat?.format(bottomAngle)?.toFloat()
        resultBean.topAngle = if (decimalFormat?.format(topAngle)
                ?.toFloat()?.isNaN() == true
        ) 0f else decimalFormat?.format(topAngle)?.toFloat()
        // Centimetres are converted to metres and then rounded. For example, 164.73 becomes
        // 1.6473, which formats as "1.65" and is stored as 1.65. A value of 0.5 formats as ".50",
        // which still parses to 0.5.
        resultBean.targetHeight = if (decimalFormat?.format(resultHeight / 100)
                ?.toFloat()?.isNaN() == true
        ) 0f else decimalFormat?.format(resultHeight / 100)?.toFloat()
        resultBean.targetDistance = if (decimalFormat?.format(
                resultDistance / 100
            )?.toFloat()?.isNaN() == true
        ) 0f else decimalFormat?.format(resultDistance / 100)?.toFloat()

        // The original item JSON travels along with the result, so the result page receives the
        // same data, including the ad flag.
        val bundle = Bundle().apply {
            putString("result_data", GsonUtils.toJson(resultBean))
            putString("measure_data", measureData)
        }
        // Started through resultLauncher, so returning from the result page lands in its callback.
        // This is why the launcher must already be registered.
        BaseReplaceFragmentActivity.start(
            ToolMeasureDistanceResultFragment(),
            activity,
            bundle,
            resultLauncher!!
        )

    }



    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    private fun requestCameraPermission() {
        // The camera opens only if permission is already granted. Otherwise the request uses code
        // 100, which onRequestPermissionsResult matches.
        if (requireActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mDatabind.cameraView.setLifecycleOwner(this)
            mDatabind.cameraView.open()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                100
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera is reopened on every resume while permission is held, so it comes back after
        // the result or tutorial pages.
        if (requireActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mDatabind.cameraView.setLifecycleOwner(this)
            mDatabind.cameraView.open()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            100 -> {
                // An empty grantResults, which happens when the request is cancelled, is treated
                // as not granted.
                val hasCameraPermission = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                if (hasCameraPermission) {
                    mDatabind.cameraView.open()
                }
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // The absolute value of the pitch is used, so tilting up or down by the same amount gives
        // the same angle. A NaN reading falls back to 0.
        tiltAngle = abs(event?.values?.get(1)!!)
        if (java.lang.Float.isNaN(tiltAngle)) {
            tiltAngle = 0f
        }
        currentAngle=tiltAngle
        // The angle label is refreshed only on every fifth event, and it is formatted to two
        // decimals.
        if (sampleCount % 5 == 0) {
            mDatabind.angleTv.text =
                "镜头角度：" + String.format(Locale.CHINA, "%.2f", tiltAngle)
        }

        // The variable is reused to hold the distance, computed as height × tan(pitch). For
        // example, 160 × tan 60° ≈ 277.13 cm. Near 90° the tangent grows without bound.
        tiltAngle = (height * tan(tiltAngle * Math.PI / 180)).toFloat()
        if (tiltAngle < 0) {
            tiltAngle = -tiltAngle
        }
        distance = tiltAngle
        if (sampleCount % 5 == 0) {
            mDatabind.distanceTv.text =
                "与所测物体相距：" + String.format(
                    Locale.CHINA,
                    "%.2f",
                    tiltAngle
                ) + " cm"
        }

        // The counter is incremented last, so the first event (count 0) updates both labels
        // immediately.
        sampleCount++
    }



    override fun layoutId(): Int {
        return R.layout.tool_measure_distance
    }

    fun showInterstitialAd(activity: Activity, adId: Int) {
        InterFullSinglePresenter.getInstance(activity).showAd(adId, activity)
    }

}
