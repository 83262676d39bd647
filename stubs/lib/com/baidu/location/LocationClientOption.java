/*
 * Plain stand-in for Baidu location: the request options. Only setIsNeedAddress changes what
 * LocationClient delivers; the position comes from settings, so mode, coordinate type, scan span
 * and auto-notify have nothing to act on.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setOpenAutoNotifyMode() {
    }

    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int locationChangeSensitivity) {
    }
}
