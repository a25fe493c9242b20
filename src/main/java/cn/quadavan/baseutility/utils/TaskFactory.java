package cn.quadavan.baseutility.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Runs background tasks of the device-id code on one worker thread; a task can be cancelled by
 * the Runnable it was started with (interrupting it when it is running).
 */
public class TaskFactory {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "baseutility-task");
        thread.setDaemon(true);
        return thread;
    });

    private static final Map<Runnable, Future<?>> TASKS = new ConcurrentHashMap<>();

    public static void startThread(Runnable runnable) {
        FutureTask<Void> task = new FutureTask<>(runnable, null) {
            @Override
            protected void done() {
                TASKS.remove(runnable, this);
            }
        };
        TASKS.put(runnable, task);
        EXECUTOR.execute(task);
    }

    public static void cancelThread(Runnable runnable) {
        Future<?> future = TASKS.remove(runnable);
        if (future != null) {
            future.cancel(true);
        }
    }
}
