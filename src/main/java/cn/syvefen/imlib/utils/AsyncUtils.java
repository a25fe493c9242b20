/*
 * Runs work on a fixed set of shared threads. A 5-thread scheduled pool handles repeating tasks.
 * Two single-thread executors run connection work and database work, one task at a time in
 * submission order. Two fixed pools, created on first use, handle general I/O and message I/O. The
 * main-thread Handler takes UI work. All fields are static, so every caller in the process shares
 * these threads, and the two thread factories differ only in the name prefix and counter they give
 * new threads.
 */
package cn.syvefen.imlib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncUtils {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posts it.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static ScheduledExecutorService mScheduleExecutor = Executors.newScheduledThreadPool(5, new ImThreadFactory());
    private static ExecutorService databaseExecutor = Executors.newSingleThreadExecutor(new ImThreadFactory());
    private static ExecutorService connectExecutor = Executors.newSingleThreadExecutor(new ImThreadFactory());
    private static ExecutorService mIOExecutor;

    // 专门收发消息的线程池，首次使用时创建
    private static ExecutorService mMsgGetIOExecutor;

    /**
     * The returned future is the only way to stop the repetition. At a fixed rate, a run that
     * takes longer than the period makes the next run start late rather than overlap it.
     */
    public static ScheduledFuture runIntervalTask(int initialDelay, int period, TimeUnit timeUnit, Runnable task) {
        return mScheduleExecutor.scheduleAtFixedRate(task, initialDelay, period, timeUnit);
    }

    public static void runOnConnectThread(Runnable runnable) {
        connectExecutor.submit(runnable);
    }

    /**
     * A single worker thread means database tasks never run concurrently with each other and run
     * in the order they were submitted.
     */
    public static void runOnDbThread(RunnableWrapper runnable) {
        databaseExecutor.submit(runnable);
    }

    public static void runOnIoThread(Runnable runnable) {
        // The lazy creation is synchronized, so two first callers on different threads share
        // one pool.
        synchronized (AsyncUtils.class) {
            if (mIOExecutor == null) {
                // Sized at twice the processor count, for example 8 threads on a 4-core device.
                mIOExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2, new ImThreadFactory());
            }
        }
        mIOExecutor.submit(runnable);
    }

    public static void runOnMsgGetIoThread(Runnable runnable) {
        synchronized (AsyncUtils.class) {
            if (mMsgGetIOExecutor == null) {
                // A separate pool with the same sizing, so tasks submitted here never wait behind
                // tasks queued on the general I/O pool.
                mMsgGetIOExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2, new ImMsgThreadFactory());
            }
        }
        mMsgGetIOExecutor.submit(runnable);
    }

    public static void runOnUiThread(RunnableWrapper runnable) {
        mHandler.post(runnable);
    }

    public static void runOnUiThreadDelay(RunnableWrapper runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    private static class ImThreadFactory implements ThreadFactory {

        // 线程编号
        private static final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // The counter is static and shared by every instance of this factory, so the
            // scheduled, database, connect and I/O threads draw from one sequence: ring_im-1,
            // ring_im-2, and so on.
            Thread thread = new Thread(runnable, "ring_im-" + threadNumber.getAndIncrement());
            return thread;
        }
    }
    private static class ImMsgThreadFactory implements ThreadFactory {

        // 线程编号
        private static final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ring-im-msg-" + threadNumber.getAndIncrement());
            return thread;
        }
    }
}
