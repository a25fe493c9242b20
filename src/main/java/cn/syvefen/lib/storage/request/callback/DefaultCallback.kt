/*
 * Reports a save result to the user as a toast through Storage.showToast. Each message starts with
 * a media type name derived from result.mediaType.
 */
package cn.syvefen.lib.storage.request.callback

import android.content.Context
import cn.syvefen.lib.storage.Storage
import cn.syvefen.lib.storage.bean.StorageResult

/**
 * 默认的回调
 * <p>
 * 以 Toast 提示保存结果
 */
internal class DefaultCallback : Callback {
    override fun onSuccess(context: Context, result: StorageResult) {
        Storage.showToast(
            context,
            getMediaTypeName(result.mediaType) + "保存到: " + result.relativePath
        )
    }

    override fun onFailed(context: Context, result: StorageResult) {
        Storage.showToast(context, getMediaTypeName(result.mediaType) + "保存失败")
    }

    // 1: 图片, 2: 视频, 3: 音频, 其余: 文件
    private fun getMediaTypeName(mediaType: Int?): String {
        // This default covers a null mediaType and any code other than 1, 2 or 3. For example,
        // mediaType 2 gives 视频 and mediaType 5 gives 文件.
        var tagStr = "文件"
        val tag = mediaType
        if (tag != null) {
            when (tag) {
                1 -> tagStr = "图片"
                3 -> tagStr = "音频"
                2 -> tagStr = "视频"
                else -> {
                }
            }
        }
        return tagStr
    }
}
