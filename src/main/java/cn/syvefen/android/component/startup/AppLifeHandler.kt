package cn.syvefen.android.component.startup

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.basic.manager.AppLifecycleManager

/**
 * The app's front/back listener that the start registers (ActivityListenerTask): each time the
 * whole app goes to the foreground or the background, as AppLifecycleManager sees it, the change
 * is written to the app log.
 */
object AppLifeHandler {
    private const val TAG = "AppLife"

    fun registerApplifeListener() {
        AppLifecycleManager.instance().registerApplicationStatusCallback(object : AppLifecycleManager.ApplicationStatusCallback {
            override fun onApplicationForeground() {
                SLogApi.i(TAG, "app to foreground")
            }

            override fun onApplicationBackground() {
                SLogApi.i(TAG, "app to background")
            }
        })
    }
}
