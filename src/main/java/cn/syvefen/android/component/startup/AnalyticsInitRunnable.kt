/*
 * Sets the user id on the analytics SDK, initializes it with build, device and channel values,
 * marks app start and installs a background-heartbeat callback backed by TaskAppHelper. All of
 * this sits inside one try, so a failure stops the remaining steps.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.callback.AnalyticsEventCallBack
import cn.syvefen.android.component.startup.utils.TaskAppHelper
import cn.syvefen.lib.basic.utils.AppUtils

// UBT 注册
fun AnalyticsInitRunnable(app: Application): () -> Unit = {
    try {
        // With no user loaded, the SDK is initialized without a uid.
        if (DataCenter.getUser() != null) {
            RingAnalyticsV2.getInstance().setUid(DataCenter.getUser().userIdEcpt)
        }
        //UBT SDK 初始化
        RingAnalyticsV2.getInstance().initialize(app,
            AppBuildConfig.APP_ID,
            AppBuildConfig.APP_NAME,
            AppBuildConfig.VERSION_NAME,
            AppBuildConfig.VERSION_CODE.toString() + "",
            DeviceUtils.getDeviceId(),
            DataCenter.getChannel(),
            AppBuildConfig.DEBUG,
            AppUtils.isMainProcess(app)
        )
        RingAnalyticsV2.getInstance().onAppStart()
        RingAnalyticsV2.getInstance().setHeartBeatSwichCallBack(object : AnalyticsEventCallBack {
            override fun heartBeatInBackground(): Boolean {
                // The SDK asks this at heartbeat time, so the answer reflects TaskAppHelper's
                // current state.
                return TaskAppHelper.needBeatBackGroud()
            }

            override fun heartBeatInBackgroundSource(): String {
                return TaskAppHelper.getBeatBackGroudReason()
            }
        })
    } catch (e: Exception) {
        // Errors are only logged: if initialize throws, onAppStart and the heartbeat callback are
        // skipped.
        SLogApi.e("RingAnalyticsV2", "Exception:" + e.message)
    }
}
