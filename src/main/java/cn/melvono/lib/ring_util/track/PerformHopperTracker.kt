/*
 * Reports click events to RingAnalyticsV2 under the fixed type "clk". One overload takes the page
 * id and page params from an IPageParams and adds extra params. The other sends only a page id,
 * with null for both maps.
 */
package cn.melvono.lib.ring_util.track

import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import kotlin.jvm.JvmStatic

object PerformHopperTracker {

    @JvmStatic
    fun trackPerformHopper(page: IPageParams, eventId: String, params: Map<String, Any>) {
        RingAnalyticsV2.getInstance()
            .onEvent("clk", eventId, page.id(), page.params(), params)
    }

    @JvmStatic
    fun trackPerformHopper(eventId: String, pageId: String) {
        RingAnalyticsV2.getInstance().onEvent("clk", eventId, pageId, null, null)
    }

}
