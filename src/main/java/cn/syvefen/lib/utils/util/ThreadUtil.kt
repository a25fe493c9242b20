/*
 * Runs actions either when the current thread's queue goes idle or on an injected Dispatcher;
 * executeIO drops the runnable until setDispatcher supplies one.
 */
package cn.syvefen.lib.utils.util

import android.os.Looper
import cn.syvefen.lib.utils.core.Dispatcher

object ThreadUtil {
    private var dispatcher: Dispatcher? = null

    @JvmStatic
    fun postIdle(action: () -> Unit) {
        Looper.myQueue().addIdleHandler {
            action()
            // Returning false removes the idle handler, so the action runs only once.
            false
        }
    }

    internal fun executeIO(runnable: Runnable) {
        dispatcher?.execute(runnable)
    }

    fun setDispatcher(dispatcher: Dispatcher?) {
        ThreadUtil.dispatcher = dispatcher
    }
}
