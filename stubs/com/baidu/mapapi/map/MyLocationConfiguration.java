/* Stand-in for the Baidu map SDK's MyLocationConfiguration: how a map shows the device's own location. */
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    /** How the map follows the location; NORMAL leaves the map where it is. */
    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
