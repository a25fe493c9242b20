package com.quarolor.slmediasdkandroid.capture.utils;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * An Executor running its tasks one by one on its own HandlerThread (named, with the given
 * android.os.Process thread priority); getHandler() posts to the same thread. After shutdown()
 * new tasks are rejected.
 */
public class SingleThreadHandlerExecutor implements Executor {

    private final HandlerThread handlerThread;
    private final Handler handler;

    public SingleThreadHandlerExecutor(String threadName, int priority) {
        handlerThread = new HandlerThread(threadName, priority);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void execute(Runnable command) {
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handlerThread.getName() + " is shut down");
        }
    }

    /** Lets the queued tasks finish, then ends the thread. */
    public boolean shutdown() {
        return handlerThread.quitSafely();
    }
}
