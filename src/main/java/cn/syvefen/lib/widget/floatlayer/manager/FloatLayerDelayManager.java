package cn.syvefen.lib.widget.floatlayer.manager;

import android.os.Handler;
import android.os.Looper;

/** Runs float-layer tasks on the main thread after a delay (ms), and cancels them. */
public class FloatLayerDelayManager {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void delay(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            HANDLER.postDelayed(runnable, delayMillis);
        }
    }

    public static void cancel(Runnable runnable) {
        if (runnable != null) {
            HANDLER.removeCallbacks(runnable);
        }
    }
}
