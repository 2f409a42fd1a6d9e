/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), written from the app's
 * callers (the served SDK needs a native library that cannot load on the JVM): the location device
 * reports the positions of Android's own LocationManager.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {

    private static boolean sUserAgreePrivacy;
    private static TencentLocationManager sInstance;

    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, LocationListener> mListeners = new HashMap<>();

    private TencentLocationManager(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void setUserAgreePrivacy(boolean agree) {
        sUserAgreePrivacy = agree;
    }

    /** Refuses to start before the user agreed to the privacy policy. */
    public static synchronized TencentLocationManager getInstance(Context context) {
        if (!sUserAgreePrivacy) {
            throw new IllegalStateException("setUserAgreePrivacy(true) must be called first");
        }
        // one manager per application (a test run starts a new one in the same JVM)
        if (sInstance == null || sInstance.mLocationManager
                != context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE)) {
            sInstance = new TencentLocationManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Listens to the GPS (if allowed) and network providers; the last known position, if any, is
     * reported first. A new request of the same listener replaces the old one. Returns 0, or 1
     * when the app may not read the location (no permission).
     */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        LocationListener androidListener = location -> listener.onLocationChanged(new DeviceLocation(location), 0, "OK");
        Location last = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if ((!request.isAllowGPS() && provider.equals(LocationManager.GPS_PROVIDER))
                        || !mLocationManager.getAllProviders().contains(provider)) {
                    continue;
                }
                mLocationManager.requestLocationUpdates(provider, request.getInterval(), 0, androidListener,
                        Looper.getMainLooper());
                mListeners.put(listener, androidListener);
                Location known = mLocationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
        } catch (SecurityException e) {
            removeUpdates(listener);
            return 1;
        }
        if (last != null) {
            final Location lastKnown = last;
            mHandler.post(() -> {
                if (mListeners.get(listener) == androidListener) {
                    androidListener.onLocationChanged(lastKnown);
                }
            });
        }
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener androidListener = mListeners.remove(listener);
        if (androidListener != null) {
            mLocationManager.removeUpdates(androidListener);
        }
    }

    private static class DeviceLocation implements TencentLocation {
        private final Location location;

        DeviceLocation(Location location) {
            this.location = location;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public String getAddress() {
            return "";
        }

        @Override
        public String getProvince() {
            return "";
        }

        @Override
        public String getCity() {
            return "";
        }

        @Override
        public String getDistrict() {
            return "";
        }

        @Override
        public String getStreet() {
            return "";
        }

        @Override
        public String getCityCode() {
            return "";
        }

        @Override
        public String getTown() {
            return "";
        }
    }
}
