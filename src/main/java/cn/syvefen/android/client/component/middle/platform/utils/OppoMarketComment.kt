package cn.syvefen.android.client.component.middle.platform.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

import cn.syvefen.lib.basic.utils.AppUtils

/**
 * Opens this app's comment page in the Oppo app market (its "oaps" link); where that market is
 * missing, the generic market page opens instead.
 */
object OppoMarketComment {

    @JvmStatic
    fun jumpToComment(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("oaps://mk/developer/comment?pkg=" + activity.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            AppUtils.openMarket(activity)
        }
    }
}
