/*
 * Gives tests static, Java-callable access to the executor library's pool-sizing helpers, its UI
 * dispatch and its task-listener hook, each forwarded straight to LightHelper or LightExecutor.
 */
package cn.syvefen.lib.executors.test

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting

import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.LightHelper

import kotlin.jvm.JvmStatic

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object RunTesterAdapter {
    @JvmStatic
    @VisibleForTesting
    fun computeCorePoolSize(cpuCount: Int): Int {
        // The second argument is fixed at 64 for every caller of this helper.
        return LightHelper.computeCorePoolSize(cpuCount, 64)
    }

    @JvmStatic
    @VisibleForTesting
    fun computeMaximumPoolSize(cpuCount: Int): Int {
        return LightHelper.computeMaximumPoolSize(cpuCount)
    }

    @JvmStatic
    @VisibleForTesting
    fun ui(body: () -> Unit) {
        // Runs directly on the main thread, otherwise posts to the UI handler
        LightExecutor.ui(body)
    }

    /**
     * 设置线程关键信息记录回调接口
     */
    @JvmStatic
    @VisibleForTesting
    fun setTaskInfoHandler(testTaskListener: TestTaskListener) {
        // The listener is stored on LightExecutor itself, and the adapter keeps no copy.
        LightExecutor.testTaskListener = testTaskListener
    }

}
