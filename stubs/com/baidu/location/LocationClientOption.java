/*
 * Stand-in for com.baidu.location.LocationClientOption (Baidu location): the real SDK is not served
 * here and there is no location device. No location is taken, so the options are not kept.
 */
package com.baidu.location;

public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setAddrType(String addrType) {
    }
}
