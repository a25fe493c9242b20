// Stand-in for the Honor push SDK's com.hihonor.push.sdk.HonorMessageService (not served by a
// registry): the service the SDK hands new tokens and pass-through messages to. Plain: nothing
// calls it on the JVM.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class HonorMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg message) {
    }
}
