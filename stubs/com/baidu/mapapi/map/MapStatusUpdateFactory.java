/* Stand-in for the Baidu map SDK's MapStatusUpdateFactory: builds the status changes a map applies. A centre must be given. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /** Moves the centre to target, keeping the zoom. */
    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(requireTarget(target), Float.NaN, 0f);
    }

    /** Moves the centre to target and sets the zoom level. */
    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(requireTarget(target), zoom, 0f);
    }

    /** Sets the zoom level, keeping the centre. */
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom, 0f);
    }

    /** Changes the zoom level by amount (negative zooms out), keeping the centre. */
    public static MapStatusUpdate zoomBy(float amount) {
        return new MapStatusUpdate(null, Float.NaN, amount);
    }

    private static LatLng requireTarget(LatLng target) {
        if (target == null) {
            throw new IllegalArgumentException("a map centre must not be null");
        }
        return target;
    }
}
