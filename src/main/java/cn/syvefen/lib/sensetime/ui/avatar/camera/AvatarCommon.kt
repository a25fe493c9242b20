/*
 * Reads the avatar resource config once from a bundled asset JSON and caches it, and decides
 * whether a downloaded model file is present and matches its expected md5. All three methods are
 * @Synchronized on this object, so they share one lock and never run at the same time.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.text.TextUtils

import androidx.annotation.WorkerThread

import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.android.nawa.util.NawaUnzipUtil
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.MD5Utils

import java.io.File
import java.io.IOException

object AvatarCommon {
    private const val BUNDLE_FILE_NAME = "fubundle.json"
    /**
     * Cached result of getModel; it stays null while the asset is missing or empty, so each later
     * call tries to read it again.
     */
    private var basicModelConfigMo: BasicModelConfigMo? = null
    private val nawaUnzipUtil: NawaUnzipUtil by lazy {
        return@lazy NawaUnzipUtil()
    }

    /**
     * 校验模型文件是否下载，是否需要重新下载
     * @param itemMo 模型实体
     * @param dir 校验的文件夹
     * @return 是否已下载，true文件已经下载，false文件没有下载
     */
    @WorkerThread
    @Synchronized
    fun check(itemMo: BasicModelItemMo?, dir: String): Boolean {
        // A null item or url counts as not downloaded.
        val url = itemMo?.url ?: return false
        val filePath: String = NawaResourceUtil.getFilePath(dir, url)
        // 文件不存在则下载
        val file = File(filePath)
        if (!file.exists()) {
            return false
        }
        // 文件存在但不相同则下载
        if (!TextUtils.isEmpty(itemMo.md5) && !TextUtils.equals(
                MD5Utils.getFileMD5(file), itemMo.md5)) {
            // Reached only when a non-empty md5 differs from the file's hash; the stale file is
            // removed so a fresh download replaces it, while an empty md5 skips the comparison.
            file.delete()
            return false
        }
        // 目录不为空时需存在
        val dirFile = File(dir)
        // An empty dir skips this check, so the file alone decides the result.
        if (dir.isNotEmpty() && !dirFile.exists()) {
            return false
        }
        return true
    }

    /**
     * 校验zip文件
     * @param itemMo 模型实体
     * @param dir 目录
     * @throws IOException
     */
    @WorkerThread
    @Synchronized
    @Throws(IOException::class)
    fun checkZipFile(itemMo: BasicModelItemMo?, dir: String): Boolean {
        // Both url and md5 must be non-null; otherwise the zip is reported invalid without
        // touching disk.
        if (null != itemMo?.url && null != itemMo.md5) {
            return nawaUnzipUtil.check(itemMo.url!!, itemMo.md5!!, dir)
        }
        return false
    }

    /**
     * 获取基础资源文件包的配置
     */
    @WorkerThread
    @Synchronized
    fun getModel(): BasicModelConfigMo? {
        if (basicModelConfigMo == null) {
            val json = NetWorkUtils.getAssetsFileJson(BUNDLE_FILE_NAME)
            if (!TextUtils.isEmpty(json)) {
                // Whatever JsonUtils returns is cached, including null.
                basicModelConfigMo = JsonUtils.fromJson(json, BasicModelConfigMo::class.java)
            }
        }
        return basicModelConfigMo
    }

}
