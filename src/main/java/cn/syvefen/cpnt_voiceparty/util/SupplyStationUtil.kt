package cn.syvefen.cpnt_voiceparty.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import cn.syvefen.cpnt_voiceparty.bean.DisplayConfig
import cn.syvefen.cpnt_voiceparty.bean.SupplyProduct
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter

/**
 * 补给站：opening of products sold outside the app (站外商品).
 */
object SupplyStationUtil {

    /**
     * Opens the product in its seller's app through the app link of [config] when that app
     * (packageForAndroid) is installed; otherwise, or when the link cannot be opened, the product's
     * H5 page is shown.
     */
    @JvmStatic
    fun goOutSideStationApp(product: SupplyProduct?, config: DisplayConfig?, context: Context?) {
        val link = config?.jumpUrlOtherAppForAndroid
        val packageName = config?.packageForAndroid
        if (context != null && !link.isNullOrEmpty() && isInstalled(context, packageName)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
                if (!packageName.isNullOrEmpty()) setPackage(packageName)
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
                return
            } catch (e: Exception) {
                // falls back to the H5 page below
            }
        }
        product?.jumpUrl?.takeIf { it.isNotEmpty() }?.let { ChatRoomRouter.openH5Router(it) }
    }

    private fun isInstalled(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return true
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            false
        }
    }
}
