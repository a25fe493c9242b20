/*
 * Starts a locally packaged H5 game through FullZipHelper, or hands off to a loader screen when
 * the package has to be fetched. launchLocal builds a query string from a server-adjusted
 * timestamp and every ext entry. It then does one of three things: for type "remote" it jumps
 * straight to a URL, when an update is needed or the cached start file is missing it opens
 * ResourceLoaderActivity, and otherwise it opens the cached game. The query field is shared state:
 * launchLocal assigns it, launchSplashScreen sends it as an extra, and realLaunchLocal appends
 * window settings before building the final path. Because query is lateinit, reading it before
 * launchLocal runs throws UninitializedPropertyAccessException.
 */
package cn.syvefen.android.miniprogram.platform

import android.app.Application
import android.content.Intent
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.miniprogram.activity.ResourceLoaderActivity
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.miniprogram.utils.log
import cn.syvefen.android.miniprogram.utils.runOnMain
import cn.syvefen.android.miniprogram.utils.trackPef
import cn.syvefen.android.miniprogram.utils.helper.AbstractHelper
import cn.syvefen.android.miniprogram.utils.helper.FullZipHelper
import cn.syvefen.android.net.RingNetStorages
import cn.syvefen.android.net.utils.rxjava.RxUtils
import cn.syvefen.imlib.utils.GsonUtils
import java.io.File

/**
 * 如果缓存不ok或需要更新，则拉闪屏；如果缓存ok，则直接启动
 */
class GamePlatform(application: Application, appProperty: AppProperty) : AbstractPlatform(application, appProperty) {

    /**
     * Holds the query for the current launch and is extended in place, so later steps see what
     * earlier steps appended.
     */
    lateinit var query: StringBuilder

    override fun getH5Helper(): AbstractHelper = FullZipHelper

    /**
     * A blank start URL is ignored, so the property keeps the start URL it already had.
     */
    override fun injectStartUrl(startUrl: String) {
        if (startUrl.isNotEmpty()) {
            property?.startUrl = startUrl
        }
    }

    override fun launch() {
        launchLocal()
    }

    private fun launchLocal() {
        // This is added to ext before any URL is built, so the app id reaches the local query and
        // the remote URL alike.
        property.ext.put("openPlatformAppId", property.id)
        // The timestamp has the value from getTimeDiff subtracted: with a current time of 1000 and
        // a diff of 200, the query starts as "time=800".
        query = StringBuilder("time=${System.currentTimeMillis() - RingNetStorages.getTimeDiff()}")
        if (property?.ext?.isNotEmpty() == true) {
            for (key in property?.ext!!.keys) {
                query.append("&").append(key).append("=").append(property?.ext?.get(key))
            }
        }
        // Remote-type apps return here, before any cache or update check.
        if (handleRemoteDirectly()) {
            return
        }
        val gameFolder = property.id.toString()
        // Keeps startUrl up to and including its first ".html" and drops the rest, so
        // "game/index.html?x=1" becomes "game/index.html". When there is no ".html", the result is
        // an empty string.
        val gameZipFilePath = if (property.startUrl.contains(".html")) property.startUrl.split(".html")[0] + ".html" else ""
        val gamePath = getH5Helper().gameStartFilePath(gameFolder, gameZipFilePath)
        // Either condition sends the user to the loader screen instead of starting the game
        // directly.
        if (needToUpdate() || !hasCache(gamePath)) {
            log("需要更新 appId=${property.id}")
            launchSplashScreen()
        } else {
            // 没有更新
            if (appPackageFile().exists()) {
                log("不需要更新,没解压，需要进行解压之后进行游戏")
                // A package file still on disk is unpacked now, after the old data for this id is
                // cleared, and the game then starts like a cached one.
                getH5Helper().deleteOldData(property.id)
                getH5Helper().unZipFile(property.id, property.version)
            } else {
                log("通过缓存启动游戏 appId=${property.id}")
            }
            realLaunchLocal(gamePath, query)
        }
    }

    // 支持直接加载远程游戏
    private fun handleRemoteDirectly(): Boolean {
        if ("remote" == property?.type) {
            // The URL is built inside the UI-thread block. The method returns true at once, before
            // that block runs.
            RxUtils.runOnUiThread {
                val windowConfig = GsonTool.entityToJson(property.window)
                val windowMap = GsonUtils.stringToMap(windowConfig)
                val builder = StringBuilder(property.startUrl)
                for (key in windowMap.keys) {
                    // Window settings come from a JSON round trip into a map. The first parameter
                    // gets "?" and later ones get "&", so "a/b" with {w=1, h=2} becomes
                    // "a/b?w=1&h=2".
                    builder.append(if (builder.toString().contains("?")) "&" else "?").append(key).append("=").append(windowMap[key])
                }

                // 如果扩展参数不为空，拼接到地址后面
                if (property.ext?.isNotEmpty() == true) {
                    property.ext?.let {
                        for (key in it.keys) {
                            builder.append(if (builder.toString().contains("?")) "&" else "?").append(key)
                                .append("=").append(it[key])
                        }
                    }
                }

                property.jumpToWeb(
                    getH5Helper().getGameRouterPath(property.id, property.isVideo),
                    builder.toString()
                )
            }
            return true
        }
        return false
    }

    override fun launchSplashScreen() {
        runOnMain {
            val context = SMPManager.applicationContext
            val pushIntent = Intent(context, ResourceLoaderActivity::class.java)
            // The activity is started from the application context, which requires NEW_TASK.
            pushIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            pushIntent.putExtra("MODEL_DATA", property)
            // The loader receives the query text as it stands after launchLocal, without window
            // settings.
            pushIntent.putExtra("query", query.toString())
            pushIntent.putExtra("publishId", property.publishId)
            context.startActivity(pushIntent)
        }
    }

    // 进入真正的游戏
    private fun realLaunchLocal(gamePath: String, query: StringBuilder) {
        val windowConfig = GsonTool.entityToJson(property.window)
        val windowMap = GsonUtils.stringToMap(windowConfig)
        // Appends to the shared query. It already begins with "time=", so "&" is always the right
        // separator here.
        for (key in windowMap.keys) {
            query.append("&").append(key).append("=").append(windowMap[key])
        }
        // The version read from the start file is used only for logging and tracking.
        val jenkinsVersionName = getH5Helper().getGameRealVersion(File(gamePath))
        log("当前游戏jenkins版本号是$jenkinsVersionName")
        trackPef(
            "OP_APP_CACHE",
            mapOf("version" to property.version, "jenkinsVersion" to jenkinsVersionName)
        )
        trackPef(
            "OP_APP_START",
            mapOf("version" to property.version)
        )
        RxUtils.runOnUiThread {
            property.jumpToWeb(
                getH5Helper().getGameRouterPath(property.id, property.isVideo),
                getH5Helper().createFilePathWithQuery(
                    getH5Helper().gameStartFilePath(property.id.toString(), property.startUrl),
                    query.toString(),
                    HashMap()
                )
            )
        }
    }
}
