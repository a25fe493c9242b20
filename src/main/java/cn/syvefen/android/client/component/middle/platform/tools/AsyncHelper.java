/*
 * Deprecated thread helpers built on LightExecutor. Background tasks are wrapped in a MateRunnable
 * tagged "AsyncHelper", and UI tasks go through LightExecutor.ui. The repeating UI task uses its
 * own main-looper Handler instead.
 */
package cn.syvefen.android.client.component.middle.platform.tools;

import android.os.Handler;
import android.os.Looper;

import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@Deprecated
public class AsyncHelper {
    @Deprecated
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 在子线程循环执行runnable
     *
     * @param time     间隔时间
     */
    @Deprecated
    public static ScheduledFuture runIntervalTask(int initialDelay, int time, TimeUnit timeUnit, Runnable runnable) {
        // The returned ScheduledFuture is the only handle for stopping the repeat; time is the
        // period between runs, measured in timeUnit.
        return LightExecutor.executeAtFixedRate(new MateRunnable("AsyncHelper") {
            @Override
            public void execute() {
                runnable.run();
            }
        }, initialDelay, time, timeUnit);

    }

    @Deprecated
    public static void runOnIOThread(Runnable runnable) {
        LightExecutor.executeIO(new MateRunnable("AsyncHelper") {
            @Override
            public void execute() {
                runnable.run();
            }
        });

    }

    /**
     * 在主线程执行runnable
     */
    @Deprecated
    public static void runOnUiThread(final Runnable runnable) {
        // The lambda returns null because this ui overload takes a block that yields a value.
        LightExecutor.ui(() -> {
            runnable.run();
            return null;
        });
    }

    /**
     * 在主线程延迟执行runnable
     */
    @Deprecated
    public static void runOnUiThreadDelay(long delayMillis, Runnable runnable) {
        LightExecutor.ui(delayMillis,runnable);
    }

    /**
     * 在主线程循环执行runnable
     */
    @Deprecated
    public static Handler runUIIntervalTask(int initialDelay,int periodMilli, Runnable runnable) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reposting first schedules the next run before this one executes, so periods
                // count from start to start. Stop it with removeCallbacksAndMessages(null) on the
                // returned Handler, since the inner Runnable is anonymous.
                handler.postDelayed(this, periodMilli);
                runnable.run();
            }
        }, initialDelay);
        return handler;
    }
}
