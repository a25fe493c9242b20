/*
 * Singleton action that opens a Flutter container page through RingRouter with a fixed
 * flutterPageId, then logs a jump_tasks click event. Its declared type is Void?, so it returns
 * null.
 */
package cn.quarolor.android.nawa.ui

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import kotlin.jvm.internal.Lambda

internal object ShowActivePopAction : Lambda<Void?>(0), Function0<Void?> {
    override fun invoke(): Void? {
        RingRouter.instance().build("app://router.example/flutter/container?flutterPageId=scout_star_mission_main").navigate()
        traceJumpTask()
        return null
    }

    private fun traceJumpTask() {
        // The map stays empty, so the event carries no parameters.
        val analyticsMap = mutableMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "jump_tasks", analyticsMap)
    }
}
