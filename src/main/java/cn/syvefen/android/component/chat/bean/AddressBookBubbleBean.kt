/*
 * Serializable holder of a show flag, false by default, and an optional message.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class AddressBookBubbleBean : Serializable {
    var show: Boolean = false
    var showMsg: String? = null
}
