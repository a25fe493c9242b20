package com.syvefen.live.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Delayed tasks of the live connection (send timeouts, receive pauses, reconnects) on one
 * background thread. Each task is posted under an int id; cancel(id) drops every pending task
 * posted under it.
 */
public final class Scheduler2 {

    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Handler HANDLER;

    static {
        HandlerThread thread = new HandlerThread("live-scheduler");
        thread.start();
        HANDLER = new Handler(thread.getLooper());
    }

    private Scheduler2() {
    }

    /** Starts the scheduler's thread (LiveChatManager.init, before the first task): the class's initialisation does it. */
    public static void start() {
    }

    public static int nextId() {
        return IDS.incrementAndGet();
    }

    public static int newToken() {
        return IDS.incrementAndGet();
    }

    public static void postDelayed(Runnable runnable, long delayMillis, int id) {
        HANDLER.postAtTime(runnable, token(id), SystemClock.uptimeMillis() + delayMillis);
    }

    public static void cancel(int id) {
        HANDLER.removeCallbacksAndMessages(token(id));
    }

    // Handler matches tokens by identity, so each id maps to one interned token string.
    private static Object token(int id) {
        return ("live-task-" + id).intern();
    }
}
