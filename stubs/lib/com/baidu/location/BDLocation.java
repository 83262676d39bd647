/*
 * Plain stand-in for Baidu location: one position fix as LocationClient delivers it.
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String cityCode;

    BDLocation(double latitude, double longitude, String addrStr, String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The address of the fix, or null when the client was not asked for address details.
     */
    public String getAddrStr() {
        return addrStr;
    }

    /**
     * The Baidu city code of the fix, or null when the client was not asked for address details.
     */
    public String getCityCode() {
        return cityCode;
    }
}
