/*
 * Measures cold-start timing and reports it through SAApmKit. init() must run first, because it
 * fixes startTime, the base for every elapsed value. onStart sends a launch event and inspects the
 * first created activity, and trackFragment watches one fragment's creation. Both can call
 * trackData, but only the first trackData call is reported, because startType acts as a one-shot
 * latch.
 */
package cn.syvefen.android.component.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.sa.common.kit.subkit.SAApmKit
import java.util.HashMap

object TrackStartUtils {
    const val MODULE = "AppColdStartUp"
    /**
     * Uptime base in milliseconds, -1 until init(). If trackData runs earlier, the elapsed value
     * becomes uptime + 1 instead of time since launch.
     */
    var startTime: Long = -1
    var isFirstActivity = true
    @JvmStatic
    var timeForTrack: Long = 0
    /**
     * Empty means no render event has been sent yet. The first trackData sets it, so later calls
     * return early.
     */
    var startType = ""

    /**
     * Builds the event parameters, adding "isInvalid" only for an invalid sample, e.g.
     * ("recommendPage", isValid = false) gives {initTime="", adTime="", type="recommendPage",
     * isInvalid="true"}.
     */
    fun buildRenderData(type: String, initTime: String = "", adTime: String = "", isValid: Boolean = true): MutableMap<String, String> {
        val map = HashMap<String, String>()
        map["initTime"] = initTime
        map["adTime"] = adTime
        map["type"] = type
        if (!isValid) {
            map["isInvalid"] = "true"
        }
        return map
    }

    @JvmStatic
    fun init() {
        startTime = SystemClock.uptimeMillis()
        timeForTrack = System.currentTimeMillis()
    }

    /**
     * The initTime default is evaluated at call time, and the reported value is always recomputed
     * separately. For example, startTime 1000 and uptime 1800 report "800".
     */
    fun trackData(type: String, adTime: String = "", initTime: String = (SystemClock.uptimeMillis() - startTime).toString(), isValid: Boolean = true) {
        if (!TextUtils.isEmpty(startType)) {
            return
        }
        startType = type
        SAApmKit.trackForAd(MODULE, "AppFirstPageRenderKey", (SystemClock.uptimeMillis() - startTime).toString(), buildRenderData(type, initTime, adTime, isValid))
    }

    fun onStart(application: Application) {
        SAApmKit.trackForAd(MODULE, "AppLaunchKey", "")
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                // Only the first created activity decides. A Router path of "/common/homepage"
                // sends nothing here, and any other first activity is reported as an invalid
                // "recommendPage" sample.
                if (isFirstActivity) {
                    isFirstActivity = false
                    val router = activity.javaClass.getAnnotation(Router::class.java)
                    if (router != null && "/common/homepage" == router.path) {
                        // 当启动后, 首屏呈现的是首页
                    } else {
                        // 当首屏不是首页时, 以首个 Activity 页面为准
                        trackData("recommendPage", "", (SystemClock.uptimeMillis() - startTime).toString(), false)
                    }
                }
                // Runs on every call, so the callback removes itself after the first created
                // activity and never inspects a second one.
                application.unregisterActivityLifecycleCallbacks(this)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Sends "unloginPage" when the fragment reaches ON_CREATE, then detaches the observer so it
     * fires once. trackData still ignores it if another type was already reported.
     */
    fun trackFragment(fragment: Fragment) {
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    trackData("unloginPage")
                    fragment.lifecycle.removeObserver(this)
                }
            }
        })
    }
}
