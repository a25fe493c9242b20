package cn.syvefen.lib.executors.utils

/** Property forms of the Runnable/Thread look-ups in Extension.kt. */

val Runnable.threadPriorityByString: String?
    get() = getThreadPriorityByString()

val Runnable.extra: Map<String, String>?
    get() = getExtra()

val Runnable.createTime: Long
    get() = getCreateTime()

val Runnable.name: String?
    get() = getName()

val Thread.mateState: String
    get() = getMateState()
