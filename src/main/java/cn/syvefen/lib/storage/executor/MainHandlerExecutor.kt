/*
 * Runs a command immediately when called on the main thread, and otherwise posts it to the
 * handler, which by default is bound to the main looper.
 */
package cn.syvefen.lib.storage.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

internal class MainHandlerExecutor(var handler: Handler? = Handler(Looper.getMainLooper())) : Executor {

    private fun isMainThread(): Boolean {
        return Thread.currentThread() == Looper.getMainLooper().thread
    }
    override fun execute(command: Runnable) {
        if(isMainThread()) {
            command.run()
        }else {
            handler?.post(command)
        }
    }


}
