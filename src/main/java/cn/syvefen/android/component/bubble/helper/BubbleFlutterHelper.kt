/*
 * Sends bubble data to a single registered listener as a map. registerListener replaces any
 * earlier listener, and publishBubble does nothing until a listener is set.
 */
package cn.syvefen.android.component.bubble.helper

import cn.syvefen.android.client.component.middle.platform.utils.sp.SPUtilExt
import cn.syvefen.android.component.bubble.api.bean.BubbleBean

/**
 * 气泡 Flutter 辅助类
 */
object BubbleFlutterHelper {

    private var callback: ((Map<String, Any?>) -> Unit)? = null

    fun publishBubble(bubble: BubbleBean) {
        // This is a per-user preference that defaults to true and is passed on as the string "1"
        // or "0".
        val withUser = SPUtilExt.getWithUser("sp_bubble_clock_dialog", true)
        val data = mutableMapOf<String, Any?>()
        data["bubble"] = bubble
        data["bubblingType"] = bubble.bubblingType
        data["isClockInAlertShowed"] = if (withUser) "1" else "0"
        callback?.invoke(data)
    }

    fun registerListener(listener: (Map<String, Any?>) -> Unit) {
        callback = listener
    }
}
