/*
 * Serializable holder tying an item and backpack entry to a user and a target user, plus a display
 * title, content and image.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class RingChatRingmateLight : Serializable {

    var backpackId: String? = null
    var content: String? = null
    var extAttributes: String? = null
    var imageUrl: String? = null
    var itemId:String?=null
    var itemName:String?=null
    var targetUserId: String? = null
    var title: String? = null
    var userId: String? = null

}
