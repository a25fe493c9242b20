/*
 * Carries the outcome of a storage operation as a status code with an optional message, paths and
 * media type. Both factories set the code and fill only the fields that fit that outcome, and
 * callers branch on isSuccess or isFailed.
 */
package cn.syvefen.lib.storage.bean

/**
 * 类描述: 存储结果
 *
 */
class StorageResult {
    var code: Int? = null
    var msg: String? = null
    var path: String? = null
    var relativePath: String? = null ///direction/a.jpg
    var mediaType: Int? = null // 0 普通文件 1 媒体文件

    companion object {
        const val CODE_SUCCESS = 0
        const val CODE_FAILED = -1

        @JvmStatic
        fun buildFailed(msg: String? = null, mediaType: Int? = 0): StorageResult {
            return StorageResult().apply {
                code = CODE_FAILED
                this.msg = msg
                this.mediaType = mediaType
            }
        }

        @JvmStatic
        fun buildSuccess(path: String? = null, relativePath: String? = null, mediaType: Int? = 0): StorageResult {
            return StorageResult().apply {
                code = CODE_SUCCESS
                this.path = path
                this.relativePath = relativePath
                this.mediaType = mediaType
            }
        }
    }

    val isSuccess: Boolean
        get() = code == CODE_SUCCESS

    /**
     * A result made with the bare constructor keeps a null code, so isSuccess and isFailed are
     * both false.
     */
    val isFailed: Boolean
        get() = code == CODE_FAILED
}
