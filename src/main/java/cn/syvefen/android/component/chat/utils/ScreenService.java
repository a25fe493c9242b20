package cn.syvefen.android.component.chat.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that ChatServiceImpl stops when the app comes back to the foreground during a video
 * chat. Nothing in the code starts it or binds to it, so it holds no work of its own.
 */
public class ScreenService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
