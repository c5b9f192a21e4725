/*
 * Stand-in for the Baidu map SDK's BaiduMap: the map of one MapView. Its overlays are child views of
 * that MapView (see there): addOverlay adds a marker and returns it, showInfoWindow shows one window
 * in place of the last, clear() removes both. The status starts over central Beijing at zoom 12;
 * setMapStatus and animateMapStatus change it at once, and the OnMapStatusChangeListener hears start,
 * change and finish with the new status on the main thread right after (no animation frames). A tap
 * on a marker's view goes to the OnMarkerClickListener (its answer is not used), every touch on the
 * MapView to the OnMapTouchListener. The my-location configuration, data and switch are kept as set;
 * nothing is drawn for them.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapStatus status = new MapStatus(new LatLng(39.914492, 116.407431), 12f);
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener touchListener;
    private OnMapStatusChangeListener statusChangeListener;
    private boolean destroyed;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** Adds a marker, shown as a child view of the MapView; it needs a position and an icon. */
    public Marker addOverlay(MarkerOptions options) {
        if (options.position == null || options.icon == null) {
            throw new IllegalArgumentException("a marker needs a position and an icon");
        }
        Marker marker = new Marker(options);
        view.addMarkerView(marker);
        return marker;
    }

    /** Removes every marker and the info window. */
    public void clear() {
        view.removeOverlayViews();
    }

    public void showInfoWindow(InfoWindow window) {
        view.showInfoWindow(window);
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.touchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    /** The SDK's own spelling. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    MapStatus status() {
        return status;
    }

    void markerClicked(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }

    void touched(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    /** Drops pending status reports and the overlays; the map reports nothing afterwards. */
    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        clear();
    }

    private void changeStatus(MapStatusUpdate update) {
        final MapStatus next = update.applyTo(status);
        status = next;
        view.requestLayout();
        if (destroyed) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusChangeListener;
                if (!destroyed && listener != null) {
                    listener.onMapStatusChangeStart(next);
                    listener.onMapStatusChange(next);
                    listener.onMapStatusChangeFinish(next);
                }
            }
        });
    }
}
