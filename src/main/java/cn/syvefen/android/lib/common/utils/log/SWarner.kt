/*
 * Reports client errors through SLogApi, either right away or after a delay that can be cancelled
 * by id; warnMap holds each id's pending task.
 */
package cn.syvefen.android.lib.common.utils.log

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.executors.LightExecutor

import java.util.HashMap

import kotlin.jvm.JvmStatic

object SWarner {

    private val warnMap = HashMap<Int, Runnable>()

    @JvmStatic
    fun cancel(id: Int) {
        warnMap.remove(id)?.let {
            LightExecutor.workRemoveJava(it)
        }
    }

    @JvmStatic
    fun errorDelay(id: Int, desc: String, delay: Long) {
        // Scheduling again with the same id replaces and unschedules the earlier task, so at most
        // one report per id is pending. The task removes its own entry once it runs.
        val runnable = Runnable {
            SLogApi.writeClientError(id, desc)
            warnMap.remove(id)
        }
        warnMap.put(id, runnable)?.let {
            LightExecutor.workRemoveJava(it)
        }
        LightExecutor.workDelayJava(runnable, delay)
    }

    @JvmStatic
    fun warnForNet(code: Int, id: Int, desc: String) {
        // Codes from -106 to -100 inclusive are written as client errors; every other code goes
        // only to the error log.
        if (code in -106..-100) {
            SLogApi.writeClientError(id,  "$code ： $desc")
        } else {
            SLogApi.e(id.toString(),  "code: $code desc: $desc")
        }
    }
}
