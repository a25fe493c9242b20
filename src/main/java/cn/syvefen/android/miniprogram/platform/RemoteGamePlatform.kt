/*
 * Launches a game whose pages are served from remoteUrl rather than unpacked locally. launch
 * builds the full URL from remoteUrl, startUrl and the ext parameters and stores it in h5Url. When
 * an update is needed, it shows RemoteLoaderActivity. Otherwise it logs the locally recorded
 * version, tracks the start and jumps to the URL on the main thread.
 */
package cn.syvefen.android.miniprogram.platform

import android.app.Application
import android.content.Intent
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.miniprogram.activity.RemoteLoaderActivity
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.utils.UrlUtils
import cn.syvefen.android.miniprogram.utils.log
import cn.syvefen.android.miniprogram.utils.runOnMain
import cn.syvefen.android.miniprogram.utils.trackPef
import cn.syvefen.android.miniprogram.utils.helper.AbstractHelper
import cn.syvefen.android.miniprogram.utils.helper.LaunchPackageHelper
import java.io.File

/**
 * 动态加载远程游戏链接
 */
class RemoteGamePlatform(application: Application, appProperty: AppProperty) :
    AbstractPlatform(application, appProperty) {
    override fun getH5Helper(): AbstractHelper {
        return LaunchPackageHelper
    }

    override fun launch() {
        // The app id is added to ext before the URL is built, so it becomes one of the query
        // parameters.
        property.ext.put("openPlatformAppId", property.id)
        //动态拼接url
        val startUrl = property.remoteUrl + property.startUrl
        val queryUrl = UrlUtils.buildUrl(startUrl, property.ext)
        if (!property.ext.isNullOrEmpty()) {
            UrlUtils.buildUrl(queryUrl, property.ext)
        }
        // Stored on the property before branching, so the loader activity receives the finished
        // URL inside the property it is given.
        property.h5Url = queryUrl
        // Only needToUpdate is checked here. No cache-existence check decides this branch.
        if (needToUpdate()) {
            launchSplashScreen()
        } else {
            logRealVersion()
            trackPef(
                "OP_APP_START",
                mapOf("version" to property.version)
            )
            runOnMain {
                property.jumpToWeb(
                    LaunchPackageHelper.getGameRouterPath(property.id, property.isVideo),
                    queryUrl
                )
            }
        }
    }

    /**
     * Reads the version from the start file, using the same ".html" trimming as GamePlatform, and
     * only logs and tracks it.
     */
    private fun logRealVersion() {
        val gameFolder = property.id.toString()
        val gameZipFilePath =
            if (property.startUrl.contains(".html")) property.startUrl.split(".html")[0] + ".html" else ""
        val gamePath = getH5Helper().gameStartFilePath(gameFolder, gameZipFilePath)
        val jenkinsVersionName = getH5Helper().getGameRealVersion(File(gamePath))
        log("当前游戏jenkins版本号是$jenkinsVersionName")
        trackPef(
            "OP_APP_CACHE",
            mapOf("version" to property.version, "jenkinsVersion" to jenkinsVersionName)
        )
    }

    override fun launchSplashScreen() {
        runOnMain {
            val context = SMPManager.applicationContext
            val pushIntent = Intent(context, RemoteLoaderActivity::class.java)
            pushIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Only the property is passed. The query parameters travel inside its h5Url.
            pushIntent.putExtra("MODEL_DATA", property)
            context.startActivity(pushIntent)
        }
    }
}
