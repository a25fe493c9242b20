/*
 * Pairs an optional ImMessage with outer and inner integer type codes; being Serializable, an
 * entry travels as one object.
 */
package cn.syvefen.android.component.cg.bean

import cn.syvefen.imlib.msg.ImMessage
import java.io.Serializable

class ChatMsgEntity : Serializable {
    var outerType: Int
    var innerType: Int
    var data: ImMessage? = null

    constructor(outerType: Int, innerType: Int, data: ImMessage?) {
        this.outerType = outerType
        this.innerType = innerType
        this.data = data
    }

    companion object {
        const val TYPE_DEFAULT = 1000
        const val TYPE_SEND = 268436368
        const val TYPE_RECEIVE = 268437367
        /**
         * Equals 1000 * 100 = 100000.
         */
        const val TYPE_DEFAULT_SYSTEM_TIPS = TYPE_DEFAULT * 100
        /**
         * -0 is simply 0 for an Int.
         */
        const val TYPE_CENTER = -0
    }
}
