/*
 * Runs submitted tasks one at a time, in submission order, on a single background thread.
 */
package cn.syvefen.android.component.chat.utils

import cn.syvefen.lib.executors.run.task.MateRunnable

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ObjectBoxExecutor {
    private val mOBExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmStatic
    fun queryExecutor(runnable: MateRunnable){
        mOBExecutor.execute(runnable)
    }
}
