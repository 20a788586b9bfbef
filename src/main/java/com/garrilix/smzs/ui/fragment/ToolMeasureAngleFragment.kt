/*
 * Shows a live camera preview under an angle-measuring overlay. On confirm it takes a photo,
 * freezes it behind the overlay and saves a snapshot of the whole screen. The view model holds the
 * chosen tool entry, decides whether an ad must play before the next photo, and stores the
 * snapshot; its ad-availability LiveData drives the button icon. Camera and storage permissions
 * are requested with codes 100 and 101, and onRequestPermissionsResult then opens the camera or
 * runs the pending save. The result image's visibility acts as the mode flag: when it is visible a
 * measurement is finished, and both buttons return to live measuring through resetUi.
 */
package com.garrilix.smzs.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.view.isVisible
import com.garrilix.common.app.AppConstants
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.smzs.viewmodel.ToolMeasureAngleViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.FragmentToolMeasureAngleBinding
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import unnamed.AngleFormatter
import unnamed.AnalyticsAgent
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils

class ToolMeasureAngleFragment : BaseVmDbFragment<ToolMeasureAngleViewModel, FragmentToolMeasureAngleBinding>() {

    /**
     * Bitmap kept for a save that waits for storage permission. The picture callback first sets it
     * to the raw photo, and saveBitmap replaces it with the screen snapshot when permission is
     * missing.
     */
    private  var capturedBitmap: Bitmap? = null

    override fun layoutId(): Int =
        R.layout.fragment_tool_measure_angle

    override fun initView(savedInstanceState: Bundle?) {
        // Tool entry passed in under the "CLICK_DATA" key; it is null when the argument is absent,
        // and its adType must be non-null by the time an ad is shown.
        mViewModel.setCurrentList(arguments?.getParcelable<ToolScanMainModel.Result.Type.MyList>("CLICK_DATA"))
        StatusBarUtils.setTransparent(activity)
        StatusBarUtils.setLightMode(activity)
        // Pads the top bar by the status bar height so its contents sit below the transparent
        // status bar.
        ViewPaddingUtils.setPaddingTop(
            mDatabind.translucentLayout,
            StatusBarUtils.getStatusBarHeight(activity)
        )
        mDatabind.cameraView.addCameraListener(cameraListener)
        openCamera()
        // The Boolean result is not used here; resetUi makes the same call after each measurement.
        mViewModel.shouldShowAd()
        mDatabind.backImageView.setOnClickListener {
            // Ignore repeated clicks
            if (!ClickUtils.isValidClick()) {
                return@setOnClickListener
            }
            if (mDatabind.resultBitmapImageView.isVisible) {
                resetUi()
            } else {
                activity?.finish()
            }
        }
        // Fires as the overlay is dragged; the formatted angle is shown with a degree sign
        // appended.
        mDatabind.angleMeasureView.setMoveAngleCallBack {
            mDatabind.resultTextView.text = "${AngleFormatter.formatAngle(it)}°"
        }
        mDatabind.ensureTextView.setOnClickListener {
            if (!ClickUtils.isValidClick()) {
                return@setOnClickListener
            }
            if (mDatabind.resultBitmapImageView.isVisible) {
                resetUi()
            } else {
                // When an ad is due, the tap plays it instead of taking a photo; a later tap takes
                // the photo once shouldShowAd returns false.
                if (mViewModel.shouldShowAd()) {
                    mViewModel.showAd(requireActivity(),
                        AdActionCodes.ACTION_AD_COMPLETE,
                        mViewModel.getCurrentList()?.adType!!)
                    return@setOnClickListener
                }
                // Capture is asynchronous; the photo arrives in cameraListener.onPictureTaken.
                mDatabind.cameraView.takePicture()
            }
        }
        AnalyticsAgent.getInstance()
            .onEvent(AppConstants.appContext, "jdcl-camera-show")
    }

    private fun openCamera() {
        if (requireActivity().checkSelfPermission(Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            mDatabind.cameraView.setLifecycleOwner(this)
            mDatabind.cameraView.open()
        } else {
            // Code 100 is handled in onRequestPermissionsResult, which opens the camera once it is
            // granted.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
        }
    }

    private fun saveBitmap(bitmap: Bitmap) {
        if (requireActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            mViewModel.saveBitmap(bitmap)
        } else {
            // Held for the request-code-101 branch of onRequestPermissionsResult, which saves it.
            capturedBitmap = bitmap
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 101)
        }
    }

    /**
     * Returns to live measuring: hides the frozen photo, unlocks the overlay, and zeroes both the
     * drawn angle and its label.
     */
    private fun resetUi() {
        mDatabind.resultBitmapImageView.isVisible = false
        mDatabind.angleMeasureView.setEnable(true)
        mDatabind.ensureTextView.text = "拍照并保存"
        mDatabind.resultTextView.text = "0°"
        mDatabind.angleMeasureView.setmDegreeR(0f)
        // Forces the overlay to redraw at the zeroed angle.
        mDatabind.angleMeasureView.invalidate()
        mViewModel.shouldShowAd()
    }

    private var cameraListener = object : CameraListener() {
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            // Posting defers the work to the root view's message queue; toBitmap then decodes and
            // calls back with the photo.
            mDatabind.rootView.post {
                result.toBitmap { bitmap ->
                    capturedBitmap = bitmap
                    mDatabind.resultBitmapImageView.isVisible = true
                    mDatabind.angleMeasureView.setEnable(false)
                    mDatabind.resultBitmapImageView.setImageBitmap(bitmap)
                    mDatabind.ensureTextView.text = "重新测量"
                    // The saved image is a capture of the whole root view at its measured size, so
                    // it holds the frozen photo, the overlay and the angle label, not just the
                    // camera frame.
                    saveBitmap(
                        mViewModel.captureView(mDatabind.rootView,
                            mDatabind.rootView.measuredWidth,
                            mDatabind.rootView.measuredHeight))
                    // Counts one free use only after a photo was captured and passed to saving.
                    mViewModel.consumeFreeUse()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reopens the camera on resume only when camera permission is already granted.
        if (requireActivity().checkSelfPermission(Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        }
    }

    override fun createObserver() {
        // A true value puts the ad icon at the start of the confirm button; false passes 0, which
        // clears it.
        mViewModel.getAdAvailableLiveData().observe(this) { isNeedVideo ->
            mDatabind.ensureTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (isNeedVideo) R.mipmap.icon_measure_angle_ad else 0,
                0,
                0,
                0
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the camera together with the view.
        mDatabind.cameraView.destroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            // An interrupted request, with no results, is not a grant.
            if (grantResults.isNotEmpty() && grantResults.all {
                    it == PackageManager.PERMISSION_GRANTED
                }) {
                mDatabind.cameraView.open()
            }
        } else if (requestCode == 101) {
            // grantResults is not read here. capturedBitmap, the screen snapshot waiting for
            // permission, is saved if one exists.
            capturedBitmap?.let {
                mViewModel.saveBitmap(it)
            }
        }
    }
}
