/*
 * Plain stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry here):
 * a change of map status: a new status, or a zoom step.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus newStatus;
    private final float zoomBy;

    MapStatusUpdate(MapStatus newStatus, float zoomBy) {
        this.newStatus = newStatus;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current) {
        if (newStatus != null) {
            return newStatus;
        }
        return new MapStatus(current.zoom + zoomBy, current.target);
    }
}
