/*
 * One entry for a multi-file download: address, expected md5, file name and its own
 * DownloadListener.
 */
package cn.quarolor.android.lib.download.bean

import cn.quarolor.android.lib.download.listener.DownloadListener
import java.io.Serializable

class CustomUrl: Serializable {
    /* 下载地址 */
    var url: String? = ""

    /* md5 */
    var md5: String? = ""

    /* 文件名称 */
    var fileName: String? = ""

    /* 下载监听 */
    var listener: DownloadListener? = null
}
