package cn.syvefen.lib.executors.run.task

/**
 * runnable 的元数据
 *
 */
data class RunnableElement(
    val name: String?, val priority: String?, val waitTimes: Long, val hasStarted: Boolean,
    var runningTimes: Long, val hasEnded: Boolean = false, val extra: Map<String, String>?,
)
