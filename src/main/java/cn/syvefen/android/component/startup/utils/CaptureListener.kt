package cn.syvefen.android.component.startup.utils

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper

/**
 * Called by ScreenShotListener with the path (or content uri) of a screenshot just taken while the
 * app is in the foreground: opens the screenshot share page on it.
 */
class CaptureListener : (String) -> Unit {
    override fun invoke(imagePath: String) {
        val top = AppListenerHelper.getTopResumedActivity() ?: return
        RingRouter.instance().build("/main/shareScreen")
            .withString("path", imagePath)
            .navigate(top)
    }
}
