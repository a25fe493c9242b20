/*
 * Initializes the common kit's utility layer with the version, channel and token, then pushes the
 * device ID, and finally schedules OAID registration on LightExecutor. Each of the three steps
 * records its own cost through SAppLaunchApi.
 */
package cn.syvefen.android.component.startup

import android.app.Application

import cn.quarolor.insight.launchpipeline.core.SAppLaunchApi
import cn.quarolor.sa.common.kit.SACommonKit
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.quadavan.android.oaid.DeviceID
import cn.quadavan.baseutility.Utility

/**
 * Implements ()->Unit, so an instance can be passed wherever a no-argument function is expected.
 */
internal class UtilityTaskInit(private val app: Application) :()->Unit {
    override fun invoke() {
        var start = System.currentTimeMillis()
        SACommonKit.initUtility(
            app,
            AppBuildConfig.VERSION_NAME,
            DataCenter.getChannel(),
            DataCenter.getToken()
        )
        SAppLaunchApi.addMethodCostTime(
            "UtilityTask_initUtility", System.currentTimeMillis() - start)

        start = System.currentTimeMillis()
        // Runs after initUtility, and reads the device ID from the Utility singleton.
        SACommonKit.updateDeviceId(Utility.getInstance().deviceId)
        SAppLaunchApi.addMethodCostTime("UtilityTask_updateDeviceId", System.currentTimeMillis() - start)
        //初始化OaidService
        LightExecutor.executeImmediate(object :MateRunnable(
            "oaid_task"
        ) {
            override fun execute() {
                val start = System.currentTimeMillis()
                DeviceID.register(app)
                SAppLaunchApi.addMethodCostTime("UtilityTask_oaidRegister", System.currentTimeMillis() - start)
            }
        })
    }
}
