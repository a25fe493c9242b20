package cn.syvefen.imlib.utils;

/**
 * Runs a task on the IM executors or the UI handler with crash protection: a Throwable from the
 * task is handed to IMCrashHelper (which reports it when online and rethrows it otherwise) instead
 * of silently killing an executor thread.
 */
public class RunnableWrapper implements Runnable {

    private final Runnable runnable;

    public RunnableWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable == null) {
            return;
        }
        try {
            runnable.run();
        } catch (Throwable throwable) {
            IMCrashHelper.processCrashException(throwable);
        }
    }
}
