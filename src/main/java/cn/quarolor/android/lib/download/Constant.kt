package cn.quarolor.android.lib.download

object Constant {
    const val SP_FILE = "MateDownload_sp"

    /* 错误码 */
    const val ERROR_REQUEST_FAILED = 0          // okhttp 请求失败
    /**
     * Codes run from 0 upward, so 0 means request failure, not success; callers must not treat
     * zero as "no error".
     */
    const val ERROR_FILE_SIZE_INVALID = 1       // okhttp 文件大小不合法
    const val ERROR_DOWNLOAD_FAILED = 2         // okhttp 下载失败
    const val ERROR_RESPONSE_INVALID = 3        // okhttp 返回无效
    const val ERROR_URL_IS_NULL = 4             // url 无效


    const val DEFAULT_SAVE_DIR = "/storage/sdcard0/MateDownload"
}
