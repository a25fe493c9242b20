package cn.syvefen.android.client.component.middle.platform.app;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds results prepared ahead of time during start-up (pre-inflated views, start-up check
 * points) under a key. A task runs when it is put; get() hands its value out once.
 */
public class StartupBooster {

    /** Work whose result is kept in value. */
    public abstract static class Task<T> {
        protected T value;

        public abstract void execute();

        public T getValue() {
            return value;
        }
    }

    private static final ConcurrentHashMap<String, Task<?>> TASKS = new ConcurrentHashMap<>();

    /** Runs the task on the calling thread and keeps it under key. */
    public static void put(String key, Task<?> task) {
        if (key == null || task == null) {
            return;
        }
        TASKS.put(key, task);
        try {
            task.execute();
        } catch (Throwable e) {
            TASKS.remove(key, task);
        }
    }

    /** The prepared value under key, or null; the entry is removed so each value is used once. */
    public static Object get(String key) {
        if (key == null) {
            return null;
        }
        Task<?> task = TASKS.remove(key);
        return task == null ? null : task.value;
    }
}
