// Stand-in for the Baidu Location SDK (com.baidu.location), which no Maven registry serves.
package com.baidu.location;

/** One location fix: coordinates, city and administrative area code. */
public class BDLocation {

    private double mLongitude;
    private double mLatitude;
    private String mCity;
    private String mAdCode;

    public BDLocation() {
    }

    public BDLocation(double longitude, double latitude, String city, String adCode) {
        mLongitude = longitude;
        mLatitude = latitude;
        mCity = city;
        mAdCode = adCode;
    }

    /** The longitude (obfuscated name of getLongitude). */
    public double צ() {
        return mLongitude;
    }

    /** The latitude (obfuscated name of getLatitude). */
    public double ı() {
        return mLatitude;
    }

    /** The city name (obfuscated name of getCity). */
    public String ಊ() {
        return mCity;
    }

    /** The administrative area code of the district. */
    public String getAdCode() {
        return mAdCode;
    }
}
