package com.syvefen.live.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the live connection: the main thread for listener callbacks, a cached pool for the
 * long-running socket loops (reader, writer, heartbeat) and packet dispatch, and one serial thread
 * for connect/reconnect and sending, so those steps never overlap.
 */
public final class ThreadUtil2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();

    private ThreadUtil2() {
    }

    /** Always posts, even when called on the main thread. */
    public static void postToMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Runs at once when already on the main thread, else posts. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void executeSerial(Runnable runnable) {
        SERIAL.execute(runnable);
    }

    public static void runOnWorkerThread(Runnable runnable) {
        SERIAL.execute(runnable);
    }
}
