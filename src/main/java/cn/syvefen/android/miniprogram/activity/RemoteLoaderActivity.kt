/*
 * Handles launch packages fetched remotely, where validity is an MD5 match against launchMd5 and
 * LaunchPackageHelper is the only helper used. Once the package is ready, it logs the game's real
 * version in the background and records an OP_APP_START event. It then passes the router path and
 * h5Url to jumpToWeb and finishes itself.
 */
package cn.syvefen.android.miniprogram.activity

import android.annotation.SuppressLint
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.utils.Executor
import cn.syvefen.android.miniprogram.utils.helper.AbstractHelper
import cn.syvefen.android.miniprogram.utils.helper.LaunchPackageHelper
import cn.syvefen.android.miniprogram.utils.trackPef
import java.io.File

/**
 * 远程启动包类型
 */
class RemoteLoaderActivity: ResourceLoaderActivity() {

    override fun checkParams() {
        //不处理
    }

    override fun checkValidity(file: File, appProperty: AppProperty): Boolean {
        return h5Helper.isValidPackage(file, appProperty.launchMd5)
    }

    override fun downloadUrl(appProperty: AppProperty): String {
        return appProperty.launchUrl ?: ""
    }

    override val h5Helper: AbstractHelper
        get() = LaunchPackageHelper

    @SuppressLint("LogNotSlog")
    override fun jumpToH5(appProperty: AppProperty) {
        // The start file name is startUrl cut at its first ".html" with the suffix put back, so
        // "index.html?x=1" gives "index.html". A startUrl without ".html" passes an empty name.
        val filePath =  h5Helper.gameStartFilePath(appProperty.id.toString(),if (appProperty.startUrl.contains(".html")) {"${appProperty.startUrl.split(".html")[0]}.html"} else "")
        // The version read goes through Executor, so jumpToH5 does not wait for it before
        // finishing.
        Executor.execute {
            SLogApi.d("smp","当前游戏版本号是${h5Helper.getGameRealVersion(File(filePath))}")
        }
        val path = h5Helper.getGameRouterPath(appProperty.id, appProperty.isVideo)
        // The trailing true is passed to trackPef along with the version and appid map.
        trackPef("OP_APP_START", mapOf("version" to appProperty.version,"appid" to appProperty.id), true)
        appProperty.jumpToWeb(path, appProperty.h5Url)
        finish()
    }
}
