/*
 * Stand-in for the GeTui push SDK's GTServiceManager (com.igexin.sdk), which no package registry
 * serves. Only the members the project calls are here. The real SDK uses its guard activities to
 * wake its push service; without that service the guard activity has nothing more to do, so the
 * stand-in closes it.
 */
package com.igexin.sdk;

import android.app.Activity;

public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreate(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
