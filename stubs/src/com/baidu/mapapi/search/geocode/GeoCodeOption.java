/*
 * Plain stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry here):
 * the options of a geocode search (city and address).
 */
package com.baidu.mapapi.search.geocode;

public final class GeoCodeOption {
    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
