package com.lorlatra.app.app;

import android.app.Activity;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the device's last location fix for the whole app. A fix is requested with startLocation;
 * each one is reported to every registered LocationListener.
 */
public class AppManager {

    /**
     * Told when a requested fix arrives (onLocationSuccess; read it through getLocationCity) or
     * when none could be made.
     */
    public interface LocationListener {
        void onLocationSuccess();

        void onLocationFailure();
    }

    /** Equatorial earth radius in metres, for distanceTo. */
    private static final double EARTH_RADIUS = 6378137.0;

    private static AppManager instance;

    private LocationClient locationClient;
    private final List<LocationListener> listeners = new ArrayList<LocationListener>();
    /** The last good fix, or null before the first one. */
    private BDLocation lastLocation;

    private final BDLocationListener receiver = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // One fix per request: the client is stopped until the next startLocation.
            if (locationClient != null) {
                locationClient.stop();
            }
            boolean located = location != null
                    && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation);
            if (located) {
                lastLocation = location;
            }
            for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
                if (located) {
                    listener.onLocationSuccess();
                } else {
                    listener.onLocationFailure();
                }
            }
        }
    };

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Called by the home screen when it opens: it starts locating, so distanceTo and
     * getLocationCity have a fix by the time a detail or the city list is shown.
     */
    public void register(Activity activity) {
        startLocation(activity);
    }

    public void addLocationListener(LocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLocationListener(LocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Requests one fix, with the address, in Baidu coordinates. A request made while another is
     * running is answered by that one.
     */
    public void startLocation(Context context) {
        if (locationClient == null) {
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            locationClient = new LocationClient(context.getApplicationContext());
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(receiver);
        }
        locationClient.start();
    }

    /**
     * The city of the last fix (e.g. "北京市"), or null before the first one.
     */
    public String getLocationCity() {
        return lastLocation == null ? null : lastLocation.getCity();
    }

    /**
     * Great-circle distance in metres from the last fix to the point, or 0 when there is no fix
     * or no point.
     */
    public double distanceTo(LatLng target) {
        if (lastLocation == null || target == null) {
            return 0;
        }
        double lat1 = Math.toRadians(lastLocation.getLatitude());
        double lat2 = Math.toRadians(target.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(target.longitude - lastLocation.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
