/*
 * Stores and reads string values in a dedicated MMKV instance, prefixing each key with the current
 * user id so values stay separate per user.
 */
package cn.syvefen.android.chat.utils

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import com.tencent.mmkv.MMKV

object GoodGiftOrderIdMMKVUtils {

    private const val MMKV_ID_GOOD_GFIT_ORDER_MESSAGEID = "good_gift_order_messageId"

    /**
     * Opened once on first use; if opening throws, the error is logged and the value stays null,
     * so puts do nothing and reads fall back.
     */
    val mmkv: MMKV? by lazy {
        try {
            MMKV.mmkvWithID(MMKV_ID_GOOD_GFIT_ORDER_MESSAGEID)
        } catch (e: Throwable) {
            SLogApi.e("GoodGiftOrderIdMMKVUtils getMMKV",e.message)
            null
        }
    }

    @JvmStatic
    fun putOrderId(orderId: String, value: String?) {
        mmkv?.encode("${DataCenter.getUserId()}$orderId",value)
    }

    @JvmStatic
    fun getOrderIdByMessageId(orderId: String,defaultValue:String ? = null): String {
        if (defaultValue == null) {
            return mmkv?.decodeString("${DataCenter.getUserId()}$orderId") ?: ""
        }else {
            return mmkv?.decodeString("${DataCenter.getUserId()}$orderId",defaultValue) ?: return defaultValue
        }
    }
}
