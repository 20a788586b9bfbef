/*
 * Uses the orientation sensor's pitch to tell the user how far the phone is from horizontal or
 * vertical, over a live camera preview. initView opens the camera, or asks for permission with
 * code 100, and registers this fragment as a sensor listener. onDestroyView unregisters the
 * listener and destroys the camera. Each sensor event takes the absolute pitch, rounds it to two
 * decimals, rotates a shape view by that value and picks a hint text from it. The base
 * BaseViewModel is used, and no observers are set.
 */
package com.garrilix.smzs.ui.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import com.garrilix.common.app.AppConstants
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.FragmentToolMeasureVerticalBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AnalyticsAgent
import unnamed.StatusBarUtils
import unnamed.ViewOffsetHelper
import unnamed.ViewPaddingUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class ToolMeasureVerticalFragment : BaseVmDbFragment<BaseViewModel, FragmentToolMeasureVerticalBinding>(),
    SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    /**
     * Fixed "0.00" pattern with US symbols, so the output uses a dot as separator and parses back
     * with toFloat.
     */
    private var decimalFormat: DecimalFormat? = null

    override fun layoutId(): Int =
        R.layout.fragment_tool_measure_vertical

    override fun initView(savedInstanceState: Bundle?) {
        decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
        StatusBarUtils.setTransparent(activity)
        StatusBarUtils.setLightMode(activity)
        ViewPaddingUtils.setPaddingTop(
            mDatabind.translucentLayout,
            StatusBarUtils.getStatusBarHeight(activity))
        openCamera()

        sensorManager =
            activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // TYPE_ORIENTATION reports degrees; values[1] is pitch, in the range -180 to 180.
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        // Delivered at the SENSOR_DELAY_UI rate; the listener stays registered until
        // onDestroyView, including while the fragment is paused.
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)

        mDatabind.backImageView.setOnClickListener {
            activity?.finish()
        }
        AnalyticsAgent.getInstance()
            .onEvent(AppConstants.appContext, "czjy-camera-show")
    }

    private fun openCamera() {
        if (requireActivity().checkSelfPermission(Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            mDatabind.cameraView.setLifecycleOwner(this)
            mDatabind.cameraView.open()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
        }

    }

    /**
     * Reopens the camera on each resume only when permission is already granted, so no request is
     * made from here.
     */
    override fun onResume() {
        super.onResume()
        if (requireActivity().checkSelfPermission(Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDatabind.cameraView.destroy()
        sensorManager?.unregisterListener(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request is handled, and opening needs every requested permission
        // granted.
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults.all {
                    it == PackageManager.PERMISSION_GRANTED
                }) {
                mDatabind.cameraView.open()
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // The sign is dropped, so tilting either way by the same amount gives the same value, in
        // the range 0 to 180.
        val pitchValue = event!!.values[1].run { Math.abs(this) }
        val formatPitchValue = decimalFormat?.format(pitchValue)
        // The round trip through two-decimal text quantises the value, e.g. pitch -45.678 becomes
        // 45.68; a result that parses as NaN falls back to 0.
        val value =
            if (formatPitchValue != null && formatPitchValue.toFloat().isNaN())
                0f
            else decimalFormat!!.format(pitchValue).toFloat()
        // Both 3D rotations are set on every event from the screen scale factor; only the in-plane
        // rotation below follows the sensor.
        mDatabind.fadeShapeView.rotationX = (ViewOffsetHelper.getScaleFactor(requireContext()) * 180)
        mDatabind.fadeShapeView.rotationY = (ViewOffsetHelper.getScaleFactor(requireContext()) * 3000)
        mDatabind.fadeShapeView.rotation = value
        // Checks run in order. Values under 0.5 round to 0 and read as horizontal; 89.5 up to
        // 90.49 round to 90 and read as vertical. E.g. 30.25 asks for a left turn of 59.75, and
        // 135.2 for a right turn of 45.20. Exactly 180 matches no branch, so the previous text
        // stays.
        when {
            Math.round(value) == 0 || value == 0f -> {
                mDatabind.diffAngleTextView.text = "当前处于水平"
            }
            Math.round(value) == 90 || value == 90f -> {
                mDatabind.diffAngleTextView.text = "当前处于垂直"
            }
            value > 0f && value < 90f -> {
                mDatabind.diffAngleTextView.text =
                    "请向左旋转${decimalFormat?.format((90f - value))}°"
            }
            value > 90f && value < 180f -> {
                mDatabind.diffAngleTextView.text =
                    "请向右旋转${decimalFormat?.format((value - 90f))}°"

            }
        }

    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun createObserver() {
    }
}
