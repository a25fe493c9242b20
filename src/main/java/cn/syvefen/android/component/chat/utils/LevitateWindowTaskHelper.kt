/*
 * Sets up floating-window handling at startup and attaches the mask float window to resumed
 * activities. initLevitateWindow wires the lifecycle callbacks and ties a broadcast receiver to
 * the app's foreground state.
 */
package cn.syvefen.android.component.chat.utils

import android.app.Activity
import cn.quarolor.android.lib.download.util.logE
import cn.quarolor.sa.common.kit.subkit.SALogKit
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.bean.MaskFloatInfo
import cn.syvefen.android.component.utils.ChatMaskUtil
import cn.syvefen.lib.basic.manager.AppLifecycleManager

object LevitateWindowTaskHelper {
    private var receiverMgr: BroadcastReceiverMgr? = null
    /**
     * Creates the receiver on the first call and returns the same instance afterwards.
     */
    internal fun getReceiver(): BroadcastReceiverMgr? {
        if (receiverMgr == null) {
            receiverMgr = BroadcastReceiverMgr()
        }
        return receiverMgr
    }

    fun attachMaskFloatWindow(activity: Activity?) {
        try {
            // When mask info is present, the mask window is shown instead of the LevitateManager
            // window for 1001; any exception is logged and swallowed so resume handling continues.
            val info: MaskFloatInfo? = ChatMaskUtil.getMaskFloatInfo()
            if (info != null) {
                ChatMaskUtil.showMaskWindow(info, activity)
            } else {
                LevitateManager.getInstance(1001).attachActivity(activity)
            }
        } catch (e: Exception) {
            SALogKit.logE("蒙面浮窗异常")
            e.printStackTrace()
        }
    }

    fun initLevitateWindow() {
        // init runs before the callbacks are registered, so the resumes they handle find the
        // manager set up; each call adds another callback and another listener.
        LevitateManager.init()
        AppLifecycleManager.instance().registerActivityLifecycleCallback(LevitateLifecycleCallbacks())

        //应用前后台监听，进入应用：打开动态注册广播，离开应用：关闭动态注册广播
        AppListenerHelper.addActivityLifeListener(object : AppListenerHelper.ActivityLifeListener {
            override fun back2App(activity: Activity?) {
                getReceiver()?.registerIt()
            }

            override fun leaveApp(activity: Activity?) {
                getReceiver()?.unregisterIt()
            }

            override fun onAllActivityDestory(activity: Activity?) {}
        })
    }
}
