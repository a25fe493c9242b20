/*
 * Holds the scanner's global configuration, which callers can replace only through config.
 */
package cn.quarolor.android.lib.scan

import kotlin.jvm.JvmStatic

/**
 * 全局配置
 */
object QRScanner {

    @JvmStatic
    var globalConfig: GlobalConfig = GlobalConfig(true)
        private set

    @JvmStatic
    fun config(config: GlobalConfig) {
        this.globalConfig = config
    }
}
