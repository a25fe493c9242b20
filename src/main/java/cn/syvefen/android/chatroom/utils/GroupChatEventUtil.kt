/*
 * Records a tracking event of category exp under the given key, attaching the group id as GroupId.
 */
package cn.syvefen.android.chatroom.utils

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder

object GroupChatEventUtil {

    fun doDataEvent(key: String, groupId: Long) {
        val mutableMap: MutableMap<String, Any> = mutableMapOf()
        mutableMap["GroupId"] = groupId
        PlatformUBTRecorder.onEvent("exp", key, mutableMap)
    }
}
