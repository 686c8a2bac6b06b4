/*
 * Plain stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry here):
 * one location report: a fix with its city and province, or, without a fix, an error type and no city.
 */
package com.baidu.location;

public class BDLocation {
    /** A fix from the network location. */
    public static final int TypeNetWorkLocation = 161;
    /** No usable location basis could be found (no GPS, network or cell data). */
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final String city;
    private final String province;

    public BDLocation(int locType, String city, String province) {
        this.locType = locType;
        this.city = city;
        this.province = province;
    }

    public int getLocType() {
        return locType;
    }

    /** The city name, or null when there is no fix. */
    public String getCity() {
        return city;
    }

    /** The province of the city, or null when there is no fix. */
    public String getProvince() {
        return province;
    }
}
