/*
 * A named runnable that calls eventMMKV; startup queues it on the IO executor.
 */
package cn.syvefen.android.startup

import cn.syvefen.lib.executors.run.task.MateRunnable

class EventMmkvTask : MateRunnable("event_mmkv") {
    override fun execute() {
        eventMMKV()
    }
}
