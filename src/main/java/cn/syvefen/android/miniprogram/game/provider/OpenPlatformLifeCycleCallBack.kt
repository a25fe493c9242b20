/*
 * Gives empty bodies for five of the activity lifecycle callbacks. Because the class is abstract,
 * subclasses still have to implement onActivityResumed and onActivityPaused.
 */
package cn.syvefen.android.miniprogram.game.provider

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class OpenPlatformLifeCycleCallBack : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

}
