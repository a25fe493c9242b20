/*
 * Extends Executor with delayed submission and cancellation of an already submitted command.
 */
package cn.syvefen.lib.executors.scheduler;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

// 自定义的MainExecutor
public interface MainExecutor extends Executor {

    void execute(@NonNull Runnable command, long delayMillis);

    void cancel(@NonNull Runnable command);
}
