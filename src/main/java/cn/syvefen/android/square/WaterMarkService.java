/*
 * Saves one image from a started service on a background thread. It reads source and target paths
 * from the Intent extras and hands them to ImageDownloader.doSave, and every path through
 * onStartCommand ends the whole process with System.exit(0).
 */
package cn.syvefen.android.square;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.syvefen.android.square.utils.ImageDownloader;

public class WaterMarkService extends Service {
    private boolean done = false;

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A second start after work has begun exits at once, which also ends a save still running
        // on the thread.
        if (done) {
            stopSelf();
            System.exit(0);
            return super.onStartCommand(intent, flags, startId);
        }
        // On API levels above 26 nothing is saved.
        if (Build.VERSION.SDK_INT > 26) {
            stopSelf();
            System.exit(0);
            return super.onStartCommand(intent, flags, startId);
        }
        done = true;
        new Thread(() -> {
            if (intent != null) {
                String source = intent.getStringExtra("source");
                String target = intent.getStringExtra("target");
                ImageDownloader.doSave(source,target);
            }
            stopSelf();
            System.exit(0);
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
