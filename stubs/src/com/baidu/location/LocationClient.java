/*
 * Plain stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry here).
 * There is no location service behind it: like a phone whose fix is set by hand, each start() reports,
 * on the main thread, the location the system property txhui.location gives ("city,province", e.g.
 * "深圳市,广东省") to every registered listener; with the property unset, a location without a fix
 * (type BDLocation.TypeCriteriaException, no city).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** The system property holding the location of the fix: "city,province". */
    public static final String LOCATION_PROPERTY = "txhui.location";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentLocation();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation currentLocation() {
        String setting = System.getProperty(LOCATION_PROPERTY, "").trim();
        if (setting.isEmpty()) {
            return new BDLocation(BDLocation.TypeCriteriaException, null, null);
        }
        String[] parts = setting.split(",", 2);
        return new BDLocation(BDLocation.TypeNetWorkLocation, parts[0].trim(), parts.length > 1 ? parts[1].trim() : null);
    }
}
