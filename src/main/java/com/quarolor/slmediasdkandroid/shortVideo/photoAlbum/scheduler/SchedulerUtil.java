/*
 * Static helpers for Scheduler's thread waits. After an InterruptedException, both restore the
 * interrupt flag instead of rethrowing.
 */
package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.scheduler;

/**
 * 工具类
 */
public class SchedulerUtil {

    private SchedulerUtil() {

    }

    public static void join(Thread thread) {
        // Joining the current thread would wait forever, so this case returns at once.
        if (Thread.currentThread().getId() == thread.getId()) {
            return;
        }
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The caller must hold lock's monitor, or wait throws IllegalMonitorStateException.
     */
    public static void lockWait(Object lock) {
        try {
            lock.wait();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
}
