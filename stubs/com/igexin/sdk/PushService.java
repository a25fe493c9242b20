/*
 * Stand-in for the GeTui push SDK's PushService (com.igexin.sdk), which no package registry serves.
 * The real service keeps the GeTui push connection; the stand-in is a plain service that binds to
 * nothing, so the app's subclass can be declared and started.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
