/*
 * Holds the settings SDns.init writes; context stays null until then, which disables both
 * shared-preference caches.
 */
package cn.syvefen.android

import android.app.Application

/**
 * 配置数据
 */

object SDnsConfig {
    var context: Application? = null
    var token: String = ""
    var appId: String = "" // AppID
    var versionName: String = "" // 版本号
    var oldDeviceId: String = "" // 旧的设备ID
    var deviceId: String = "" // 设备ID
    var channel: String = "" // 渠道
}
