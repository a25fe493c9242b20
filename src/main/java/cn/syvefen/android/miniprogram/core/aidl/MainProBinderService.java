package cn.syvefen.android.miniprogram.core.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs in the main process and serves RemoteWebBinderPool: the intent's action names the binder
 * wanted ("binder_1" for the web actions of MainProAidlInterface).
 */
public class MainProBinderService extends Service {
    static final String ACTION_PREFIX = "binder_";

    @Override
    public IBinder onBind(Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if ((ACTION_PREFIX + RemoteWebBinderPool.BINDER_WEB_ACTION).equals(action)) {
            return new MainProAidlInterface(getApplicationContext());
        }
        return null;
    }
}
