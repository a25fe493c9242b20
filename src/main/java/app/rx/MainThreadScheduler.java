/*
 * Supplies the RxJava scheduler for Android's main thread: a HandlerScheduler on the main Looper
 * with asynchronous messages off, created lazily in a holder class. RxAndroidPlugins hooks can
 * replace it when this class loads and wrap it on every mainThread call.
 */
package app.rx;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.android.plugins.RxAndroidPlugins;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public final class MainThreadScheduler {

    private final static Scheduler mainThreadScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override public Scheduler call() throws Exception {
            return SchedulerHolder.scheduler;
        }
    });

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainThreadScheduler);
    }

    private static final class SchedulerHolder {

         static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
