/*
 * Reports startup milestones and activity lifecycle events to RingAnalyticsV2, all under the "pef"
 * category. initAnalyzePage registers one set of lifecycle callbacks on the application. Each
 * callback goes through traceLifecycle, which takes the page and instance params from getParams
 * and adds the callback name. reRealPackage stands apart and reaches the launching uid through
 * reflection.
 */
package cn.syvefen.android.component.startup.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

import kotlin.jvm.JvmStatic

object AppUserAnalyze {
    /**
     * Set before registering, so repeated initAnalyzePage calls return early; it stays true even
     * when no application was available and nothing got registered.
     */
    private var isAnalyzeStart = false

    @JvmStatic
    fun analyzeApplication() {
        // Sends an empty parameter map; the event name alone marks the point.
        RingAnalyticsV2.getInstance().onEvent("pef", "ApplicationEnd", HashMap<String, Any>())
    }

    @JvmStatic
    fun analyzeHeavenFragment(hasADCanLoad: Boolean) {
        // Both flags are sent as 1 or 0 rather than as booleans.
        RingAnalyticsV2.getInstance().onEvent("pef", "HeavenFragmentStarted",
            hashMapOf<String, Any>(
                "needShowSplashAd" to if (hasADCanLoad) 1 else 0,
                "needLogin" to if (DataCenter.needLogin()) 1 else 0
            )
        )
    }

    @JvmStatic
    fun analyzeTabFragment(tab: Int) {
        RingAnalyticsV2.getInstance().onEvent("pef", "TabFragment",
            hashMapOf<String, Any>(
                "tab" to tab
            )
        )
    }

    fun analyzeMainActivity(extra: Map<String, Any>) {
        RingAnalyticsV2.getInstance().onEvent("pef", "MainActivityStarted", extra)
    }

    private fun getParams(act: Activity):HashMap<String, Any> {
        val params = HashMap<String, Any>()
        // Class.toString gives "class " plus the qualified name, while act.toString, unless
        // overridden, adds an identity hash that separates instances of the same page.
        val page = act.javaClass.toString()
        params["page"] = page
        params["memoryName"] = act.toString()
        return params
    }

    // Resolves the package of the app that launched the activity through hidden ActivityManager APIs
    @JvmStatic
    fun reRealPackage(act: Activity?): String? {
        // Any reflection failure, including a null act that makes the instance invoke throw, ends
        // in the catch and yields "no pkg".
        try {
            val getActivityMangerMethod = ActivityManager::class.java.getMethod("getService")
            val activityServiceInstance = getActivityMangerMethod.invoke(null) as Any
            val getLaunchedFromUidMethod = activityServiceInstance.javaClass.getMethod(
                "getLaunchedFromUid",
                IBinder::class.java
            )
            val getActivityTokenMethod = Activity::class.java.getMethod("getActivityToken")
            var iBinder = getActivityTokenMethod.invoke(act) as IBinder
            val uid = getLaunchedFromUidMethod.invoke(activityServiceInstance, iBinder) as Int
            var pkgName = act?.packageManager?.getNameForUid(uid)
            // A null or empty name also falls through to "no pkg", so the result is never null
            // despite the nullable type.
            if (!TextUtils.isEmpty(pkgName)) {
                return pkgName!!
            }
        }catch (_: Exception) {

        }
        return "no pkg"
    }


    fun initAnalyzePage() {
        if (isAnalyzeStart) {
            return
        }
        isAnalyzeStart = true
        CornerStone.getApplication()?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks{
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                traceLifecycle(activity, "onActivityCreated")
            }

            override fun onActivityStarted(activity: Activity) {
                traceLifecycle(activity, "onActivityStarted")
            }

            override fun onActivityResumed(activity: Activity) {
                traceLifecycle(activity, "onActivityResumed")
            }

            override fun onActivityPaused(activity: Activity) {
                traceLifecycle(activity, "onActivityPaused")
            }

            override fun onActivityStopped(activity: Activity) {
                traceLifecycle(activity, "onActivityStopped")
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                traceLifecycle(activity, "onActivitySaveInstanceState")
            }

            override fun onActivityDestroyed(activity: Activity) {
                traceLifecycle(activity, "onActivityDestroyed")
            }
        })
    }



    private fun traceLifecycle(activity: Activity, function: String) {
        val params = getParams(activity)
        params["function"] = function
        RingAnalyticsV2.getInstance().onEvent("pef", "ActivityLifecycle", params)
    }
}
