/*
 * Stand-in for the ZX device-identifier SDK (com.zx.sdk.api.ZXManager), which no registry serves.
 * Only the call the app makes: init(Application) at push start-up. There is no device-id service on
 * the JVM, so init only keeps the application.
 */
package com.zx.sdk.api;

import android.app.Application;

public final class ZXManager {

    private static Application application;

    private ZXManager() {
    }

    public static void init(Application app) {
        application = app;
    }
}
