/*
 * Drives frame playback on its own HandlerThread. start launches the thread; once its looper is
 * ready, the thread creates the handler and posts the first frame. Each MSG_FRAME reports the
 * current frame number to updateListener, adds one frame interval to the target time, and posts
 * the next message at that absolute uptime. pause drops queued frames and resume reschedules from
 * the current time, while stop posts MSG_QUIT and joins the thread. lock guards state shared
 * between caller threads and the frame thread. setProfile has to set a nonzero durationNum before
 * frames run, because the frame handler takes a modulo by it.
 */
package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.scheduler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import cn.quarolor.videoeffect.model.Profile;

/**
 *  帧调度类
 *
 */
public class Scheduler {
    private static final String TAG = "com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.scheduler.Scheduler";
    /**
     * Used when the profile's fps is not positive, which gives 40 ms per frame.
     */
    private static final float DEFAULT_FPS = 25f;
    private static final int MSG_FRAME = 0, MSG_QUIT = 1;

    @NonNull
    private final OnFrameUpdateListener updateListener;
    private final OnFrameListener frameListener;

    private FrameThread frameThread;
    private FrameHandler frameHandler;
    private final Object lock = new Object();
    /**
     * Set once by start and never cleared, so each Scheduler runs only once.
     */
    private volatile boolean isStared = false;
    private volatile boolean isRunning = false;
    private volatile boolean isPaused = false;
    private volatile boolean isCancel = false;
    /**
     * True from the moment pause sets isPaused until pause has removed queued frames. resume waits
     * on lock until it is false.
     */
    private volatile boolean isRunPause = false;

    /**延迟时间*/
    private double delayTimeMs;
    /**
     * Absolute uptime in ms at which the next frame is due. Adding the interval to this value,
     * rather than to the clock reading, keeps frame timing from drifting.
     */
    private double currentTimeMs;
    private long currFrameNo;

    /**总时长*/
    private long durationNum;

    public Scheduler(@NonNull OnFrameUpdateListener updateListener, OnFrameListener frameListener) {
        this.updateListener = updateListener;
        this.frameListener = frameListener;
    }

    private void prepare() {
        if (frameListener != null)
            frameListener.onStart();
    }

    private void next(double nextTimeMs) {
        // sendMessageAtTime takes a whole-millisecond uptime, so the fractional target is rounded,
        // e.g. 1033.33 becomes 1033.
        frameHandler.sendMessageAtTime(frameHandler.obtainMessage(MSG_FRAME), Math.round(nextTimeMs));
    }

    private void nextQuit() {
        frameHandler.sendMessageAtTime(frameHandler.obtainMessage(MSG_QUIT), SystemClock.uptimeMillis());
    }

    private void quit() {
        // This runs on the frame thread while it handles MSG_QUIT, so onStop is also called on
        // that thread.
        frameThread.quit();
        frameThread.interrupt();
        isRunning = false;
        if (frameListener != null)
            frameListener.onStop();
    }

    private void cancel() {
        if (!isCancel) {
            return;
        }
        if (frameListener != null)
            frameListener.onCancel();
    }

    private void updateTexture(long currFrameNo) {
        updateListener.onFrameUpdate(currFrameNo);
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public boolean isStarted() {
        return isStared;
    }

    /**暂停*/
    public boolean pause() {
        // Returns false if the thread isn't running, is already paused, or has been stopped.
        if (!isRunning() || isPaused() || isCancel) {
            return false;
        }

        isRunPause = true;
        isPaused = true;

        // A frame already inside the handler still completes, sees isPaused, and does not post
        // another frame.
        frameHandler.removeMessages(MSG_FRAME);
        // Clearing isRunPause under lock wakes a resume that is waiting for this pause to finish.
        synchronized (lock) {
            isRunPause = false;
            lock.notifyAll();
        }
        return true;
    }

    /**继续*/
    public boolean resume() {
        if (!isRunning() || !isPaused() || isCancel) {
            return false;
        }

        synchronized (lock) {
            // Waiting here keeps this pause's removeMessages from also removing the frame that
            // resume is about to post. lockWait releases lock while it waits.
            if (isRunPause) {
                SchedulerUtil.lockWait(lock);
            }
            // The thread may have quit while this call was waiting.
            if (!isRunning) {
                return false;
            }
            isPaused = false;
            currentTimeMs = SystemClock.uptimeMillis();
            // The frame handler has already advanced the frame number, so playback continues
            // past the frame shown before the pause, and timing restarts from now.

            next(currentTimeMs);
            return true;
        }
    }

    /**设置格式*/
    public void setProfile(Profile profile) {
        if (null == profile) {
            return;
        }
        float fps = profile.getFps();
        durationNum = profile.getTotalDuration();

        if (fps > 0) {
            // For example, 30 fps gives about 33.33 ms per frame. The value is kept as a double,
            // so the fraction accumulates in currentTimeMs instead of being lost on every frame.
            delayTimeMs = 1000f / fps;
        } else {
            delayTimeMs = 1000f / DEFAULT_FPS;
        }
    }

    public void start() {
        if (isStarted()) {
            // A second start throws even after stop.
            throw new RuntimeException("scheduler can only run once");
        }
        isStared = true;
        currFrameNo = 0;
        frameThread = new FrameThread("scheduler");
        frameThread.start();
    }

    public void stop() {
        if (!isStarted()) {
            throw new RuntimeException("scheduler not yet running");
        }
        if (isCancel) {
            throw new RuntimeException("scheduler has stopped");
        }
        synchronized (lock) {
            isCancel = true;
            // Before the looper is prepared, frameHandler may still be null. In that case
            // onLooperPrepared sees isCancel and posts the quit itself.
            if (isRunning()) {
                frameHandler.removeMessages(MSG_FRAME);
                nextQuit();
            }
        }

        // Blocks until the frame thread exits. Called from the frame thread itself, it returns at
        // once.
        SchedulerUtil.join(frameThread);
    }

    private final class FrameThread extends HandlerThread {

        FrameThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            // This runs on the new thread after its looper exists, so the no-argument Handler
            // binds to that looper.
            synchronized (lock) {
                frameHandler = new FrameHandler();
                isRunning = true;
                currentTimeMs = SystemClock.uptimeMillis();
                prepare();
                if (isCancel) {
                    nextQuit();
                    return;
                }
                next(currentTimeMs);
            }
        }
    }

    private final class FrameHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FRAME:
                    synchronized (lock) {
                        // While paused, a frame that was already queued is dropped, unless a stop
                        // is underway.
                        if (!isCancel && isPaused) {
                            return;
                        }
                        updateTexture(currFrameNo);

                        currentTimeMs += delayTimeMs;

                        //检测是否重新开始播放
                        if ((currFrameNo + 1) % durationNum == 0) {
                            // For example, with durationNum 100, after frame 99 is reported
                            // (99+1)%100 is 0, so playback loops back to frame 0.
                            currFrameNo = 0;
                        } else {
                            currFrameNo++;
                        }

                        // The frame number and time have already advanced, but no next frame is
                        // posted once paused or stopped.
                        if (isCancel || isPaused) {
                            return;
                        }
                        next(currentTimeMs);
                    }
                    break;

                case MSG_QUIT:
                    // cancel runs before quit, so onCancel reaches the listener before onStop.
                    cancel();
                    quit();
                    break;
                default:
                    break;
            }
        }
    }
}
