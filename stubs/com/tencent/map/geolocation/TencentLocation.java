/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), written from the app's
 * callers (the served SDK needs a native library that cannot load on the JVM): the location device
 * reports the positions of Android's own LocationManager.
 */
package com.tencent.map.geolocation;

/** A position. Android's LocationManager gives no address, so the address fields are empty. */
public interface TencentLocation {

    double getLatitude();

    double getLongitude();

    String getAddress();

    String getProvince();

    String getCity();

    String getDistrict();

    String getStreet();

    String getCityCode();

    String getTown();
}
