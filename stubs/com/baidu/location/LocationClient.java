/*
 * Stand-in for com.baidu.location.LocationClient (Baidu location): the real SDK is not served here
 * and there is no location device. start and stop do nothing and no location reaches the listener.
 */
package com.baidu.location;

import android.content.Context;

public class LocationClient {

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
    }

    public void stop() {
    }
}
