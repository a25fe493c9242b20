/*
 * Platform for union-operated games. A game counts as remote when degradeType is 1 and remoteUrl
 * is not empty; remote games use LaunchPackageHelper, and all others use FullZipHelper and a local
 * start file. launch stores the app id in ext, builds either the remote URL or the local file URL,
 * and saves it in h5Url. If the package is stale it opens the loader activity; otherwise it opens
 * OpenPlatformActivity with the property. injectStartUrl has to be called before launch for its
 * URL to be used.
 */
package cn.syvefen.android.miniprogram.platform

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import cn.syvefen.android.miniprogram.R
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.miniprogram.activity.ExternalUnionLoaderActivity
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.game.OpenPlatformActivity
import cn.syvefen.android.miniprogram.utils.UrlUtils
import cn.syvefen.android.miniprogram.utils.log
import cn.syvefen.android.miniprogram.utils.runOnMain
import cn.syvefen.android.miniprogram.utils.trackPef
import cn.syvefen.android.miniprogram.utils.helper.AbstractHelper
import cn.syvefen.android.miniprogram.utils.helper.FullZipHelper
import cn.syvefen.android.miniprogram.utils.helper.LaunchPackageHelper
import cn.syvefen.android.net.RingNetStorages
import cn.syvefen.lib.widget.toast.MateToast

/**
 * 联运游戏的接入:
 *
 * 远端类型时直接打开远端地址，否则使用本地游戏包的启动文件
 *
 */

class ExternalUnionPlatform(
    application: Application,
    val appProperty: AppProperty
) : AbstractPlatform(application, appProperty) {

    /**
     * Both conditions are needed: degradeType 1 with an empty remoteUrl still uses the local
     * package.
     */
    private fun isRemoteType(appProperty: AppProperty): Boolean {
        return appProperty.degradeType == 1 && !TextUtils.isEmpty(appProperty.remoteUrl)
    }

    /**
     * The helper is chosen again on every call from the current appProperty.
     */
    override fun getH5Helper(): AbstractHelper {
        return if (isRemoteType(appProperty)) {
            LaunchPackageHelper
        } else {
            FullZipHelper
        }
    }

    /**
     * An empty string is ignored and the existing startUrl is kept.
     */
    override fun injectStartUrl(startUrl: String) {
        if (startUrl.isNotEmpty()) {
            property.startUrl = startUrl
        }
    }

    override fun launch() {
        // appProperty and property are the same object here. The id is set before buildUrl so that
        // it goes into the query.
        property.ext["openPlatformAppId"] = property.id
        val targetUrl = UrlUtils.buildUrl(property.remoteUrl + property.startUrl, property.ext)
        if (!property.ext.isNullOrEmpty()) {
            UrlUtils.buildUrl(targetUrl, property.ext)
        }
        // Local games get a file URL built from the start file; remote games get the URL built
        // above.
        property.h5Url = if (!(isRemoteType(appProperty))) {
            obtainLocalTargetUrl(appProperty)
        } else {
            targetUrl
        }
        // An empty URL, for example when the local start file could not be found, ends launch
        // without opening any activity.
        if (property.h5Url.isNullOrEmpty()) {
            return
        }
        if (needToUpdate()) {
            launchSplashScreen()
        } else {
            // This event is recorded only on the direct launch path.
            trackPef("OP_APP_START", mapOf("version" to property.version))
            // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
            runOnMain {
                SMPManager.applicationContext.startActivity(
                    Intent(SMPManager.applicationContext, OpenPlatformActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra(
                            "property", property
                        )
                    }
                )
            }
        }
    }

    /**
     * The loader gets the property under the key "MODEL_DATA", while OpenPlatformActivity gets it
     * under "property".
     */
    override fun launchSplashScreen() {
        runOnMain {
            SMPManager.applicationContext.startActivity(
                Intent(SMPManager.applicationContext, ExternalUnionLoaderActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(
                        "MODEL_DATA", appProperty
                    )
                }
            )
        }
    }

    private fun obtainLocalTargetUrl(appProperty: AppProperty): String {
        // The time is the current time minus RingNetStorages.getTimeDiff(). The ext pairs are
        // appended without encoding, so ext {a=1} gives "time=<t>&a=1".
        val param = StringBuilder("time=${System.currentTimeMillis() - RingNetStorages.getTimeDiff()}")
        if (!property.ext.isNullOrEmpty()) {
            for (key in property.ext.keys) {
                param.append("&").append(key).append("=").append(property.ext[key])
            }
        }

        var gameFullFilepath = getH5Helper().gameStartFilePath(appProperty.id, appProperty.startUrl)
        log("gameFullFilepath=$gameFullFilepath")
        // An empty path shows a toast and gives an empty URL, so the game is not opened.
        if (gameFullFilepath.isEmpty()) {
            MateToast.showToast(R.string.h5_game_file_create_fail)
            return ""
        }
        // This is set only after a start file has been found, so the empty-path case leaves ext
        // unchanged.
        appProperty.ext["openPlatformAppId"] = appProperty.id

        var targetUrl = getH5Helper().createFilePathWithQuery(
            gameFullFilepath,
            param.toString(),
            appProperty.ext
        )
        log("targetUrl=$targetUrl")
        // This event is recorded here only when the local package is stale, since launch records
        // it for a launch that is up to date.
        if (needToUpdate()) {
            trackPef("OP_APP_START", mapOf("version" to appProperty.version))
        }
        return targetUrl
    }
}
