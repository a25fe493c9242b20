/*
 * Payload of a gift-for-microphone purchase: the purchase record code and the resulting microphone
 * change model, both null until set.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.cpnt_voiceparty.ringhouse.data.ConfirmOpenMicroModel
import java.io.Serializable

class SendGiftForMicroData : Serializable {

    /**
     * 购买成功后返回此记录编码
     */
    var purchaseCode: String? = null
    var groupChatMicroChangeResult: ConfirmOpenMicroModel? = null
}
