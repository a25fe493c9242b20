/*
 * Holds process-wide state shared by the utilities: debug flags, an app version string, the
 * Application, and a callback that yields the current top Activity. init stores the Application,
 * the pure-debug flag and that callback. getApp falls back to reading the Application by
 * reflection on android.app.ActivityThread when init has not run, and caches what it finds.
 * runOnUiThread and runOnUiThreadDelayed send work to the main thread through one Handler bound to
 * the main Looper.
 */
package cn.syvefen.lib.utils.core

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import java.lang.reflect.InvocationTargetException
import kotlin.jvm.JvmStatic

/**
 * @description 统一初始化配置和入口
 */
object MateUtilCenter {

    @JvmStatic
    var isDebug = false

    @JvmStatic
    var isPureDebug = false

    private var topActivityCallback: (() -> Activity?)? = null

    @SuppressLint("StaticFieldLeak")
    private var sApplication: Application? = null

    @JvmStatic
    var appVersion:String? = ""

    @JvmStatic
    fun init(app: Application, isPureDebug: Boolean, callback: () -> Activity?) {
        sApplication = app
        MateUtilCenter.isPureDebug = isPureDebug
        topActivityCallback = callback
    }

    /**
     * 启动 debug 模式
     */
    @JvmStatic
    fun enableDebug(isDebug: Boolean) {
        this.isDebug = isDebug
    }

    @JvmStatic
    fun appVersion(appVersion:String?){
        // A null argument is ignored, so the previously stored version is kept.
        appVersion?.let {
            MateUtilCenter.appVersion = appVersion
        }
    }

    /**
     * 获得顶部最前端的界面
     */
    @JvmStatic
    fun getTopActivity(): Activity? {
        // Returns null until init has supplied a callback. After that it returns whatever the
        // callback yields.
        return topActivityCallback?.invoke()
    }

    /**
     * 获得Application全局对象
     */
    @JvmStatic
    fun getApp(): Application {
        if (sApplication != null) return sApplication!!
        sApplication = getApplicationByReflect()
        return sApplication!!
    }

    /**
     * Handler
     */
    @JvmStatic
    private val UTIL_HANDLER = Handler(Looper.getMainLooper())

    /**
     * 在主线程执行，当前已在主线程时直接执行
     */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        // On the main thread the runnable runs before this call returns. From any other thread it
        // is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            UTIL_HANDLER.post(runnable)
        }
    }

    /**
     * 延时在主线程执行
     */
    @JvmStatic
    fun runOnUiThreadDelayed(runnable: Runnable, delayMills: Long) {

        // This always posts, even from the main thread, so the runnable never runs before this
        // call returns.
        UTIL_HANDLER.postDelayed(runnable, delayMills)
    }


    @SuppressLint("PrivateApi")
    private fun getApplicationByReflect(): Application {
        try {
            val activityThread = Class.forName("android.app.ActivityThread")
            val thread = activityThread.getMethod("currentActivityThread").invoke(null)
            val app = activityThread.getMethod("getApplication").invoke(thread)
                ?: throw NullPointerException("u should init first")
            return app as Application
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        // Every reflection failure, like a null Application, ends in NullPointerException, so
        // getApp either returns an Application or throws.
        throw NullPointerException("u should init first")
    }

}
