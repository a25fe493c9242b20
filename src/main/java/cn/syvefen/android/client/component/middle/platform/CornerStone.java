/*
 * Holds one process-wide Application. init stores it, and getApplication and getContext both
 * return that same object, which is null until init runs.
 */
package cn.syvefen.android.client.component.middle.platform;

import android.app.Application;
import android.content.Context;

/**
 * 服务Context
 */
public class CornerStone {
    public static boolean isStartAppCompete = false;
    private static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        return sApplication;
    }
}
