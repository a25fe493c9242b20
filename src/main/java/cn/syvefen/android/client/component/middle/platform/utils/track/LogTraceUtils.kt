/*
 * Sends a message to analytics as a "pef" event and to the log, or to the log only. A null tag
 * falls back to "CommonLog".
 */
package cn.syvefen.android.client.component.middle.platform.utils.track

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import java.util.HashMap
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object LogTraceUtils {
    /**
     * 记录1.pef事件，2.日志
     * @param tag 日志标签，为空时使用"CommonLog"
     * @param eventMsg 事件名称
     */
    @JvmStatic
    @JvmOverloads
    fun logAndAnalytics(tag: String?,eventMsg: String?,map:HashMap<String,Any>?=HashMap()){
        //埋点
        RingAnalyticsV2.getInstance().onEvent("pef", eventMsg, map)
        //日志
        SLogApi.i(tag?:"CommonLog", eventMsg + map)
    }

    /** 打印日志
     * @param tag 日志标签，为空时使用"CommonLog"
     * @param eventMsg 事件名称
     */
    @JvmStatic
    @JvmOverloads
    fun logAndPrint(tag: String?,eventMsg: String?,map:HashMap<String,Any>?=HashMap()){
        // Logs only, with no analytics event. The map is joined to the message by string
        // concatenation, so a null map prints as "null".
        SLogApi.i(tag?:"CommonLog", eventMsg + map)
    }
}
