/*
 * Serializable topic state: an existence flag defaulting to false and a nullable name.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class RoomTopicBean : Serializable {
    var topicExist = false
    var topicName: String? = null
}
