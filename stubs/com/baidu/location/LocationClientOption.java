// Stand-in for the Baidu Location SDK (com.baidu.location), which no Maven registry serves.
package com.baidu.location;

/**
 * The options of a {@link LocationClient}, set through the SDK's obfuscated setters. The stand-in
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

    /** setLocationMode. */
    public void Ӎ(LocationMode mode) { locationMode = mode; }

    /** setCoorType, e.g. "bd09ll". */
    public void Ꭶ(String type) { coorType = type; }

    /** setFirstLocType. */
    public void ଲ(FirstLocType type) { firstLocType = type; }

    /** setScanSpan in ms. */
    public void ಧ(int span) { scanSpan = span; }

    /** setIsNeedAddress. */
    public void ı(boolean need) { needAddress = need; }

    /** setOpenGps. */
    public void ঢ(boolean open) { openGps = open; }

    /** setLocationNotify. */
    public void ᆽ(boolean notify) { locationNotify = notify; }

    /** setIgnoreKillProcess. */
    public void ʑ(boolean ignore) { ignoreKillProcess = ignore; }

    /** setWifiCacheTimeOut in ms. */
    public void ᅣ(int timeOut) { wifiCacheTimeOut = timeOut; }

    /** setEnableSimulateGps. */
    public void Ѭ(boolean enable) { enableSimulateGps = enable; }

    /** setIsNeedLocationDescribe. */
    public void ཝ(boolean need) { needLocationDescribe = need; }

    /** setIsNeedAltitude. */
    public void Է(boolean need) { needAltitude = need; }
}
