/*
 * Chooses the platform that will launch an app by checking its fields in a fixed order.
 */
package cn.syvefen.android.miniprogram.platform

import android.app.Application
import android.text.TextUtils
import cn.syvefen.android.miniprogram.api.model.AppProperty

object PlatformFactory {

    fun obtain(application: Application, appProperty: AppProperty): AbstractPlatform {
        // The first matching branch wins, so an app with appType 3 and createType 1 gets
        // MiniProgramPlatform.
        return when {
            // 小程序
            appProperty.appType == 3 -> {
                MiniProgramPlatform(application, appProperty)
            }
            // 外联
            appProperty.createType == 1 -> {
                ExternalUnionPlatform(application, appProperty)
            }
            // 远程加载
            (appProperty.degradeType == 1 && !TextUtils.isEmpty(appProperty?.remoteUrl))->{
                RemoteGamePlatform(application, appProperty)
            }
            // 默认
            else -> {
                GamePlatform(application, appProperty)
            }
        }
    }
}
