/*
 * Service that, once started, waits 50 ms on a main-thread Handler and then starts the launch
 * activity of a fixed package from the package manager. It then stops itself.
 */
package cn.syvefen.android.component.setting.env;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 稍后重新启动应用，然后停止自身的服务
 */
public class KillSelfService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Handler().postDelayed(() -> {
            Intent launchIntent = getPackageManager()
                    .getLaunchIntentForPackage("cn.brarilio.android");
            startActivity(launchIntent);
            stopSelf();
        }, 50);
        // Returns the default start mode of Service.
        return super.onStartCommand(intent, flags, startId);
    }
}
