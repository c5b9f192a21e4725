/* Stand-in for the Baidu map SDK's MyLocationConfiguration: how a map shows the device's own location. */
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    /** How the map follows the location; NORMAL leaves the map where it is. */
    public enum LocationMode {
        NORMAL
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    /** The icon of the location; null means the map's own. */
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
