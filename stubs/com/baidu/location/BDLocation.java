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

    /** The longitude. */
    public double getLongitude() {
        return mLongitude;
    }

    /** The latitude. */
    public double getLatitude() {
        return mLatitude;
    }

    /** The city name. */
    public String getCity() {
        return mCity;
    }

    /** The administrative area code of the district. */
    public String getAdCode() {
        return mAdCode;
    }
}
