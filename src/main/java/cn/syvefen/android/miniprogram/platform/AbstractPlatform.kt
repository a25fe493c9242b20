/*
 * Base class for running one mini program or game described by an AppProperty. Each subclass
 * supplies the helper that maps the id and version to directories and zip file names. The shared
 * methods use that helper to check for a cache and to compare the local version.txt with
 * property.version. When the local package is stale, preLoad starts a download and, if it
 * succeeds, has the helper write the new version. supportFullScreen copies a cover viewport into
 * the ext map.
 */
package cn.syvefen.android.miniprogram.platform

import android.app.Application
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.SingleDownloadJob
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.utils.SmpDownloadListener
import cn.syvefen.android.miniprogram.utils.helper.AbstractHelper
import cn.syvefen.android.miniprogram.utils.log
import java.io.File

/**
 *
 * description: 平台实现类
 */
abstract class AbstractPlatform(
    val application: Application,
    val property: AppProperty
) {

    /**
     * 获取不同平台的类型 helper
     */
    abstract fun getH5Helper(): AbstractHelper

    /**
     * 有些时候小程序/游戏的入口url需要外部注入
     */
    open fun injectStartUrl(startUrl: String) {

    }

    /**
     * 启动应用
     */
    abstract fun launch()

    /**
     * 启动加载页面
     */
    abstract fun launchSplashScreen()

    /**
     * 支持全屏
     */
    fun supportFullScreen() {
        // Only a viewport of exactly "cover" changes ext; any other value leaves ext as it is.
        if ("cover" == property.window.viewport) {
            property.ext["fullScreen"] = "true"
            property.ext["viewport"] = "cover"
        }
    }

    /**
     * 获取小程序/游戏的压缩包路径
     */
    open fun appPackageFile() = File(getH5Helper().getGameZipPath(property.id, property.version))

    /**
     * 判断小程序/游戏是否有缓存
     */
    fun hasCache(indexPath: String): Boolean {
        // An existing index file is enough. An empty path skips straight to checking for the
        // versioned zip.
        return if (indexPath.isNotEmpty() && File(indexPath).exists()) {
            true
        } else {
            File(getH5Helper().getGameZipPath(property.id, property.version)).exists()
        }
    }

    /**
     * 判断小程序/游戏是否需要更新
     */
    open fun needToUpdate(): Boolean {
        val fileVersionLocal = getH5Helper().getGameDirPath(property.id) + "/version.txt"
        val file = File(fileVersionLocal)
        // A missing version file is treated as needing an update.
        return if (!file.exists()) { //文件不存在
            true
        } else {
            val version = file.readText()
            log("本地版本号是$version 远端版本号是${property.version}")
            // The comparison is exact text, so "1.2" followed by a newline does not equal "1.2".
            // An empty file also counts as stale.
            version.isEmpty() || version != property.version
        }
    }

    /**
     * 预下载小程序/游戏
     */
    open fun preLoad(): SingleDownloadJob? {
        // Returns null when the package is up to date, so callers have to handle null as "no
        // download started".
        if (needToUpdate()) {
            return MateDownload.builder().url(property.resUrl).config(
                DownloadOption().apply {
                    fileName = getH5Helper().getZipFileName(property.id, property.version)
                    saveDir(getH5Helper().getDownloadDirPath())
                    breakpoint = true
                    userAgent = "smp-preload"
                }
            ).listener(object : SmpDownloadListener(property) {
                override fun onDownloadSuccess(file: File) {
                    super.onDownloadSuccess(file)
                    // Runs only on success, after the parent listener has handled the file, and
                    // records the downloaded version through the helper.
                    getH5Helper().writeVersionToCache(property.version, property.id)
                }
            }).build().also { it.start() }
        } else {
            return null
        }
    }
}
