/*
 * Answers camera-permission questions for callers that request CAMERA: the array to pass to a
 * request, whether it is already granted, and whether a rationale should be shown first.
 */
package com.garrilix.smzs.dw

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object CameraPermissionHelper {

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
        // With one permission in the array, all{} returns exactly that permission's grant state.
        return permissions.all { p ->
            ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED
        }
    }
}
