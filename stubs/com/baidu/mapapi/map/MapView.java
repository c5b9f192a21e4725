/*
 * Stand-in for the Baidu map SDK's MapView: a plain FrameLayout, usable from layout XML, that draws no
 * map tiles and owns one BaiduMap. The map's overlays are its child views: each marker is a small
 * ImageView showing the marker's icon, tagged with its Marker and content-described with its title,
 * whose click goes to the map's OnMarkerClickListener; the info window's view is a child too. They
 * are placed by a Web Mercator projection around the map's centre (256 dp tiles at the map's zoom),
 * each at its anchor. Touches on the view go to the map's OnMapTouchListener. The zoom controls are
 * two buttons, + and -, at the bottom right.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final LinearLayout zoomControls;
    private InfoWindow infoWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        zoomControls = new LinearLayout(context);
        zoomControls.addView(zoomButton("+", 1f));
        zoomControls.addView(zoomButton("-", -1f));
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean shown) {
        zoomControls.setVisibility(shown ? VISIBLE : GONE);
    }

    /** Nothing to pause: no tiles are loaded. */
    public void onPause() {
    }

    /** Nothing to resume: no tiles are loaded. */
    public void onResume() {
    }

    /** Destroys the map: its overlays go, and it reports no more status changes. */
    public void onDestroy() {
        map.destroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        map.touched(event);
        return super.dispatchTouchEvent(event);
    }

    void addMarkerView(final Marker marker) {
        ImageView icon = new ImageView(getContext());
        marker.icon.showIn(icon);
        icon.setTag(marker);
        icon.setContentDescription(marker.getTitle());
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.markerClicked(marker);
            }
        });
        addView(icon, indexOfChild(zoomControls), wrapContent());
    }

    void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            removeView(infoWindow.view);
        }
        infoWindow = window;
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        addView(window.view, indexOfChild(zoomControls), wrapContent());
    }

    void removeOverlayViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getTag() instanceof Marker) {
                removeViewAt(i);
            }
        }
        if (infoWindow != null) {
            removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        MapStatus status = map.status();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof Marker) {
                Marker marker = (Marker) child.getTag();
                place(child, marker.getPosition(), marker.anchorX, marker.anchorY, 0, status);
            } else if (infoWindow != null && child == infoWindow.view && infoWindow.position != null) {
                place(child, infoWindow.position, 0.5f, 1f, infoWindow.yOffset, status);
            }
        }
    }

    private void place(View child, LatLng point, float anchorX, float anchorY, int offsetY, MapStatus status) {
        double worldSize = 256 * getResources().getDisplayMetrics().density * Math.pow(2, status.zoom);
        double x = getWidth() / 2.0 + (worldX(point.longitude) - worldX(status.target.longitude)) * worldSize;
        double y = getHeight() / 2.0 + (worldY(point.latitude) - worldY(status.target.latitude)) * worldSize;
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        int childLeft = (int) Math.round(x - anchorX * width);
        int childTop = (int) Math.round(y - anchorY * height) + offsetY;
        child.layout(childLeft, childTop, childLeft + width, childTop + height);
    }

    /** Web Mercator x of a longitude, from 0 (180° W) to 1 (180° E). */
    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Web Mercator y of a latitude, from 0 (north) to 1 (south), cut at 85°. */
    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private Button zoomButton(String label, final float step) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.animateMapStatus(MapStatusUpdateFactory.zoomBy(step));
            }
        });
        return button;
    }

    private static LayoutParams wrapContent() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
