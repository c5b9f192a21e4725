/*
 * Stand-in for the Baidu location SDK's LocationClient. It makes no real fix: each fix comes from the
 * system property "baidu.location", written "latitude,longitude,city" (for example
 * "31.230416,121.473701,上海市"), or "none" for a failed fix. Without the property the fix is central
 * Beijing. Fixes are delivered on the main thread, like the SDK's.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** Name of the system property that holds the fix. */
    public static final String LOCATION_PROPERTY = "baidu.location";

    private static final String DEFAULT_LOCATION = "39.914492,116.407431,北京市";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliverFix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readFix();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            // A scan span of 1000 ms or more repeats the fix until stop(); a shorter one gives one
            // fix per start.
            if (started && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            } else {
                started = false;
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** Starts locating; the first fix follows on the main thread. A second start is ignored. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliverFix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliverFix);
    }

    private BDLocation readFix() {
        BDLocation location = new BDLocation();
        String setting = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).trim();
        String[] parts = setting.split(",", 3);
        if (parts.length < 2) {
            location.setLocType(BDLocation.TypeCriteriaException);
            return location;
        }
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            location.setLocType(BDLocation.TypeCriteriaException);
            return location;
        }
        location.setLocType(option.isOpenGps() ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        location.setRadius(option.isOpenGps() ? 10f : 50f);
        if (option.isNeedAddress() && parts.length > 2) {
            location.setCity(parts[2].trim());
        }
        return location;
    }
}
