/*
 * A StartupBooster task whose value is the Int that MainGuard.checkPointCold passes to its
 * callback.
 */
package cn.syvefen.android.startup

import cn.syvefen.android.client.component.middle.platform.app.StartupBooster
import cn.syvefen.android.component.startup.main.MainGuard

class CheckPointColdTask : StartupBooster.Task<Int>() {
    override fun execute() {
        MainGuard.checkPointCold {
            value = it
        }
    }
}
