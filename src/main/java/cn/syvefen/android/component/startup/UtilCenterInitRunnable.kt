/*
 * Configures the shared utility libraries at startup: debug flags, app version, a thread
 * dispatcher on the IO executor, log and event bridges to SLogApi and PlatformUBTRecorder,
 * Lottie's executor, and network-state registration. These steps set global hooks, so later users
 * of these utilities rely on this having run.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.melvono.lib.ring_util.env.pack.AppPackEnv
import cn.quarolor.android.lib.download.util.AnalyticEventor
import cn.quarolor.android.lib.download.util.Eventor
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.MateExecutorConfig
import cn.syvefen.lib.utils.core.Dispatcher
import cn.syvefen.lib.utils.core.MateUtilCenter
import cn.syvefen.lib.utils.core.NetStateUtils
import cn.syvefen.lib.utils.util.ILog
import cn.syvefen.lib.utils.util.Logger
import cn.syvefen.lib.utils.util.ThreadUtil
import cn.syvefen.lib.widget.toast.IWidgetUT
import cn.syvefen.lib.widget.toast.WidgetUT
import com.airbnb.lottie.LottieTask

fun UtilCenterInitRunnable(app: Application): () -> Unit {
    return {
        //ring.utils 初始化
        MateUtilCenter.init(app, AppBuildConfig.DEBUG, TaskAppStartUpTopActivity)
        MateUtilCenter.appVersion(AppBuildConfig.VERSION_NAME)
        // Debug mode here follows AppPackEnv, which can differ from the AppBuildConfig.DEBUG value
        // given to init above.
        MateUtilCenter.enableDebug(AppPackEnv.isDebug())
        MateExecutorConfig.isDebug = AppPackEnv.isDebug()
        ThreadUtil.setDispatcher(Dispatcher(5, LightExecutor.PUBLISH_IO_EXECUTOR))
        Logger.setLog(object : ILog {
            override fun logE(tag: String, content: String) {
                SLogApi.e(tag, content)
            }

            override fun logEOnlyPrint(tag: String, content: String) {
                SLogApi.eOnlyPrint(tag, content)
            }
        })
        //lottie
        LottieTask.EXECUTOR = LightExecutor.PUBLISH_IO_EXECUTOR
        // Widget events and download events are both forwarded to PlatformUBTRecorder, with their
        // varargs spread through unchanged.
        WidgetUT.setWidgetUT(object : IWidgetUT {
            override fun onEvent(evenType: String, eventId: String, vararg data: String) {
                PlatformUBTRecorder.onEvent(
                    evenType,
                    eventId,
                    *data
                )
            }
        })
        //下载事件上报
        Eventor.setAnalyticEventor(object : AnalyticEventor() {
            override fun onEvent(evenType: String, eventId: String, vararg data: String) {
                PlatformUBTRecorder.onEvent(evenType, eventId, *data)
            }
        })

        // Hands the application to NetStateUtils for network-state tracking.
        NetStateUtils.register(app)
    }
}
