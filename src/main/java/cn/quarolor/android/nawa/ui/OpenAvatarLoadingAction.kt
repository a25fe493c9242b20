/*
 * Zero-argument singleton action that navigates through RingRouter to the /avatar/loading route
 * with scene set to "3". It then logs a clk analytics event, Meta_Guide_Quick_ptoa_click, with no
 * parameters.
 */
package cn.quarolor.android.nawa.ui

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import kotlin.jvm.internal.Lambda

internal object OpenAvatarLoadingAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        RingRouter.instance().build("/avatar/loading").withString("scene", "3").navigate()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "Meta_Guide_Quick_ptoa_click",
            linkedMapOf(),
        )
    }
}
