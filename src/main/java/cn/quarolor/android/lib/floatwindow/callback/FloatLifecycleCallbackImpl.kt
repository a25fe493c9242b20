/*
 * Ties the float window to the foreground activity: when an activity resumes it is attached to the
 * FloatWindow singleton, and when it pauses it is detached. The other lifecycle events do nothing.
 */
package cn.quarolor.android.lib.floatwindow.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle

import cn.quarolor.android.lib.floatwindow.FloatWindow

/**
 * Activity生命周期监听类实现，用于监听Activity的生命周期来绑定或解绑浮窗
 */
internal class FloatLifecycleCallbackImpl : Application.ActivityLifecycleCallbacks {

    /**
     * Detaching on pause lets the next resumed activity take the float window, because the current
     * activity pauses before the next one resumes.
     */
    override fun onActivityPaused(activity: Activity) {
        FloatWindow.instance.detachActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        FloatWindow.instance.attachActivity(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

}
