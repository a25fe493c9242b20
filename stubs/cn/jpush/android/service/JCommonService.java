// Stand-in for the JPush SDK (cn.jpush.android.service), which no Maven registry serves: only the
// members the project calls. A plain component that lets the project's code run; no push service.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
