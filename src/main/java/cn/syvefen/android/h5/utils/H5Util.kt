/*
 * Opens the native gift panel for a web page and keeps the page informed of the panel's
 * visibility. Values from the bridge map become a GiftDialogConfig, the numeric tab index is
 * turned into a default page name, and the panel is shown through the given FragmentManager. The
 * web view receives "action_page_hide" right after show and "action_page_show" when the panel is
 * dismissed.
 */
package cn.syvefen.android.h5.utils

import androidx.fragment.app.FragmentManager
import cn.syvefen.android.client.component.middle.platform.cons.Constant
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting
import cn.syvefen.android.lib.common.utils.MapParamsUtils
import cn.syvefen.lib.utils.ext.cast2Double
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.widget.toast.MateToast
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.bean.SendGiftMode
import com.syvefen.ringgift.fragment.GiftPanelDialog
import com.talnodor.jsbridge.BridgeWebView
import kotlin.jvm.JvmStatic

object H5Util {

    @JvmStatic
    fun showGiftDialog(
        manager: FragmentManager?,
        map: Map<String, @JvmSuppressWildcards Any?>,
        webView: BridgeWebView
    ) {
        if (manager == null) {
            return
        }
        val funcSetting: FuncSetting? = Constant.funcSetting
        // Teenage mode blocks the panel with a toast; when no FuncSetting is loaded, the panel is
        // allowed.
        if (funcSetting != null && funcSetting.isTeenageMode) {
            MateToast.showToast("很抱歉，青少年模式下暂不支持该功能")
            return
        }
        val userIdEcpt = map["userIdEcpt"] as String?
        val avatarName = map["avatarName"] as String?
        val avatarColor = map["avatarColor"] as String?
        val isPendant = ParamUtils.parseInt(map, "isPendant").toString()
        // The source arrives as a string, is read as a double and is then truncated, so "3.0" and
        // "3.7" both become 3.
        val source =
            MapParamsUtils.getString(map, "source").cast2Double().toInt()
        val postId = (map["postId"] as String?).cast2Long()
        val tab = ParamUtils.parseInt(map, "tab")
        val giftDialogConfig =
            GiftDialogConfig(userIdEcpt, avatarName, avatarColor, postId, source)
        giftDialogConfig.showToast = true
        giftDialogConfig.isPendant = isPendant
        // Out-of-range tabs fall back to the same page as tab 0, e.g. tab 7 gives "礼物".
        giftDialogConfig.setDefaultPage(getGiftDefaultPage(tab))
        GiftPanelDialog.newInstance(giftDialogConfig, SendGiftMode.SINGLE).apply {
            setOnDismissListener(object : GiftPanelDialog.OnDismissListener {
                override fun onDismiss() {
                    webView.dispatch("action_page_show", "0", null)
                }


            })
        }.show(manager).let {
            webView.dispatch("action_page_hide", "0", null)
        }
    }

    @JvmStatic
    fun getGiftDefaultPage(tabType: Int): String {
        return when (tabType) {
            0 -> "礼物"
            1 -> "福利"
            2 -> "背包"
            3 -> "守护"
            4 -> "会员"
            else -> "礼物"
        }
    }
}
