/*
 * Opens the group chat page by routing to "/chat/chatGroup" with the id under "groupID".
 */
package cn.syvefen.android.component.cg.groupChat

import cn.quarolor.android.component.RingRouter

object GroupChatRouter {

    fun jumpToGroupChatActivity(groupID: String?) {
        RingRouter.instance()
            .build("/chat/chatGroup")
            .withString("groupID", groupID)
            .navigate()
    }

}
