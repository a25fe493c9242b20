/*
 * Builds a list of tasks: task() creates a Task for the ref, applies the configuring block, then
 * appends it.
 */
package cn.quarolor.insight.launchpipeline.core

import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.quarolor.insight.launchpipeline.core.task.TaskRef

class TaskManagerStartContext {
    internal val tasks = mutableListOf<Task>()

    fun task(taskRef: TaskRef, block: Task.() -> Unit) {
        Task(taskRef).apply(block).apply { tasks.add(this) }
    }
}
