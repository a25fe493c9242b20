/*
 * Holds the Application for the float-window component and registers its activity lifecycle
 * callback. init stores the application, clears any earlier state through destroy, then registers
 * the callback again.
 */
package cn.quarolor.android.lib.floatwindow

import android.app.Application
import android.content.Context

import cn.quarolor.android.lib.floatwindow.callback.FloatLifecycleCallbackImpl

object FloatWindowCore {
    private lateinit var mApplication: Application
    private var floatLifecycleCallback: Application.ActivityLifecycleCallbacks? = null

    /**
     * 注册监听
     */
    private fun registerLifecycleCallback() {
        // The callback instance is reused across init calls.
        if (floatLifecycleCallback == null) {
            floatLifecycleCallback = FloatLifecycleCallbackImpl()
        }
        mApplication.registerActivityLifecycleCallbacks(floatLifecycleCallback)
    }

    fun context(): Context {
        return mApplication.applicationContext
    }

    /**
     * 移除全部浮窗
     */
    fun destroy() {
        floatLifecycleCallback?.let {
            mApplication.unregisterActivityLifecycleCallbacks(it)
        }
        // Also clears every provider, container and hide config held by FloatWindow.
        FloatWindow.instance.destroy()
    }

    /**
     * 初始化浮窗组件
     *
     * @param application 全局上下文
     */
    fun init(application: Application) {
        // Must be set before destroy, which reads this lateinit property.
        this.mApplication = application
        // Unregistering first means a repeated init leaves only one registration.
        destroy()
        registerLifecycleCallback()
    }
}
