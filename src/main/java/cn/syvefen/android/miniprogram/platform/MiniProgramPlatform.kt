/*
 * Always opens SLMiniAppMainActivity and does no cache check of its own, because launch goes
 * straight to launchSplashScreen. The intent carries the whole property, its start URL and
 * publishId, needDownload set to true, and a timestamp query.
 */
package cn.syvefen.android.miniprogram.platform

import android.app.Application
import android.content.Intent
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.core.activity.SLMiniAppMainActivity
import cn.syvefen.android.miniprogram.utils.runOnMain
import cn.syvefen.android.miniprogram.utils.helper.AbstractHelper
import cn.syvefen.android.miniprogram.utils.helper.FullZipHelper

class MiniProgramPlatform(application: Application, appProperty: AppProperty) : AbstractPlatform(application, appProperty) {

    override fun getH5Helper(): AbstractHelper = FullZipHelper

    override fun injectStartUrl(startUrl: String) {
        // Unlike GamePlatform, an empty start URL also overwrites the current one.
        property?.startUrl = startUrl
    }

    override fun launch() {
        launchSplashScreen()
    }

    override fun launchSplashScreen() {
        runOnMain {
            val intent = Intent(application, SLMiniAppMainActivity::class.java).apply {
                // The activity is started from the application context, which requires NEW_TASK.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("appProperty", property)
                putExtra("startUrl", property.startUrl)
                putExtra("publishId", property.publishId)
                putExtra("needDownload", true)
                // Uses raw device time, with no server time difference applied.
                putExtra("query", "time=${System.currentTimeMillis()}") //时间戳
            }
            application.startActivity(intent)
        }
    }
}
