/*
 * Sets up networking in every process after user agreement, in three steps. It first gives
 * SACommonKit the version name, the channel and a supplier for the top activity. It then calls
 * RingNet.init with the domains for the current environment, optional interceptors, app identity
 * and the user's session values. Last, it attaches code verification, a toast handler and a
 * page-id getter to the RingNetworkSDK instance.
 */
package cn.syvefen.android.component.startup

import android.app.Application

import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.quarolor.sa.common.kit.SACommonKit
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.startup.api.CodeVerify
import cn.syvefen.android.debugkit.DebugKit
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.utils.ParamsUtils
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetworkSDK
import cn.syvefen.lib.basic.utils.AppUtils
import cn.syvefen.lib.widget.toast.MateToast
import cn.brarilio.android.util.DomainsManager

import collect.AppInfo

import okhttp3.Interceptor

class RingNetTask(private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            //ring-net初始化
            AppInfo.INSTANCE.versionName = AppBuildConfig.VERSION_NAME
            SACommonKit.updateChannel(DataCenter.getChannel())
            // The lambda is stored and called later, so it returns the activity that is on top at
            // call time, not at startup.
            SACommonKit.setTopActivityCallback {
                return@setTopActivityCallback AppListenerHelper.getTopActivity()
            }
            val interceptors = mutableListOf<Interceptor>()
            // apiLogInterceptor() may return null; in that case nothing is added and RingNet gets
            // an empty list.
            DebugKit.apiLogInterceptor()?.let { interceptors.add(it) }
            val codeVerify = CodeVerify()
            // The domain map depends on ApiEnv.getEnv(), so each API environment gets its own base
            // domains.
            val baseDomainsPair = DomainsManager.getDomainMap(ApiEnv.getEnv())
            // The channel is passed twice. isMainProcess tells RingNet which process it runs in,
            // since this task runs in all of them. The retry flag comes from SKV.multi() and is
            // true when unset.
            RingNet.init(app, baseDomainsPair, interceptors, AppBuildConfig.APP_ID, AppBuildConfig.APP_NAME,
                    DataCenter.getChannel(), AppBuildConfig.APP_SUB_TYPE.toString(),
                    AppBuildConfig.VERSION_NAME, DeviceUtils.getDeviceId(), DataCenter.getChannel(), DataCenter.getToken(),
                    DataCenter.getUserId(), DataCenter.getUserIdEcpt(),
                    AppUtils.isMainProcess(app),
                    SKV.multi().getBoolean("comm_network_disable_get_autoretry", true)
            )
            RingNetworkSDK.getInstance().setCodeVerify(codeVerify)
            // Messages that the network layer reports are shown with MateToast.
            RingNetworkSDK.getInstance().setToastHandler { it -> MateToast.showToast(it) }
            // The page id is read through ParamsUtils.getCurrentCachePageId() each time the getter
            // is called.
            RingNetworkSDK.getInstance().setPageIdGetter { ParamsUtils.getCurrentCachePageId() }
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.All)
        task.needUserAgree(true)
    }
}
