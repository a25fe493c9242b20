/*
 * Runs submitted tasks one at a time, in submission order, on a single background thread created
 * on first use.
 */
package cn.syvefen.android

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object SingleThreadUtils {
    private var mIOExecutor: ExecutorService? = null

    fun runOnSingleThread(runnable: Runnable?) {
        // The executor is created lazily on the first call and is not shut down here, so later
        // tasks reuse the same thread.
        if (mIOExecutor == null) {
            mIOExecutor = Executors.newSingleThreadExecutor(SDnsThreadFactory())
        }
        mIOExecutor!!.submit(runnable)
    }


    private class SDnsThreadFactory : ThreadFactory {
        companion object {
            /**
             * The counter lives in the companion, so all factory instances share it: threads are
             * named ring_sdns-1, ring_sdns-2 and so on.
             */
            private val threadNumber = AtomicInteger(1)
        }

        override fun newThread(r: Runnable): Thread {
            return Thread(r, "ring_sdns-${threadNumber.getAndIncrement()}")
        }
    }
}
