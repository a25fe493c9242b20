/*
 * Initializes the logging kit on an IO thread and tags it with the user and device ids. It then
 * triggers a log upload while a stored countdown is positive, and again if this device is on a
 * configured list.
 */
package cn.syvefen.android.component.startup

import cn.daldedex.android.config.SConfiger
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.sa.common.kit.SACommonKit
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.quadavan.baseutility.Utility

val SlogInitRunnable: () -> Unit = {
    LightExecutor.executeIO(object : MateRunnable("slogTask") {
        override fun execute() {
            SACommonKit.initSLog()
            //区分标识
            SACommonKit.updateUserId(if (DataCenter.getUserIdEcpt() == null) "" else DataCenter.getUserIdEcpt())
            SACommonKit.updateDeviceId(DeviceUtils.getNewDeviceId())
            val value = SKV.single().getInt("clk_feedback_upload_log",  0)

            // Each run uses up one count: a stored 2 becomes 1 and triggers an upload, while 0
            // stops uploads.
            if (value > 0) {
                SKV.single().putInt("clk_feedback_upload_log", value - 1)
                SLogApi.proactiveUploadLog()
            }
            // With no config the check is false. Entries are matched exactly and are not trimmed,
            // so in "x, y" the entry " y" does not match y.
            if (SConfiger.getString("config_slog_deviceid_white_list")?.split(",")?.contains(
                    Utility.getInstance().deviceId
                ) == true
            ) {
                SLogApi.proactiveUploadLog()
            }
        }
    })
}
