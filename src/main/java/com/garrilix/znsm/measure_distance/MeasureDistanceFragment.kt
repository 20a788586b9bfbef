/*
 * Estimates how far away an object is and how tall it is from the phone's tilt and the user's
 * stored height, shown over a live camera preview. The orientation sensor callback keeps
 * cameraAngle and groundDistance current. Each tap on the measure button freezes those values for
 * the step counted by measureStep, and mode chooses a two-tap or a three-tap sequence. The last
 * tap packs rounded results into a bundle and opens the result screen; returning from it resets
 * the sequence through setMeasureMode.
 */
package com.garrilix.znsm.measure_distance

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.aiznsm.ToolMeasureResultBean
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.PermissionTipHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.dialog.FeedPermissionHintDialog
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.MeasureDistanceBinding
import com.garrilix.znsm.ui.dialog.ModifyHeightDialog
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AnalyticsAgent
import unnamed.GsonUtils
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.tan

/**
 * The fragment is its own sensor listener: it is registered in initView and unregistered in
 * onDestroyView, so callbacks stop once the view is gone.
 */
class MeasureDistanceFragment : BaseVmDbFragment<BaseViewModel, MeasureDistanceBinding>(), SensorEventListener {
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private var webLauncher: ActivityResultLauncher<Intent>? = null
    private val tag = MeasureDistanceFragment::class.java.simpleName
    /**
     * Index of the next tap in the current sequence. It keeps growing past the last step, so extra
     * taps do nothing until setMeasureMode sets it back to 0.
     */
    private var measureStep = 0 // 测量步骤

    private var mSensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var decimalFormat: DecimalFormat? = null
    private var scanItem: ToolScanMainModel.Result.Type.MyList? = null
    /**
     * 0 selects the two-tap bottom-then-top measurement; any other value selects the three-tap
     * ground, bottom, top measurement.
     */
    private var mode = 0
    /**
     * Eye height in cm used for every distance, defaulting to 160. After creation only the height
     * dialog changes it.
     */
    private var userHeight = SpUtils.getInt("measure_user_height", 160)
    //镜头倾斜角度
    private var tiltAngle = 0f
    //水平距离
    private var horizontalDistance = 0f
    //最下面的角度(物体测量)
    private var bottomAngle = 0f
    //最上面的角度
    private var topAngle = 0f
    //最下面的测量高度(物体测量)
    private var bottomRecordHeight = 0f
    //最上面的测量高度
    private var topRecordHeight = 0f
    //物体高度
    private var objectHeight = 0f
    //记录镜头倾斜角度
    private var cameraAngle = 0f
    //记录与地面的距离
    private var groundDistance = 0f
    /**
     * Scan item JSON from the launching intent. It is later replaced by the re-encoded item
     * carrying isShowAdDialog and forwarded to the result screen.
     */
    private var measureData: String? = null

    /**
     * Counts sensor events so the labels refresh on every fifth reading, while the stored angles
     * update on each one.
     */
    private var sensorEventCount=0

    private var showAdDialog = false

    override fun layoutId(): Int {
        return R.layout.measure_distance
    }

    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "cj-camera-show")
        openCamera(true)
        decimalFormat = DecimalFormat(".00", DecimalFormatSymbols(Locale.US))

        // The intent must carry measure_data, because the !! below throws when it is missing.
        measureData = activity?.intent?.getStringExtra("measure_data")
        scanItem = GsonUtils.fromJson(measureData!!, ToolScanMainModel.Result.Type.MyList::class.java)
        scanItem?.apply {
            // shouldShowTanAd reads scanItem, which is already assigned above, so the flag
            // reflects this item's aiType and adType.
            this@MeasureDistanceFragment.showAdDialog = is_tan_ad_unlock == 1 && shouldShowTanAd()
            this.isShowAdDialog = this@MeasureDistanceFragment.showAdDialog
        }
        // Re-encoding keeps the updated flag in the string that openResultPage passes on.
        measureData = GsonUtils.toJson(scanItem)

        // Both launchers are registered during setup, before any tap can start the result or
        // tutorial screens that use them.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
           onMeasureResult(result)
        }
        webLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onWebBackResult(result)
        }

        StatusBarUtils.setTransparent(activity)
        StatusBarUtils.setLightMode(activity)

        ViewPaddingUtils.setPaddingTop(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(activity))
        mDatabind.setListener(ClickHandler())
        mDatabind.heightTv.isSelected = true
        mDatabind.switchTv.isSelected = false
        mDatabind.resetBtn.text = "身高:${userHeight}cm"
        mDatabind.tipTv.text = "将靶心对准物体的底部后点击确定"

        // 获取传感器管理器和方向传感器
        mSensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // onSensorChanged reads values[1] of this sensor as the camera tilt in degrees.
        sensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)

        // 注册传感器监听器
        mSensorManager?.registerListener(
            this,
            sensor,
            SensorManager.SENSOR_DELAY_UI
        )

        // The height dialog opens by itself only on the first entry, and the flag is cleared right
        // after it is shown.
        if (SpUtils.getBoolean("is_first_enter_measure", true)){
            showModifyHeightDialog(userHeight)
            SpUtils.putBoolean("is_first_enter_measure",false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The camera and the sensor listener are released together with the view, since both drive
        // mDatabind.
        mDatabind.cameraView.destroy()
        mSensorManager?.unregisterListener(this)
    }

    /**
     * Returning from the result page clears the ad flag and restarts the current mode at step 0.
     * It also counts the return in tool_back_from_result_count.
     */
    private fun onMeasureResult(result: ActivityResult) {
        showAdDialog = false
        setMeasureMode(mode)
        val unlockCount = AppConfigModel.mAppConfigBean.sbjgfhpsjm_cqp_rate
        //结果页返回次数+1
        SpUtils.putInt(
            "tool_back_from_result_count",
            SpUtils.getInt("tool_back_from_result_count", 0) + 1
        )
    }

    inner class ClickHandler {
        fun onClose() {
            activity?.finish()
        }

        fun openTutorial() {
            if (!ClickUtils.isValidClick()) {
                return
            }
            // The tutorial is opened through webLauncher, so its return reaches onWebBackResult.
            WebViewActivity.startForResult(
                this@MeasureDistanceFragment.context,
                AppConfigModel.mAppConfigBean.zncj_jaocheng_url,
                "测量教程",
                false,
                webLauncher
            )
        }

        fun onModeSelected(newMode: Int) {
            setMeasureMode(newMode)
        }

        fun onHeightClick() {
            if (!ClickUtils.isValidClick()) {
                return
            }
            showModifyHeightDialog(userHeight)
        }

        fun onMeasureClick() {
            if (!ClickUtils.isValidClick()) {
                return
            }
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "cj-camera-click")
            if (mode == 0) {
                measureBottomMode()
            } else {
                measureTopMode()
            }
        }
    }

    /**
     * Step 0 takes the horizontal distance while aiming at the ground under the object, step 1 the
     * angle to its bottom, and step 2 the angle to its top, followed by the height and the result
     * page.
     */
    private fun measureTopMode() {
        if (measureStep == 0) {
            horizontalDistance = groundDistance

            view!!.findViewById<TextView>(R.id.result_distance).text =
                "结果水平距离：${horizontalDistance}cm"
            mDatabind.tipTv.text = "将靶心对准物体的底部后点击确定"

        }
        if (measureStep == 1) {
            mDatabind.tipTv.text = "将靶心对准物体的顶部后点击确定"

            bottomAngle = cameraAngle

            //计算底部记录高度
            val tanValue = Math.tan(bottomAngle * Math.PI / 180.0).toFloat()

            // Vertical gap between eye level and the sighted point, found as distance /
            // tan(angle). For example, 300 cm at 70° gives 300 / 2.747 ≈ 109 cm. Negative tangents
            // past 90° are folded to a positive length.
            bottomRecordHeight = horizontalDistance / tanValue
            if (bottomRecordHeight < 0) {
                bottomRecordHeight = -bottomRecordHeight
            }
            
            Log.e("tester","bottomRecordHeight:"+bottomRecordHeight)
        }
        if (measureStep == 2) {

            topAngle = cameraAngle


            //计算顶部记录高度
            topRecordHeight = horizontalDistance / Math.tan(topAngle * Math.PI / 180.0).toFloat()
            if (topRecordHeight < 0) {
                topRecordHeight = -topRecordHeight
            }
            Log.e("tester","topRecordHeight:"+topRecordHeight)

            //计算物体高度
            Log.e("tester","bottomAngle:"+ bottomAngle)
            Log.e("tester","topAngle:"+ topAngle)

            // Branches are tried in order and the first match wins. If none matches, objectHeight
            // keeps its previous value. Example: bottom 109 cm and top 26 cm (70° and 85° at 300
            // cm) give 83 cm.
            when {
                bottomAngle > 0 && topAngle < 90 -> {
                    objectHeight = Math.abs(bottomRecordHeight - topRecordHeight)
                }
                bottomAngle > 90 && topAngle > 90 -> {
                    objectHeight = Math.abs(topRecordHeight - bottomRecordHeight)
                }
                bottomAngle > 0 && bottomAngle < 90 && topAngle > 90 -> {
                    objectHeight = Math.abs(topRecordHeight + bottomRecordHeight)
                }
                bottomAngle == 90f -> {
                    objectHeight = Math.abs(topRecordHeight)
                }
                topAngle == 90f -> {
                    objectHeight = Math.abs(bottomRecordHeight)
                }
            }

            view!!.findViewById<TextView>(R.id.result_height).text = "物体高度：${objectHeight}cm"
            openResultPage()
        }
        // The step is incremented after it is handled, so the step-2 branch runs on the third tap
        // only.
        measureStep++
    }

    private fun measureBottomMode() {
        // Base height is four fifths of userHeight with integer division: 160 gives 128, and 163
        // gives 652 / 5 = 130.
        val bottomHeight = (userHeight * 4 / 5)
        //底部点
        if (measureStep == 0) {
            // First tap: aim at the object's bottom, capturing the angle and the distance derived
            // from it.
            bottomAngle = cameraAngle
            horizontalDistance = groundDistance

            view!!.findViewById<TextView>(R.id.result_distance).text =
                "结果水平距离：${horizontalDistance}cm"
            mDatabind.tipTv.text = "将靶心对准物体的顶部后点击确定"
        }
        //顶部点
        if (measureStep == 1) {
            topAngle = cameraAngle

            //计算顶部记录高度
            val tanValue = Math.tan(topAngle * Math.PI / 180.0).toFloat()
            // topAngle was just copied from cameraAngle, so the check below tests the same
            // reading.
            var height = horizontalDistance / tanValue
            if (height < 0) {
                height = -height
            }
            // Past 90° the offset is added to bottomHeight; otherwise it is subtracted. Example:
            // 277 cm away at 80° gives 277 / 5.671 ≈ 49, and |128 − 49| = 79 cm.
            objectHeight = if (cameraAngle > 90) {
                Math.abs(bottomHeight + height)
            } else {
                Math.abs(bottomHeight - height)
            }

            view!!.findViewById<TextView>(R.id.result_height).text =
                "物体高度：${objectHeight}cm"

            //跳转测量结果页面
            openResultPage()
        }
        measureStep++
    }

    private fun openResultPage() {
        //跳转测量结果页面
        val resultData = ToolMeasureResultBean()
        resultData.height = userHeight
        // Angles are rounded to two decimals through decimalFormat, and a NaN result is stored as
        // 0f.
        resultData.bottomAngle = if (decimalFormat?.format(bottomAngle)?.toFloat()?.isNaN() == true) 0f else decimalFormat?.format(bottomAngle)?.toFloat()
        resultData.topAngle = if (decimalFormat?.format(topAngle)?.toFloat()?.isNaN() == true) 0f else decimalFormat?.format(topAngle)?.toFloat()
        // Dividing by 100 turns cm into m. With the ".00" pattern, 0.7913 formats as ".79", which
        // toFloat parses as 0.79.
        resultData.targetHeight = if (decimalFormat?.format(objectHeight / 100)?.toFloat()?.isNaN() == true) 0f else decimalFormat?.format(objectHeight / 100)?.toFloat()
        resultData.targetDistance = if (decimalFormat?.format(horizontalDistance / 100)?.toFloat()?.isNaN() == true) 0f else decimalFormat?.format(horizontalDistance / 100)?.toFloat()

        val args = Bundle()
        args.putString("result_data", GsonUtils.toJson(resultData))
        args.putString("measure_data", measureData)


        // resultLauncher is set here because initView registers it before any tap.
        BaseReplaceFragmentActivity.start(
            MeasureDistanceResultFragment(),
            activity,
            args,
            resultLauncher!!
        )
    }

    /**
     * 广告逻辑 计算触发弹窗
     */
    private fun shouldShowTanAd(): Boolean {
        // The ad shows only if all four conditions hold: the per-aiType finished-today flag is
        // false, new_free_num is not positive, the per-aiType counter is 0, and adType is not 0.
        val finish = SpUtils.getBoolean(scanItem?.aiType.toString() + "_ad_finish_today", false)
        val count = SpUtils.getInt(scanItem?.aiType.toString(), 0)
        var newFreeNum = SpUtils.getInt("new_free_num", 0)
        return !finish && newFreeNum <= 0 && count == 0 && scanItem?.adType != 0
    }

    override fun onResume() {
        super.onResume()
        // Calling openCamera again on each resume reopens the preview after access is granted in
        // system settings. It returns at once if the camera is already open.
        openCamera(true)
    }

    private fun onWebBackResult(result: ActivityResult) {
        Log.e("tester","web back----")
        val unlockCount = AppConfigModel.mAppConfigBean.cljcfhpsjm_cp_num
        // Counts returns from the tutorial. When the count reaches a positive threshold, it is
        // reset and an interstitial shows, so a threshold of 3 gives one on the 3rd, 6th and 9th
        // returns. A threshold of 0 or less never shows one.
        val k = SpUtils.getInt("back_from_jc_count", 0) + 1
        SpUtils.putInt("back_from_jc_count", k)
        if (unlockCount > 0 && k >= unlockCount) {
            SpUtils.putInt("back_from_jc_count", 0)
            val cp_position = 10034
            showInterstitialAd(requireActivity(), cp_position)
        }
    }

    fun showInterstitialAd(activity: Activity, its_id: Int) {
        InterFullSinglePresenter.getInstance(activity).showAd(its_id, activity)
    }

    private fun showModifyHeightDialog(height: Int) {
        activity?.apply {
            XPopup.Builder(this).apply {
                dismissOnTouchOutside(false)
                hasShadowBg(true)
                ModifyHeightDialog(activity!!, height){_, height->
                    userHeight = height
                    SpUtils.putInt("measure_user_height", height)
                    mDatabind.resetBtn.text = "身高:${userHeight}cm"
                    setMeasureMode(mode)
                }.let {
                    this.asCustom(it)
                    it.show()
                }
            }
        }
    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        //获取传感器的值
        val value = sensorEvent?.values?.get(1)!!
        tiltAngle = Math.abs(value.toDouble()).toFloat()
        // 处理NaN情况
        if (tiltAngle.isNaN()) {
            tiltAngle = 0f
        }
        // cameraAngle keeps the angle, because tiltAngle is reused below to hold the distance.
        cameraAngle = tiltAngle

        if (sensorEventCount % 5 == 0) {
            mDatabind.angleTv.text =
                "镜头角度：${String.format(Locale.CHINA, "%.2f", tiltAngle)}"
        }

        //(cm)
        tiltAngle = (userHeight * tan(tiltAngle * Math.PI / 180)).toFloat()
        if (tiltAngle < 0) {
            tiltAngle = -tiltAngle
        }
        groundDistance = tiltAngle
        if (sensorEventCount % 5 == 0) {
            mDatabind.distanceTv.text =
                "与所测物体相距：${String.format(Locale.CHINA, "%.2f", tiltAngle)} cm"
        }
        sensorEventCount++
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    private fun setMeasureMode(newMode: Int) {
        mDatabind.tipTv.text = if (newMode == 0) {
            "将靶心对准物体的底部后点击确定"
        } else {
            "将靶心对准物体正下方的地面后点击确定"
        }

        // Only the on-screen results are reset; stored angles and heights stay until the next
        // steps overwrite them.
        view!!.findViewById<TextView>(R.id.result_distance).text = "结果水平距离：0cm"
        view!!.findViewById<TextView>(R.id.result_height).text = "物体高度：0cm"
        mode = newMode
        measureStep = 0
        mDatabind.heightTv.isSelected = newMode == 0
        mDatabind.switchTv.isSelected = newMode == 1
    }

    private fun openCamera(needTip: Boolean) {
        if (mDatabind.cameraView.isOpened) {
            return
        }
        val hasPermission = requireActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        // First-request flag, stored under the class name. It is cleared once a permission request
        // returns an answer.
        val isFirstRequest = SpUtils.getBoolean(tag, true)
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)

        if (!hasPermission) {
            // Not granted, asked before and no rationale to show is treated as a permanent denial.
            // The user is offered the app settings page instead, and the camera view is told not
            // to request permission itself.
            if (!isFirstRequest && !shouldShowRationale) {
                if (needTip) {
                    XPopup.Builder(activity).asCustom(
                        FeedPermissionHintDialog(activity as Activity, {
                            // 去开启权限：打开系统设置页面
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        })
                    ).show()
                }
                mDatabind.cameraView.setRequestPermissions(false)
            } else {
                // Request code 100 is matched in onRequestPermissionsResult. A tip is shown 500 ms
                // later and dismissed when the result arrives.
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)

                lifecycleScope.launch {
                    delay(500)
                    // 帮助用户开启权限
                    PermissionTipHelper.show(activity as Activity, getString(com.garrilix.feed.scan.R.string.camera_permission_message))

                }
            }

        } else {
            mDatabind.cameraView.setLifecycleOwner(this)
            mDatabind.cameraView.open()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            // An empty result means the request was cancelled, so the first-request flag stays set
            // and the next attempt asks again.
            if (grantResults.isNotEmpty()) {
                SpUtils.putBoolean(tag, false)
            }
            PermissionTipHelper.dismiss()

            // 检查权限结果
            val isGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            // The camera opens only when every requested permission was granted.
            if (isGranted) {
                // 权限已授予，可以使用相机
                mDatabind.cameraView.open()
            }
        }
    }

    override fun createObserver() {

    }

}
