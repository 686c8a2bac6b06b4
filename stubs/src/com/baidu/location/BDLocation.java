/*
 * Plain stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry here):
 * one location report. The stand-in never has a fix, so a report carries an error type and no city.
 */
package com.baidu.location;

public class BDLocation {
    /** No usable location basis could be found (no GPS, network or cell data). */
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final String city;

    public BDLocation(int locType, String city) {
        this.locType = locType;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    /** The city name, or null when there is no fix. */
    public String getCity() {
        return city;
    }
}
