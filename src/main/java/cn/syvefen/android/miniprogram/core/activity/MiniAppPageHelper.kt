/*
 * Keeps three process-wide maps keyed by app id: an int value per app, a ready flag, and the
 * Activity last reported as launched. Callers record an Activity on launch and drop it on finish.
 * Lookups for unknown ids return false or null.
 */
package cn.syvefen.android.miniprogram.core.activity

import android.app.Activity

import java.util.HashMap

object MiniAppPageHelper {

    private val apps = HashMap<String, Int>()
    private val appReadies = HashMap<String, Boolean>()
    private val activities = HashMap<String, Activity>()

    @JvmStatic
    fun putApp(appId: String, value: Int) {
        apps[appId] = value
    }

    @JvmStatic
    fun removeApp(appId: String) {
        apps.remove(appId)
    }

    @JvmStatic
    fun setAppReady(appId: String, ready: Boolean) {
        appReadies[appId] = ready
    }

    @JvmStatic
    fun isAppReady(appId: String?): Boolean {
        // An absent id and a stored false both give false. The !! holds because setAppReady only
        // ever stores non-null Booleans.
        if (appReadies.containsKey(appId)) {
            val ready = appReadies[appId]
            return ready!!
        }
        return false
    }

    @JvmStatic
    fun onActivityLaunch(appId: String, activity: Activity) {
        activities[appId] = activity
    }

    @JvmStatic
    fun onActivityFinish(appId: String?) {
        // A null or unknown id returns early, before remove.
        if (!activities.containsKey(appId)) return
        activities.remove(appId)
    }

    @JvmStatic
    fun getActivity(appId: String): Activity? {
        return activities[appId]
    }
}
