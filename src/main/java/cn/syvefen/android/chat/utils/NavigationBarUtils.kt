/*
 * Reports the navigation bar height in pixels for the top resumed activity, but only when its
 * decor view requests layout behind the navigation bar; otherwise, or with no such activity, it
 * returns 0.
 */
package cn.syvefen.android.chat.utils

import android.app.Activity
import android.view.View
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper

object NavigationBarUtils {


    fun navigationBarHeight(): Int {
        val activity: Activity = AppListenerHelper.getTopResumedActivity() ?: return 0
        return if ((activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) != View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        ) { 0 } else activity.resources.getDimensionPixelSize(
                activity.resources.getIdentifier(
                    "navigation_bar_height",
                    "dimen",
                    "android"
                )
            )
    }
}
