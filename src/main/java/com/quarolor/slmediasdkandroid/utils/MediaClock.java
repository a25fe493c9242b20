package com.quarolor.slmediasdkandroid.utils;

import android.os.SystemClock;

/**
 * Playback clock in microseconds. The player sets it to the time of what is being presented
 * (updateClockTime); between updates it runs on with the wall clock, times the play speed, while
 * started and not paused.
 */
public class MediaClock {

    private long anchorClockUs;
    private long anchorRealUs;
    private float speed = 1.0f;
    private boolean running;

    private static long nowUs() {
        return SystemClock.elapsedRealtimeNanos() / 1000;
    }

    public synchronized void start() {
        anchorRealUs = nowUs();
        running = true;
    }

    public synchronized void pause() {
        if (running) {
            anchorClockUs = getClockTime();
            anchorRealUs = nowUs();
            running = false;
        }
    }

    public synchronized void resume() {
        if (!running) {
            anchorRealUs = nowUs();
            running = true;
        }
    }

    public synchronized void stop() {
        running = false;
        anchorClockUs = 0;
        anchorRealUs = 0;
    }

    /** Sets the clock to timeUs as of now. */
    public synchronized void updateClockTime(long timeUs) {
        anchorClockUs = timeUs;
        anchorRealUs = nowUs();
    }

    /** The current playback time in microseconds. */
    public synchronized long getClockTime() {
        if (!running) {
            return anchorClockUs;
        }
        return anchorClockUs + (long) ((nowUs() - anchorRealUs) * speed);
    }

    /** Changes how fast the clock runs; the time reached so far is kept. */
    public synchronized void setSpeed(float speed) {
        anchorClockUs = getClockTime();
        anchorRealUs = nowUs();
        this.speed = speed;
    }
}
