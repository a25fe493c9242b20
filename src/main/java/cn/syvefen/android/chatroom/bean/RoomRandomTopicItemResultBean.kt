/*
 * Serializable wrapper around a nullable list of RoomRandomTopicItemBean entries, null by default.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class RoomRandomTopicItemResultBean : Serializable {
    var recommendTopics: List<RoomRandomTopicItemBean>? = null
}
