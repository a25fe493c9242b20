/*
 * Reports a debug-module click to RingAnalyticsV2. The public tracker builds a one-entry map,
 * clickEvent tags it with the type "clk", and event sends it through the page-aware onEvent
 * overload only when page params are given.
 */
package cn.syvefen.android.component.setting.debug

import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

object DebugAnalyticsEvent {
    private fun event(eventType: String, eventId: String, map: Map<String, Any>, iPageParams: IPageParams?) {
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent(eventType, eventId, map as MutableMap<String, Any>?)
        } else {
            RingAnalyticsV2.getInstance().onEvent(eventType, eventId, iPageParams.id(), iPageParams.params(), map as MutableMap<String, Any>?)
        }
    }

    private fun clickEvent(eventId: String, map: Map<String, Any>, iPageParams: IPageParams?) {
        event("clk", eventId, map, iPageParams)
    }

    fun trackDebugModuleClick(module: String) {
        val hashMap: HashMap<String, Any> = HashMap()
        hashMap["debug_module"] = module
        // Null page params select the plain onEvent overload.
        clickEvent("debug_module_entrance", hashMap, null)
    }
}
