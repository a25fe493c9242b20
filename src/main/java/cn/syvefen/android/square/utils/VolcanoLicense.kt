/*
 * Keeps a license file for a remote resource cached under the app cache directory. It pairs the
 * file with an MD5 saved in key-value storage, and treats the license as usable only while the
 * file's current hash matches that stored value. downLoadLic runs on an IO executor: it looks up
 * the resource, skips the download when the remote MD5 is already stored and the file checks out,
 * and otherwise downloads to the fixed path. It records the MD5 only after the downloaded file's
 * hash matches the remote one. hasLic and licUri read the same path.
 */
package cn.syvefen.android.square.utils

import android.net.Uri
import android.text.TextUtils
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.utils.util.MD5Util
import java.io.File
import org.json.JSONObject

object VolcanoLicense {

    /**
     * Read from the application once, when the object is first accessed.
     */
    val VOLCANO_LIC_PATH = CornerStone.getApplication().cacheDir.path
    const val VOLCANO_LIC: String = "volcano.lic"
    const val VOLCANO_LIC_MD5: String = "volcano_MD5"
    val VOLCANO_LIC_FULL_PATH: String = VOLCANO_LIC_PATH + File.separator + VOLCANO_LIC

    /**
     * 缓存的lic是否有效
     */
    @JvmStatic
    fun hasLic(): Boolean {
        val file = File(VOLCANO_LIC_FULL_PATH)
        // The empty default makes hasLic false until a verified download has stored an MD5.
        val md5 = SKV.single().getString(VOLCANO_LIC_MD5, "")
        // 本地文件存在并且md5和服务器下发的一致
        return !TextUtils.isEmpty(md5) && file.exists() && md5 == MD5Util.getFileMD5(file)
    }

    /**
     * 获取lic文件的uri路径
     */
    @JvmStatic
    fun licUri(): Uri {
        val file = File(VOLCANO_LIC_FULL_PATH)
        // Only checks that the file exists, not its hash, so callers that need a verified file
        // call hasLic first.
        return if (!file.exists()) {
            Uri.EMPTY
        } else {
            Uri.fromFile(file)
        }
    }

    /**
     * 拉取sourceId = 10839素材
     */
    @JvmStatic
    fun downLoadLic() {
        LightExecutor.executeIO(object : MateRunnable("volcano") {
            override fun execute() {
                val bean = RingResourcesManager.dynamic()
                    .setGroupId("84")
                    .setSubTypeId("307")
                    .setSourceId("10839")
                    .get()
                val url = bean?.sourceUrl ?: ""
                val ext = bean?.ext
                // The expected hash comes from the "md5" key of the resource's ext JSON. When ext
                // is null it is an empty string.
                val m = if (ext != null) JSONObject(ext).get("md5") else ""
                // The "-1" default differs from any real stored hash, so a first run never takes
                // this early return.
                if (m == SKV.single().getString(VOLCANO_LIC_MD5, "-1") && hasLic()) {
                    return
                }
                MateDownload.builder()
                    .url(url)
                    .config(DownloadOption().apply {
                        saveDir(VOLCANO_LIC_PATH)
                        fileName = VOLCANO_LIC
                        // String templating turns whatever the JSON lookup returned into text for
                        // the downloader's check.
                        md5 = "$m"
                    })
                    .listener(object : DownloadListener {
                        override fun onDownloadStart(contentLength: Long) {}
                        override fun onDownloading(percent: Float, bytesWritten: Long) {}
                        override fun onDownloadFailed(code: Int, reason: String) {}
                        // The MD5 is saved only on an exact hash match. A mismatched file stays on
                        // disk, but hasLic keeps returning false for it.
                        override fun onDownloadSuccess(file: File) {
                            val fileMD5 = MD5Util.getFileMD5(file)
                            if (fileMD5 != null && fileMD5 == m) {
                                SKV.single().putString(VOLCANO_LIC_MD5, "${m}")
                            }
                        }

                        override fun downloadUrl(url: String) {}
                    })
                    .build()
                    .start()
            }
        })
    }
}
