/*
 * Serializable holder of a nullable ShareTab list plus a flag that defaults to true.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class RingVideoShareTabsModel : Serializable {
    var isShowGroupChat = true
    var typeList: List<ShareTab>? = null
}
