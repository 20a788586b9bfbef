/*
 * Checks the single CAMERA permission. getPermissions() supplies the array to request,
 * hasCameraPermission() reports whether it is granted, and shouldShowCameraRationale() reports
 * whether the system wants an explanation shown before asking again.
 */
package com.garrilix.smzs.dw

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object CameraPermissionChecker {

    private val permissions = arrayOf(
        Manifest.permission.CAMERA
    )

    fun getPermissions(): Array<String> = permissions

    fun shouldShowCameraRationale(activity: Activity): Boolean {
        return permissions.all { permission ->
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }
    }

    fun hasCameraPermission(context: Context): Boolean {
        return permissions.all { p ->
            ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED
        }
    }
}
