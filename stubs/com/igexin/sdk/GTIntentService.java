/*
 * Stand-in for the GeTui push SDK's GTIntentService (com.igexin.sdk), which no package registry
 * serves. The real SDK delivers its push events to a subclass of it; the stand-in declares those
 * callbacks (the ones the project overrides) on a plain service that binds to nothing.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveDeviceToken(Context context, String token);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);
}
