// Stand-in for the JPush SDK (cn.jpush.android.service), which no Maven registry serves: only the
// members the project calls. A plain component that lets the project's code run; no push service.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
    }

    public void onWake(Context context, int wakeType) {
    }
}
