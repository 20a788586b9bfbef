/*
 * Wraps one Baidu LocationClient that feeds fixes into locationData and offers location-permission
 * checks. start() marks the helper started, creates the client once through startLocation(), then
 * applies options and starts it through setLocationOption(). Each fix arrives in
 * onReceiveLocation() and is posted to locationData on the main dispatcher. stop() halts updates
 * but keeps the client, so the next start() skips creation and only reapplies options.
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

object BDLocationHelper : BDAbstractLocationListener() {

    @SuppressLint("StaticFieldLeak")
    private var mLocationClient: LocationClient? = null
    /**
     * Set once the client exists and never reset, so startLocation() creates at most one client
     * and registers the listener once.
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
            // Asks for a fix every 1000 ms, so locationData updates about once a second while
            // started.
            setScanSpan(1000)
            setIsNeedAddress(true)
            setOpenGps(true)
            setLocationNotify(false)
            setIgnoreKillProcess(false)
            // 5 * 60 * 1000 = 300000 ms, a five-minute Wi-Fi cache timeout.
            setWifiCacheTimeOut(5 * 60 * 1000)
            setEnableSimulateGps(false)
            setIsNeedLocationDescribe(true)
            setIsNeedAltitude(true)
        }
        // The option is applied before start() is called; both calls do nothing while mLocationClient
        // is null.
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
        // The application context is stored rather than the caller's, so this long-lived object
        // holds no Activity.
        val client = LocationClient(context.applicationContext)
        client.registerLocationListener(this)
        mLocationClient = client
    }

    fun start(context: Context) {
        if (isStarted) return
        // The flag is set before the attempt and stays true if it throws, so later calls return
        // early until stop() clears it.
        isStarted = true

        try {
            startLocation(context)
            setLocationOption()
        } catch (t: Throwable) {
            // LiveData.setValue needs the main thread, so start() must be called there for this
            // failure path.
            locationData.value = null
        }
    }

    fun shouldShowPermissionRationale(activity: Activity): Boolean {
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
     * Keeps the client and isInited, so a later start() only reapplies options. Exceptions from
     * stop() are swallowed.
     */
    fun stop() {
        // Cleared before the client is stopped, so a later start() proceeds even if stop() throws.
        isStarted = false
        try {
            mLocationClient?.stop()
        } catch (e: Throwable) {
        }
    }
    fun hasLocationPermission(context: Context): Boolean {
        // Both coarse and fine location must be granted; coarse alone yields false.
        return permissions.all { p ->
            ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED
        }
    }
}
