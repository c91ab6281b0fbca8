/*
 * Stand-in for com.baidu.location.BDLocationListener (Baidu location): the real SDK is not served
 * here and there is no location device.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
