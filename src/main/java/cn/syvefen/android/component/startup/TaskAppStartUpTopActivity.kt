/*
 * Looks up the top alive activity on each call; the result may be null.
 */
package cn.syvefen.android.component.startup

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper

val TaskAppStartUpTopActivity: () -> Activity? = {
    AppListenerHelper.getTopAliveActivity()
}
