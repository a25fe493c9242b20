// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (not served by a registry;
// its engine is native). Plain: it keeps the option and listeners, start/stop/restart only change
// its started state, and it delivers no location on the JVM.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private LocationClientOption locOption;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public void setLocOption(LocationClientOption option) {
        this.locOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void restart() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
