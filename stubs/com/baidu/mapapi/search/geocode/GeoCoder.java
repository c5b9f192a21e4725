/*
 * Stand-in for the Baidu map SDK's GeoCoder. Reverse geocoding answers with the city of the point
 * nearest to the one asked for, among the points of PoiSearch's data file (see PoiSearch), and
 * RESULT_NOT_FOUND when the file has no points. Replies come on the main thread like the SDK's, to
 * the listener set when the lookup was started.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Starts a lookup; false (and no reply) without a point. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = reverse(option.location);
        final OnGetGeoCoderResultListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && target != null) {
                    target.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Drops the listener; replies not yet delivered are discarded. */
    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static ReverseGeoCodeResult reverse(LatLng location) {
        PoiInfo nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (PoiInfo poi : PoiSearch.dataPoints()) {
            double distance = DistanceUtil.getDistance(location, poi.location);
            if (distance < nearestDistance) {
                nearest = poi;
                nearestDistance = distance;
            }
        }
        if (nearest == null) {
            return new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        return new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR,
                new ReverseGeoCodeResult.AddressComponent(nearest.city));
    }
}
