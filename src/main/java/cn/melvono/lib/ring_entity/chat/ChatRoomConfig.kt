/*
 * Chat room configuration whose only setting, the hot issue, may be null.
 */
package cn.melvono.lib.ring_entity.chat

import java.io.Serializable

class ChatRoomConfig : Serializable {

    var hotIssue: HotIssue? = null

}
