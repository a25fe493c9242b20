/*
 * Stand-in for the GeTui push SDK's PushManager (com.igexin.sdk), which no package registry
 * serves. The real SDK starts its push connection here and reports to the registered
 * GTIntentService; the stand-in keeps the registration and starts nothing, so no push arrives.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }
}
