// Stand-in for the Baidu Location SDK (com.baidu.location), which no Maven registry serves.
package com.baidu.location;

/**
 * The options of a {@link LocationClient}, set through the SDK's setters. The stand-in
 * keeps them; only the coordinate type and the address flag change what a fix carries.
 */
public class LocationClientOption {

    /** How the position is found. */
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    /** What the first fix favours. */
    public enum FirstLocType { SPEED_IN_FIRST_LOC, ACCURACY_IN_FIRST_LOC }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    FirstLocType firstLocType = FirstLocType.SPEED_IN_FIRST_LOC;
    int scanSpan;
    boolean needAddress;
    boolean openGps;
    boolean locationNotify;
    boolean ignoreKillProcess = true;
    int wifiCacheTimeOut;
    boolean enableSimulateGps;
    boolean needLocationDescribe;
    boolean needAltitude;

    /** The location mode. */
    public void setLocationMode(LocationMode mode) { locationMode = mode; }

    /** The coordinate type, e.g. "bd09ll". */
    public void setCoorType(String type) { coorType = type; }

    /** What the first fix favours. */
    public void setFirstLocType(FirstLocType type) { firstLocType = type; }

    /** Time between fixes in ms. */
    public void setScanSpan(int span) { scanSpan = span; }

    /** Whether a fix carries its address. */
    public void setIsNeedAddress(boolean need) { needAddress = need; }

    /** Whether GPS is used. */
    public void setOpenGps(boolean open) { openGps = open; }

    /** Whether a GPS fix is reported at once. */
    public void setLocationNotify(boolean notify) { locationNotify = notify; }

    /** Whether stop leaves the service process running. */
    public void setIgnoreKillProcess(boolean ignore) { ignoreKillProcess = ignore; }

    /** How long a cached Wi-Fi fix is used, in ms. */
    public void setWifiCacheTimeOut(int timeOut) { wifiCacheTimeOut = timeOut; }

    /** Whether simulated GPS fixes are accepted. */
    public void setEnableSimulateGps(boolean enable) { enableSimulateGps = enable; }

    /** Whether a fix carries a description of the place. */
    public void setIsNeedLocationDescribe(boolean need) { needLocationDescribe = need; }

    /** Whether a fix carries its altitude. */
    public void setIsNeedAltitude(boolean need) { needAltitude = need; }
}
