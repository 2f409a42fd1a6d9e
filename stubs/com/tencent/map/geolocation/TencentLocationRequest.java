/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), written from the app's
 * callers (the served SDK needs a native library that cannot load on the JVM): the location device
 * reports the positions of Android's own LocationManager.
 */
package com.tencent.map.geolocation;

/**
 * What a location request asks for. The interval and the GPS choice are used; the mode and the
 * request level (address detail) have no counterpart in Android's LocationManager.
 */
public class TencentLocationRequest {

    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;

    private long interval = 10000;
    private boolean allowGPS = true;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setLocMode(int locMode) {
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        this.allowGPS = allowGPS;
        return this;
    }

    /**
     * This stub ignores the flag, unlike the Tencent SDK, which uses it to prefer GPS for the fix.
     */
    public TencentLocationRequest setGpsFirst(boolean gpsFirst) {
        return this;
    }

    long getInterval() {
        return interval;
    }

    boolean isAllowGPS() {
        return allowGPS;
    }
}
