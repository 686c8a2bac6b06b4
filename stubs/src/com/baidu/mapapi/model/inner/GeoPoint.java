/*
 * Plain stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry here):
 * a point in integer micro-degrees (degrees x 1E6).
 */
package com.baidu.mapapi.model.inner;

public class GeoPoint {
    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
