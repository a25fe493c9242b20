package cn.quarolor.android.lib.scan

/**
 * @param useZxing 识别二维码时是否使用 zxing
 */
class GlobalConfig(
    var useZxing: Boolean = true
)
