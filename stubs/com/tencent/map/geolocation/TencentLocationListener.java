/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), written from the app's
 * callers (the served SDK needs a native library that cannot load on the JVM): the location device
 * reports the positions of Android's own LocationManager.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    /** error 0 means a good position. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
