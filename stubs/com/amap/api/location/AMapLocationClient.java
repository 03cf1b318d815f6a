/*
 * Stand-in for the AMap location SDK, which no registry serves: a location device that reports one
 * fixed position per startLocation(), posted on the main looper. The position comes from the
 * system properties xmy3.location.latitude and xmy3.location.longitude (defaults 30.0 and 120.0);
 * when xmy3.location.error holds a non-zero number, that error code is reported instead of a position.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;

public class AMapLocationClient {
    public static final String PROP_LATITUDE = "xmy3.location.latitude";
    public static final String PROP_LONGITUDE = "xmy3.location.longitude";
    public static final String PROP_ERROR = "xmy3.location.error";

    private static final double DEFAULT_LATITUDE = 30.0;
    private static final double DEFAULT_LONGITUDE = 120.0;

    private final Handler mainHandler;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private Runnable pending;

    public AMapLocationClient(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is stored but never read. Every startLocation gives exactly one fix, whatever
     * onceLocation says. The AMap client instead keeps reporting at intervals unless onceLocation
     * is set.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        final AMapLocation fix = readFix();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                AMapLocationListener current = listener;
                if (current != null) {
                    current.onLocationChanged(fix);
                }
            }
        };
        mainHandler.post(pending);
    }

    public void stopLocation() {
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
            pending = null;
        }
    }

    private static AMapLocation readFix() {
        String error = System.getProperty(PROP_ERROR);
        if (error != null) {
            try {
                int code = Integer.parseInt(error.trim());
                if (code != 0) {
                    return new AMapLocation(0.0, 0.0, code, "location failed, error code " + code);
                }
            } catch (NumberFormatException e) {
                // not a number: report the position as usual
            }
        }
        return new AMapLocation(readDouble(PROP_LATITUDE, DEFAULT_LATITUDE),
                readDouble(PROP_LONGITUDE, DEFAULT_LONGITUDE), 0, "success");
    }

    private static double readDouble(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
