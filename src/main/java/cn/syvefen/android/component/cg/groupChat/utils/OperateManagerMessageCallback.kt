/*
 * Sends a group notice listing the current user first, then the given users, together with the
 * operation type. It goes to the server only if the group status allows it. Otherwise the notice
 * is kept in the local conversation. In both cases, the open chat of this group also shows it. The
 * userInfoMap is built from the bean after the type is set.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.GroupMsgPool
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.group.GroupMsg
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.utils.ext.cast2Long

internal class OperateManagerMessageCallback(
    private val imUserBeanList: MutableList<ImUserBean>,
    private val toGroupId: String,
    private val type: String
) : Function1<ImGroupBean?, Unit> {


    override fun invoke(bean: ImGroupBean?) {
        val selfUserBean = ImUserBean()
        selfUserBean.signature = DataCenter.getUser().signature
        selfUserBean.userId = DataCenter.getUserId().cast2Long()
        selfUserBean.userIdEcpt = DataCenter.getUserIdEcpt()
        // This inserts into the caller's list, so the caller sees the self entry at index 0
        // afterwards. Each further invoke inserts another one.
        imUserBeanList.add(0, selfUserBean)
        // The sender id comes from genUserIdFromEcpt applied to userIdEcpt, not from getUserId as
        // used for selfUserBean.
        val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
        val msg = GroupMsg()
        msg.type = 1017
        msg.text = "[通知]"
        msg.userId = userId
        msg.groupId = toGroupId
        val dataMap = HashMap<String, String>(2)
        dataMap["allUserList"] = GsonUtils.entityArrayToJson(imUserBeanList)
        dataMap["operateType"] = type
        msg.dataMap = dataMap
        // getUserMap receives msg.type, so the type must already be set here.
        msg.userInfoMap = GroupMsgSender.getUserMap(bean, msg.type)
        val message = ImMessage.createGroupSendMsg(msg, toGroupId)
        // A null bean counts as status 0. When canSendMsg refuses, the message is only added
        // locally and never sent.
        if (GroupMsgSender.canSendMsg(bean?.groupStatus ?: 0)) {
            ImManager.getInstance().getGroupManager().sendMessage(message)
        } else {
            val conversation: Conversation? =
                ImManager.getInstance().chatManager.getConversation(toGroupId, 1)
            // If no conversation of kind 1 exists for the group, the message is dropped here. It
            // can still reach GroupMsgPool below.
            conversation?.addLocalMessage(message)
        }
        // The open chat of this group shows the notice at once, as GroupMsgSender.sendMessage did.
        if (GroupChatDriver.getInstance()?.groupId == toGroupId) {
            GroupMsgPool.addMsg(message)
        }
    }
}
