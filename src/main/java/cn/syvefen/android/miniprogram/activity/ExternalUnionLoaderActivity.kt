/*
 * Loads a fused package from an external channel and decides, for each property, whether it is a
 * remote launch package or a full zip. The validity check, download URL and helper hooks all
 * branch on the same remote test, so they stay in step on which kind of package is handled. After
 * loading, the property is handed to OpenPlatformActivity and this loader closes.
 */
package cn.syvefen.android.miniprogram.activity

import android.content.Intent
import android.text.TextUtils
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.game.OpenPlatformActivity
import cn.syvefen.android.miniprogram.utils.helper.AbstractHelper
import cn.syvefen.android.miniprogram.utils.helper.FullZipHelper
import cn.syvefen.android.miniprogram.utils.helper.LaunchPackageHelper
import java.io.File

/**
 * 外部渠道的融合包
 */
class ExternalUnionLoaderActivity: ResourceLoaderActivity() {

    override fun checkParams() {
    }

    /**
     * Only remote packages are checked against launchMd5, and a full zip passes without any check.
     */
    override fun checkValidity(file: File, appProperty: AppProperty): Boolean {
        return if (isRemoteType(appProperty)) {
            h5Helper.isValidPackage(file, appProperty.launchMd5)
        } else {
            true
        }
    }

    /**
     * Remote means degradeType is 1 and remoteUrl is non-empty, yet downloadUrl fetches launchUrl
     * in that case, not remoteUrl.
     */
    private fun isRemoteType(appProperty: AppProperty) =
        appProperty.degradeType == 1 && !TextUtils.isEmpty(appProperty.remoteUrl)

    /**
     * A null launchUrl becomes an empty string rather than null.
     */
    override fun downloadUrl(appProperty: AppProperty): String {
        return if (isRemoteType(appProperty)) {
            appProperty.launchUrl ?: ""
        } else {
            appProperty.resUrl
        }
    }

    /**
     * Unlike the other hooks, this reads the activity's appProperty field, not a parameter.
     */
    override val h5Helper: AbstractHelper
        get() = if (isRemoteType(appProperty)) {
            LaunchPackageHelper
        } else {
            FullZipHelper
        }

    /**
     * Calling finish() after startActivity drops this loader from the back stack.
     */
    override fun jumpToH5(appProperty: AppProperty) {
        val intent = Intent(this, OpenPlatformActivity::class.java)
        intent.putExtra("property",appProperty)
        startActivity(intent)
        finish()
    }
}
