/* Stand-in for the Baidu location SDK's LocationClientOption: the settings of a LocationClient. */
package com.baidu.location;

public class LocationClientOption {

    private boolean openGps;
    private boolean needAddress;
    /** Milliseconds between fixes; below 1000 a start gives one fix only. */
    private int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
