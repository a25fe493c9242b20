/*
 * Sends chat payment and privilege requests through IChatPay on the PAY host. Each request goes to
 * toSubscribe with the same trailing false argument that getInfoInChat passes. selectChatBubble
 * wraps its single itemIdentity in a map, which IChatPay.selectBubble sends as query parameters.
 */
package cn.syvefen.android.component.chat.api

import cn.syvefen.android.component.chat.model.VipStatusModel
import cn.syvefen.android.lib.common.api.ApiConstants
import com.talnodor.rxretrofit.interfaces.IHttpCallback

object ChatPayService {

    fun selectChatBubble(itemIdentity: String?, callback: IHttpCallback<Any>?) {
        val map: HashMap<String, Any?> = HashMap()
        map["itemIdentity"] = itemIdentity
        ApiConstants.PAY.run {
            toSubscribe(service(IChatPay::class.java).selectBubble(map), callback, false)
        }
    }

    fun lightSelectVipStatus(callback: IHttpCallback<VipStatusModel>?) {
        ApiConstants.PAY.run {
            toSubscribe(service(IChatPay::class.java).lightSelectVipStatus(), callback, false)
        }
    }

    /**
     * Unlike the other methods here, the listener is non-null, so callers must always supply one.
     */
    fun checkReceiver(targetUserIdEcpt: String?, listener: IHttpCallback<Any>) {
        ApiConstants.PAY.run {
            toSubscribe(service(IChatPay::class.java).checkReceiver(targetUserIdEcpt), listener, false)
        }
    }

    fun checkTransferReceiver(targetUserIdEcpt: String?, personalizeName: String?, callback: IHttpCallback<Any>?) {
        ApiConstants.PAY.run {
            toSubscribe(service(IChatPay::class.java).checkTransferReceiver(targetUserIdEcpt, personalizeName), callback, false)
        }
    }
}
