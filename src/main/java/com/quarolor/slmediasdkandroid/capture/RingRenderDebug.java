/*
 * Collects frame timing on the render thread and, every fifth frame, posts a frame-rate estimate,
 * an average cost figure and the current face rectangle and expression values to a callback on the
 * main thread. One shared instance comes from getInstance. benchmarkFPS does nothing until
 * registerDebugCallback sets a callback. unRegisterDebugCallback clears the callback and drops the
 * shared instance, so the next getInstance builds a fresh one with reset counters.
 */
package com.quarolor.slmediasdkandroid.capture;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import java.util.Arrays;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class RingRenderDebug {

    private DebugCallback debugCallbackCallback;
    /**
     * Frames counted since the last report; reset to 0 each time it reaches TIME.
     */
    private int mCurrentFrameCnt = 0;
    /**
     * nanoTime of the previous report, used as the start of the next measurement window.
     */
    private long mLastOneHundredFrameTimeStamp = 0;
    private long mOneHundredFrameFUTime = 0;
    private final float[] faceRect = new float[4];
    private final float[] expression = new float[56];
    private final float[] rotationEuler = new float[3];
    private static final float NANO_IN_ONE_MILLI_SECOND = 1000000.0f;
    private static final float TIME = 5.0f;

    private Handler uiHandler = new Handler(Looper.getMainLooper());


    private RingRenderDebug() {
    }

    private static RingRenderDebug instance;

    public static RingRenderDebug getInstance() {
        if (instance == null) {
            instance = new RingRenderDebug();
        }
        return instance;
    }


    @WorkerThread
    public void benchmarkFPS(boolean hasNewTexture) {
        if (debugCallbackCallback != null) {
            mCurrentFrameCnt++;
            // The int counter is compared with the float 5.0f, so a report is made on every fifth
            // call.
            if (mCurrentFrameCnt == TIME) {
                mCurrentFrameCnt = 0;


                long tmp = System.nanoTime();

                // The window length divided by 5 is the average frame period, and fps is one
                // second over it: 100 ms for 5 frames gives 20,000,000 ns per frame, so 1000 * 1e6
                // / 2e7 = 50.
                double fps = 1000.0f * NANO_IN_ONE_MILLI_SECOND / ((tmp - mLastOneHundredFrameTimeStamp) / TIME);
                mLastOneHundredFrameTimeStamp = tmp;
                // Accumulated nanoseconds are averaged over the 5 frames and converted to
                // milliseconds, then the accumulator restarts at 0.
                double costTime = mOneHundredFrameFUTime / TIME / NANO_IN_ONE_MILLI_SECOND;
                mOneHundredFrameFUTime = 0;

                // Both arrays are cleared before the queries, so values from the last report are
                // not carried over unless the query writes them again.
                Arrays.fill(faceRect, 0.0f);
                Arrays.fill(expression, 0);
                RingRenderFacade.getFaceInfo2(0, "face_rect", faceRect, 4);
                RingRenderFacade.getFaceInfo2(0, "expression", expression, 56);

                uiHandler.post(() -> {
                    // Read once into a local, so an unregister between the check and the call
                    // cannot make the callback null.
                    DebugCallback callback = debugCallbackCallback;
                    if (callback != null) {
                        callback.onDebug(fps, costTime, faceRect, expression);
                    }
                });

            }
        }
    }

    @MainThread
    public void registerDebugCallback(DebugCallback debugCallbackCallback) {
        this.debugCallbackCallback = debugCallbackCallback;
    }

    public void unRegisterDebugCallback() {
        debugCallbackCallback = null;
        instance = null;
    }
}
