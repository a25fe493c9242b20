/*
 * Runs lambdas asynchronously on SMPManager's executor, which is read once when this companion is
 * first used.
 */
package cn.syvefen.android.miniprogram.utils

import cn.syvefen.android.miniprogram.SMPManager
import java.util.concurrent.ExecutorService

class Executor {
    companion object {
        private val mExecutor: ExecutorService = SMPManager.executor

        fun execute(runnable: () -> Unit) {
            mExecutor.execute { runnable.invoke() }
        }
    }

}
