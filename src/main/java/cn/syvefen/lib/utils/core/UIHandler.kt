/*
 * Runs Runnables on the main thread through one shared main-looper Handler, whichever thread posts
 * them; removeCallbacks drops pending runs of that Runnable.
 */
package cn.syvefen.lib.utils.core

import android.os.Handler
import android.os.Looper

/** Posts work to the main thread. */
object UIHandler {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    @JvmStatic
    fun postDelay(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
