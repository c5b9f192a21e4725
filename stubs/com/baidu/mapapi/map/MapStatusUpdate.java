/* Stand-in for the Baidu map SDK's MapStatusUpdate: a change of a map's status (a new centre, a new zoom, or a zoom step). */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    private final LatLng target;
    private final float zoom;
    private final float zoomStep;

    /** A null target keeps the centre; a NaN zoom keeps the zoom, then adds zoomStep. */
    MapStatusUpdate(LatLng target, float zoom, float zoomStep) {
        this.target = target;
        this.zoom = zoom;
        this.zoomStep = zoomStep;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(target != null ? target : current.target,
                Float.isNaN(zoom) ? current.zoom + zoomStep : zoom);
    }
}
