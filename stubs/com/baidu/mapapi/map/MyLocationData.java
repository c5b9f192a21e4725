/* Stand-in for the Baidu map SDK's MyLocationData: the device's own location as a map shows it, made with its Builder. */
package com.baidu.mapapi.map;

public final class MyLocationData {

    private MyLocationData() {
    }

    public static final class Builder {

        public Builder() {
        }

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
