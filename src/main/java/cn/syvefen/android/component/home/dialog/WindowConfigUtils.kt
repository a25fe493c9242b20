/*
 * Reports home-page configurable popup analytics: an "exp" event when a popup is shown and a "clk"
 * event when it is clicked, each tagged with popupId.
 */
package cn.syvefen.android.component.home.dialog

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

object WindowConfigUtils {

    fun configurablePopup(popupId: Long) {
        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_ConfigurablePopup", hashMapOf<String, Any>("popupId" to popupId))
    }

    fun configurableClick(popupId: Long) {
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_ConfigurableClick", hashMapOf<String, Any>("popupId" to popupId))
    }


}
