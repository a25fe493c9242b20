/*
 * Exposes the tasks an executor is running now, as RunnableElement entries.
 */
package cn.syvefen.lib.executors.run.base

import cn.syvefen.lib.executors.run.task.RunnableElement

interface ILightExecutor {
    val runningTaskList: List<RunnableElement>
}
