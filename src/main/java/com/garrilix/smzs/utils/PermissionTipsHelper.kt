/*
 * Shows a popup near the top of an activity explaining why a file or camera permission is
 * requested, and removes it on demand. showTips builds and shows the popup, then stores it in the
 * shared popupWindow field. dismissPopup dismisses that stored popup and clears the field.
 */
package com.garrilix.smzs.utils

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import unnamed.DimensionUtils
import com.garrilix.tool.scan.R

object PermissionTipsHelper {

    /**
     * Holds the popup most recently created by showTips; it is null before the first call and
     * after dismissPopup.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Chosen once, when the object is first used, by whether the device runs API 29 or above.
     */
    private val fileTipText: String =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) "为了能正常读取设备信息，保证你能正常保存图片、视频和缓存信息到手机上使用，我们会向系统申请“读取手机状态和写入外部存储卡权限”。"
        else "为了能正常读取设备号码，保证您能正常保存图片、视频或者缓存信息到手机上使用，我们会向系统申请“读取手机状态和写入外部存储卡权限”。"
    private val cameraTipText: String =
        "为了实现扫一扫、设置头像、设置个人主贡背景、发送带图或视频的音乐动态和私信功能，需要访问您的拍摄照片和录制权限，您如果拒绝开启，将无法使用上述功能。"

    fun dismissPopup() {
        popupWindow?.let {
            it.dismiss()
            popupWindow = null
        }
    }

    fun showTips(activity: Activity?, type: PermissionType) {
        activity ?: return
        val decorView = activity?.window ?: return
        val contentView: View =
            LayoutInflater.from(activity).inflate(R.layout.window_permissions_tips, null)
        val textTxtView = contentView.findViewById<TextView>(R.id.textTv)
        val text = when (type) {
            PermissionType.FILE -> fileTipText
            PermissionType.CAMERA -> cameraTipText
        }
        textTxtView.text = text
        val perWindow = PopupWindow(
            contentView,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, true
        )
        perWindow.isTouchable = true

        // Returns false for every event, so no touch is consumed here and each one goes on to the
        // popup's normal handling.
        perWindow.setTouchInterceptor { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_OUTSIDE -> {
                    false
                }

                else -> false
            }
        }
        // A transparent background, with the popup focusable, lets a touch outside close it.
        perWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        try {
            // Shown centered at the top, 50 dp down. A failure to show is only printed, and the
            // popup is stored anyway.
            perWindow.showAtLocation(decorView.decorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, DimensionUtils.dp2px(activity, 50f))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        popupWindow = perWindow
    }

    enum class PermissionType {
        CAMERA, FILE
    }
}
