package cn.syvefen.android.net.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 */
public class AsyncUtils {
    private static ExecutorService mIOExecutor;

    /**
     * The lazy pool setup is synchronized, so only one pool is ever created. The
     * pool is cached and has no upper limit.
     */
    public static synchronized void runOnIOThread(Runnable runnable) {
        if (mIOExecutor == null) {
            mIOExecutor = Executors.newCachedThreadPool(r -> new Thread(r, "ring_net"));
        }
        mIOExecutor.submit(new RunableWrapper(runnable));
    }


    private static class RunableWrapper implements Runnable {
        private final Runnable runnable;

        public RunableWrapper(Runnable runnable) {
            this.runnable = runnable;
        }

        /**
         * Swallows any Exception from the task so a failing job is only logged.
         */
        @Override
        public void run() {
            try {
                if (runnable != null) {
                    runnable.run();
                }
            } catch (Exception e) {
                LogUtil.log("线程池异常，msg=" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

}
