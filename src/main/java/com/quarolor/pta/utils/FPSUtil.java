package com.quarolor.pta.utils;

/**
 * Frame-rate helpers of the avatar renderers. fps() gives the rate implied by the time since its
 * previous call (one call per drawn frame, on the render thread). limit() caps an instance's
 * frames at 30 per second by sleeping out the rest of each frame's time; resetLimit() starts the
 * timing afresh (after a pause).
 */
public class FPSUtil {

    private static final long NANOS_PER_SECOND = 1_000_000_000L;
    private static final long FRAME_NANOS = NANOS_PER_SECOND / 30;

    private static long lastFrameNanos;

    private long lastLimitNanos;

    public static double fps() {
        long now = System.nanoTime();
        long elapsed = now - lastFrameNanos;
        lastFrameNanos = now;
        return elapsed > 0 ? (double) NANOS_PER_SECOND / elapsed : 0.0;
    }

    public void limit() {
        long now = System.nanoTime();
        if (lastLimitNanos != 0) {
            long wait = FRAME_NANOS - (now - lastLimitNanos);
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                now = System.nanoTime();
            }
        }
        lastLimitNanos = now;
    }

    public void resetLimit() {
        lastLimitNanos = 0;
    }
}
