/*
 * Reports each mini program download's outcome by logging it and sending an OP_APP_DOWNLOAD
 * performance event with the elapsed time, app id and result.
 */
package cn.syvefen.android.miniprogram.utils

import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.syvefen.android.miniprogram.api.model.AppProperty
import java.io.File

open class SmpDownloadListener(val property: AppProperty) : SimpleDownloadListener() {

    /**
     * Holds the start time until a download finishes, then the elapsed milliseconds; it starts at
     * construction time and is reset by onDownloadStart.
     */
    var cost = System.currentTimeMillis()

    override fun onDownloadFailed(errorCode: Int, msg: String) {
        super.onDownloadFailed(errorCode, msg)
        log("下载失败${msg}")
        cost = System.currentTimeMillis() - cost
        // Failure events carry the error message; success events carry the version instead.
        trackPef("OP_APP_DOWNLOAD",
            mapOf(
                "cost" to cost.toString(),
                "appid" to property.id,
                "result" to "fail",
                "msg" to msg
            ), true
        )
    }

    override fun onDownloadStart(l: Long) {
        super.onDownloadStart(l)
        cost = System.currentTimeMillis()
    }

    override fun onDownloadSuccess(file: File) {
        super.onDownloadSuccess(file)
        log("下载成功")
        cost = System.currentTimeMillis() - cost
        trackPef("OP_APP_DOWNLOAD",
            mapOf(
                "version" to property.version,
                "appid" to property.id,
                "result" to "success",
                "cost" to cost.toString()
            ), true
        )
    }
}
