/*
 * Plain stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry here):
 * the options of a LocationClient, kept as set.
 */
package com.baidu.location;

public class LocationClientOption {
    private boolean openGps;
    private boolean needAddress;
    private int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Milliseconds between reports; the stand-in reports once per start() whatever the span. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
