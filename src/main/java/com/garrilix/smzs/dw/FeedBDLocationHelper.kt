/*
 * Runs its own Baidu LocationClient, whose fixes are published through its own locationData, with
 * matching location-permission checks. start() builds the client once in startLocation(), then
 * configures and starts it in setLocationOption(). Fixes reach onReceiveLocation() and are handed
 * to the main dispatcher before being stored. stop() only halts the client; isInited stays true.
 */
package com.garrilix.smzs.dw

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import kotlinx.coroutines.*
import kotlinx.coroutines.launch

object FeedBDLocationHelper : BDAbstractLocationListener() {

    @SuppressLint("StaticFieldLeak")
    private var mLocationClient: LocationClient? = null
    /**
     * Guards startLocation(); once true it is never cleared, so no second client or listener
     * registration happens.
     */
    private var isInited = false
    private val scope = MainScope()

    val locationData: MutableLiveData<BDLocation?> = MutableLiveData(null)

    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    fun getPermissions(): Array<String> = permissions

    @Volatile
    var isStarted : Boolean =false
    private set

    private fun setLocationOption() {
        val option = LocationClientOption().apply {
            setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
            setCoorType("bd09ll")
            setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC)
            // A scan span of 1000 ms requests continuous fixes roughly each second rather than a
            // single one.
            setScanSpan(1000)
            setIsNeedAddress(true)
            setOpenGps(true)
            setLocationNotify(false)
            setIgnoreKillProcess(false)
            // Timeout in ms: 5 * 60 * 1000 = 300000, five minutes.
            setWifiCacheTimeOut(5 * 60 * 1000)
            setEnableSimulateGps(false)
            setIsNeedLocationDescribe(true)
            setIsNeedAltitude(true)
        }
        // Option is set before start(); both are skipped while mLocationClient is null.
        mLocationClient?.setLocOption(option)
        mLocationClient?.start()
    }

    @Synchronized
    @Throws(Exception::class)
    fun startLocation(context: Context) {
        if (isInited) {
            return
        }
        isInited = true
        LocationClient.setAgreePrivacy(true)
        // applicationContext keeps the stored client from holding the Activity passed to start().
        val client = LocationClient(context.applicationContext)
        client.registerLocationListener(this)
        mLocationClient = client
    }

    fun start(context: Context) {
        if (isStarted) return
        isStarted = true

        try {
            startLocation(context)
            setLocationOption()
        } catch (t: Throwable) {
            // A failure leaves isStarted true and only republishes null, so observers see no
            // location.
            locationData.value = null
        }
    }

    fun shouldShowPermissionRationale(activity: Activity): Boolean {
        // Returns true only if a rationale applies to both coarse and fine; if either is false,
        // the result is false.
        return permissions.all { permission ->
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }
    }

    override fun onReceiveLocation(bdLocation: BDLocation?) {
        bdLocation?:return

        // LiveData value is set on the main dispatcher
        scope.launch(Dispatchers.Main) {
            locationData.value = bdLocation
        }
    }

    /**
     * Client and isInited are kept; stop() errors are swallowed.
     */
    fun stop() {
        // Reset first so start() can run again even when the client's stop() throws and is
        // swallowed.
        isStarted = false
        try {
            mLocationClient?.stop()
        } catch (e: Throwable) {
        }
    }
    fun hasLocationPermission(context: Context): Boolean {
        return permissions.all { p ->
            ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED
        }
    }
}
