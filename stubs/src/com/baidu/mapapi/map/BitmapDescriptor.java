/*
 * Plain stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry here):
 * an image for a marker (a drawable resource id).
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
