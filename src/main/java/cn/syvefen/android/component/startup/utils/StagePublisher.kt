package cn.syvefen.android.component.startup.utils

import kotlin.jvm.JvmStatic

/**
 * Keeps the stages the main scheduler has gone through since the main shell was last created. An
 * empty history means the shell has not scheduled any stage yet in this process (a cold start).
 */
object StagePublisher {
    private val history = ArrayList<Int>()

    @JvmStatic
    @Synchronized
    fun notifyStage(stage: Int) {
        history.add(stage)
    }

    @JvmStatic
    @Synchronized
    fun getStageHistory(): List<Int> {
        return ArrayList(history)
    }

    @JvmStatic
    @Synchronized
    fun reset() {
        history.clear()
    }
}
