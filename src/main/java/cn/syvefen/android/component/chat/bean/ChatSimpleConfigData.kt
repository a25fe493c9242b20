/*
 * Wraps one optional address book bubble setting, null until assigned.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class ChatSimpleConfigData : Serializable {
    var addressBookBubbleModel: AddressBookBubbleBean? = null
}
