/*
 * Serializable container of three nullable parts, any of which may be absent.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class PushExtData : Serializable {
    var function: PushMatchFunctionBean? = null
    var cardBaseInfo: CardBaseInfoBean? = null
    var lightLabel: InterestLabel? = null
}
