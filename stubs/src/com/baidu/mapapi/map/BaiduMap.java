/*
 * Plain stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry here):
 * the map of a MapView: its current status (zoom, centre) and overlays, kept but not drawn.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private final List<OverlayOptions> overlays = new ArrayList<>();

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void clear() {
        overlays.clear();
    }
}
