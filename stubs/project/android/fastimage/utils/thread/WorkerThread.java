// Stand-in for the fastimage renderer's worker thread (project.android.fastimage.utils.thread.WorkerThread).
// The renderer library is not served by any registry. This one does the real work on the JVM:
// tasks run in order on one background thread with a bounded queue. It owns no GL context, so
// makeCurrent/releaseCurrent have nothing to bind.
package project.android.fastimage.utils.thread;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class WorkerThread {

    private final BlockingQueue<IExec> queue;
    private final Thread thread;
    private volatile boolean quit;

    /** @param capacity how many tasks may wait; tryPost fails when that many are pending */
    public WorkerThread(int capacity) {
        queue = new ArrayBlockingQueue<>(Math.max(1, capacity));
        thread = new Thread(this::loop, "fastimage-worker");
        thread.setDaemon(true);
    }

    private void loop() {
        while (!quit) {
            try {
                IExec exec = queue.poll(50, TimeUnit.MILLISECONDS);
                if (exec != null) {
                    exec.exec();
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public synchronized void start() {
        if (!thread.isAlive() && !quit) {
            thread.start();
        }
    }

    public void quit() {
        quit = true;
        thread.interrupt();
    }

    private static WorkerThread shared;

    /**
     * Runs the task on the shared worker, which starts on first use. Java lets callers reach this
     * through an instance as well, and those tasks go to the shared worker too.
     */
    public static void post(IExec exec) {
        WorkerThread worker;
        synchronized (WorkerThread.class) {
            if (shared == null) {
                shared = new WorkerThread(64);
                shared.start();
            }
            worker = shared;
        }
        worker.put(exec);
    }

    /** Stops the shared worker; the next post starts a new one. */
    public static void release() {
        synchronized (WorkerThread.class) {
            if (shared != null) {
                shared.quit();
                shared = null;
            }
        }
    }

    /** Waits until the task can be queued. */
    private void put(IExec exec) {
        if (quit) {
            return;
        }
        try {
            queue.put(exec);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Queues the task only when there is room; returns false when the worker is behind. */
    public boolean tryPost(IExec exec) {
        return !quit && queue.offer(exec);
    }

    /**
     * Runs the task on the worker; with wait set, returns only after it ran. When the worker is
     * not running, the task runs on the calling thread.
     */
    public void enqueue(IExec exec, boolean wait) {
        if (quit || !thread.isAlive() || Thread.currentThread() == thread) {
            exec.exec();
            return;
        }
        if (!wait) {
            put(exec);
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        put(() -> {
            try {
                exec.exec();
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void makeCurrent() {
    }

    public void releaseCurrent() {
    }
}
