/*
 * Sends commands through an injected Handler. Immediate execute runs the command inline when the
 * caller is already on the main thread and posts it otherwise. Delayed execute always posts, and
 * cancel removes pending posts of that same Runnable instance.
 */
package cn.syvefen.lib.executors.scheduler;

import android.os.Handler;

import androidx.annotation.NonNull;

import cn.syvefen.lib.executors.utils.LightKits;

public class MainTaskExecutor implements MainExecutor {
    private Handler mMainHandler;

    public MainTaskExecutor(Handler handler) {
        mMainHandler = handler;
    }

    @Override
    public void execute(@NonNull Runnable command, long delayMillis) {
        mMainHandler.postDelayed(command, delayMillis);
    }

    @Override
    public void cancel(@NonNull Runnable command) {
        mMainHandler.removeCallbacks(command);
    }

    @Override
    public void execute(@NonNull Runnable command) {
        if (LightKits.isMainThread()) {
            // Running inline here means the command finishes before execute returns, and it cannot
            // be cancelled.
            command.run();
        } else {
            mMainHandler.post(command);
        }
    }
}
