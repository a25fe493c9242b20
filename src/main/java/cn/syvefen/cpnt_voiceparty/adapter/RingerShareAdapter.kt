/*
 * Binds conversations, either group chats or single users, into share rows with avatar, display
 * name and an invite marker. getName picks the display name through a fallback chain. convert
 * takes the group branch whenever imGroup is present, so a conversation with both parts is shown
 * as a group. Invite markers come from inviteHashSet, which holds group ids and user ids together
 * as strings.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.text.TextUtils

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RingerShareAdapter : BaseQuickAdapter<UserConversation, BaseViewHolder>(
    R.layout.c_vp_ringer_share_item
) {
    val inviteHashSet = HashSet<String>()
    /**
     * For a group the name is the remark, else preGroupName, else groupName, and if that is still
     * empty, defaultGroupName. For example, remark "" and preGroupName "Old" give "Old". For a
     * user it is alias, else signature. A null conversation, or one with neither part, gives "".
     */
    fun getName(userConversation: UserConversation?): String? {
        userConversation?.imGroup?.let {
            val name = if (TextUtils.isEmpty(it.groupRemark)) {
                if (!TextUtils.isEmpty(userConversation.imGroup.preGroupName)) {
                    userConversation.imGroup.preGroupName
                } else {
                    userConversation.imGroup.groupName
                }
            } else {
                userConversation.imGroup.groupRemark
            }
            return if (TextUtils.isEmpty(name)) userConversation.imGroup.defaultGroupName else name
        }
        userConversation?.user?.let {
            return if (TextUtils.isEmpty(it.alias)) {
                userConversation.user.signature
            } else {
                userConversation.user.alias
            }
        }
        return ""
    }

    override fun convert(holder: BaseViewHolder, item: UserConversation) {
        if (null != item.imGroup) {
            HeadHelper.setNewAvatar(
                holder.getView(R.id.avatar),
                item.imGroup.groupAvatarUrl
            )

            // Group rows are matched by groupId turned into a string.
            holder.setVisible(R.id.invite_status, inviteHashSet.contains(item.imGroup.groupId.toString()))
            holder.setText(R.id.signature, getName(item))

            holder.getView<RingAvatarView>(R.id.avatar).setShowOnlineStatus(false)

        } else if (null != item.user) {
            HeadHelper.setNewAvatar(
                holder.getView(R.id.avatar),
                item.user.avatarName,
                item.user.avatarColor
            )
            // User rows are matched by userId as a string, while the online check below uses
            // userIdEcpt.
            holder.setText(R.id.signature, getName(item))
                .setVisible(R.id.invite_status, inviteHashSet.contains(item.user.userId.toString()))

            //通过服务获取当前用户是否在线
            RingRouter.instance().service(ChatService::class.java)?.let {
                holder.getView<RingAvatarView>(R.id.avatar).setShowOnlineStatus(it.isChatAuthorOnline(item.user.userIdEcpt))
            } ?: let {
                holder.getView<RingAvatarView>(R.id.avatar).setShowOnlineStatus(false)
            }
        }
    }

}
