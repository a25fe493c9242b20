/*
 * Receives calls from web pages through the JS bridge under the module name "chatroom" and turns
 * each one into a BlockMessage for the current room's container. Most handlers read a value from
 * the map and forward it through sendMessage. The gift_dialog handler can first finish the hosting
 * activity and then waits 300 ms before sending. The giftPanel handler first queries the backpack
 * over HTTP and sends a message only if that query finds items. None of the handlers call the back
 * callback.
 */
package cn.syvefen.cpnt_voiceparty.h5

import android.app.Activity
import app.gift.api.KneadFaceUseApi
import app.jsbridge.BridgeModule
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomUserById
import cn.syvefen.cpnt_voiceparty.ringhouse.ringHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.lib.basic.utils.ParamUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.syvefen.ringgift.bean.BackPackInfo
import com.talnodor.jsbridge.BridgeWebView
import com.talnodor.jsbridge.IDispatchCallBack
import com.talnodor.jsbridge.factory.JSMethod
import com.talnodor.jsbridge.factory.JSMoudle
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * JS bridge methods of the chat room, forwarded to the current room container as block messages.
 */
@JSMoudle(name = "chatroom")
class ChatRoomBridgeModule : BridgeModule() {

    /**
     * Both ringHouseDriver and its container are reached through safe calls, so with no room open
     * the message is silently dropped; messageObj defaults to null for messages without a payload.
     */
    fun sendMessage(message: BlockMessage, messageObj: Any? = null) {
        ringHouseDriver?.container?.sendMessage(message, messageObj)
    }

    /**
     * Updates the top background of the user dialog with the saved card skin.
     */
    @JSMethod(alias = "card_skin_save")
    fun cardSkinSave(webView: BridgeWebView, map: Map<String?, Any?>, back: IDispatchCallBack?) {
        // The value is forwarded as-is with no type check, so a missing key sends null as the
        // background.
        val cardSkinUrl = map["cardSkinUrl"]
        sendMessage(BlockMessage.MSG_UPDATE_USER_DIALOG_TOP_BG, cardSkinUrl)
    }

    /**
     * Opens the gift dialog with the given parameters, optionally closing the calling web page first.
     */
    @JSMethod(alias = "gift_dialog")
    fun openGiftDialog(webView: BridgeWebView, map: Map<String?, Any?>, back: IDispatchCallBack?) {
        vpLogI("GiftDialog", "收到桥接 gift_dialog ，map=$map")
        // Only a Boolean true closes the page; a missing key or null leaves the web view open.
        if (map["closeWebview"] as Boolean? == true) {
            // Finishes the activity hosting the web view, if its context is one.
            val activity = webView.context as Activity?
            activity?.finish()
        }
        // Posted on the web view's handler 300 ms later so the message runs after the finish
        // request; the whole bridge map is passed along as the dialog parameters.
        webView.postDelayed({ sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG_FROM_BRIDGE, map) }, 300)
    }

    /**
     * Opens the gift panel at the requested tab when the backpack contains gifts.
     */
    @JSMethod(alias = "giftPanel")
    fun openGiftDialogPanel(webView: BridgeWebView, map: Map<String?, Any?>, back: IDispatchCallBack?) {
        // This call is asynchronous: nothing is sent to the room until the backpack response
        // arrives.
        KneadFaceUseApi.getBackPackInfo(94, "0", 1, "", object : SimpleHttpCallback<BackPackInfo?>() {
            override fun onError(code: Int, message: String?) {
                // On failure the error is only logged, so no panel opens and the user sees no
                // toast.
                super.onError(code, message)
                vpLogE("giftPanel", "打开礼物面板失败，背包礼物接口调用失败，code=$code message=$message")
            }

            override fun onNext(backPackInfo: BackPackInfo?) {
                // A null response or null item list counts as empty, which shows the toast instead
                // of opening the panel.
                val size: Int = backPackInfo?.containItems?.size ?: 0
                if (size <= 0) {
                    MateToast.showToast("暂无可送礼物，快去Ring星游乐场看看吧！")
                    return
                }
                // The tab index from the map is mapped through CommonUtil.getGiftDefaultPage
                // before being sent, so the raw value never reaches the container.
                val pageIndex: Int = ParamUtils.parseInt(map, "tab")
                sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG_TO_TAB, CommonUtil.getGiftDefaultPage(pageIndex))
            }
        })
    }

    /**
     * Shows the card of the room user identified by the encrypted user id.
     */
    @JSMethod(alias = "user_card")
    fun openUserCard(webView: BridgeWebView, map: Map<String?, Any?>, back: IDispatchCallBack?) {
        val userIdEcpt = map["userIdEcpt"]
        // A missing key passes null into the id conversion.
        val userId = DataCenter.genUserIdFromEcpt(userIdEcpt?.toString())
        // The lookup result is sent even when it is null, for example when the user is not in the
        // room or no driver exists.
        sendMessage(BlockMessage.MSG_SHOW_USER_CARD, ringHouseDriver?.getRoomUserById(userId))
    }

    @JSMethod(alias = "showLevelCardList")
    fun showLevelCardList(webView: BridgeWebView, map: Map<String?, Any?>, back: IDispatchCallBack?) {
        // No payload is sent, and the bridge map is ignored.
        sendMessage(BlockMessage.MSG_SEND_LEVEL_SUB_MEDAL)
    }

}
