/*
 * Plain stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry here):
 * receives the reports of a LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
