/*
 * Binds conversation rows for either a single user or a group. convert takes the user path when
 * UserConversation.user is present and the group path otherwise. Each path resets the shared
 * RingAvatarView and then sets the avatar, the name in friend_name and the tv_from tag. The user
 * path also asks ChatService, looked up through RingRouter, whether the person is online.
 */
package cn.syvefen.android.component.chat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.user.api.bean.ComeFrom
import cn.syvefen.android.utils.HeadHelper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * description: 会话列表Adapter
 */
class UserConversationAdapter : BaseQuickAdapter<UserConversation, BaseViewHolder>(R.layout.item_user_conversation, null) {

    /**
     * Group rows show a non-circular avatar with no online dot and no source tag. The name comes
     * from the first non-empty value of groupRemark, preGroupName and groupName, falling back to
     * defaultGroupName. Example: if all three are empty, defaultGroupName is shown.
     */
    private fun setGroupUserData(bean: ImGroupBean, holder: BaseViewHolder) {
        val avatarView = holder.getView<RingAvatarView>(R.id.avatar)
        // A recycled row may still carry a user row's avatar state, so that state is cleared
        // before the group settings are applied.
        avatarView.clearState()
        avatarView.setIsCircle(false)
        avatarView.setShowOnlineStatus(false)
        holder.getView<TextView>(R.id.tv_from).visibility = View.GONE
        // A URL that starts with http goes through Glide, with the default avatar as placeholder
        // and error image. Any other value, including null, is passed to HeadHelper with an empty
        // color.
        bean.groupAvatarUrl?.let { url ->
            if (url.startsWith("http") || url.startsWith("https")) {
                Glide.with(avatarView).load(bean.groupAvatarUrl)
                    .placeholder(R.drawable.avatar)
                    .error(R.drawable.avatar).into(avatarView)
            } else {
                HeadHelper.setNewAvatar(avatarView, bean.groupAvatarUrl, "")
            }
        } ?: HeadHelper.setNewAvatar(avatarView, bean.groupAvatarUrl, "")
        if (!StringUtils.isEmpty(bean.groupRemark)) {
            holder.setText(R.id.friend_name, bean.groupRemark)
        } else if (!TextUtils.isEmpty(bean.preGroupName)) {
            holder.setText(R.id.friend_name, bean.preGroupName)
        } else holder.setText(R.id.friend_name, if (TextUtils.isEmpty(bean.groupName)) bean.defaultGroupName else bean.groupName)
    }

    /**
     * The name is the alias when one is set and the signature otherwise; HeadHelper draws the
     * avatar from avatarName and avatarColor.
     */
    private fun setUserData(bean: ImUserBean, holder: BaseViewHolder) {
        val avatarView = holder.getView<RingAvatarView>(R.id.avatar)
        holder.getView<TextView>(R.id.btn_invite).visibility = View.GONE
        avatarView.clearState()
        // When the service cannot be found, the online indicator is switched off rather than left
        // as the recycled row had it.
        val chatService = RingRouter.instance().service(ChatService::class.java)
        chatService?.run {
            avatarView.setShowOnlineStatus(this.isChatAuthorOnline(bean.userIdEcpt))
        } ?: run {
            avatarView.setShowOnlineStatus(false)
        }
        HeadHelper.setNewAvatar(avatarView, bean.avatarName, bean.avatarColor)
        if (!TextUtils.isEmpty(bean.alias)) {
            holder.setText(R.id.friend_name, bean.alias)
        } else {
            holder.setText(R.id.friend_name, bean.signature)
        }
        val fromTag = holder.getView<TextView>(R.id.tv_from)
        // The tag is hidden when comeFrom is empty; otherwise it starts with the default style. A
        // mutual follow switches to the friend style and text whatever comeFrom is. Other rows get
        // a label by matching comeFrom to a ComeFrom name, and any value that matches none gets
        // c_ct_square_str. Example: comeFrom MATCHING with mutualFollow false shows c_ct_match_str
        // on bg_f7_corner_6.
        if (TextUtils.isEmpty(bean.comeFrom)) {
            fromTag.visibility = View.GONE
        } else {
            fromTag.visibility = View.VISIBLE
            fromTag.setBackgroundResource(R.drawable.bg_f7_corner_6)
            fromTag.setTextColor(context.resources.getColor(R.color.color_s_06))
            if (bean.mutualFollow) {
                fromTag.setBackgroundResource(R.drawable.c_ct_ease_chat_msg_friend_bg)
                fromTag.setTextColor(context.resources.getColor(R.color.color_s_17))
                fromTag.text = context.resources.getString(R.string.c_ct_friend_str)
            } else if (bean.comeFrom == ComeFrom.MATCHING.name) {
                fromTag.text = context.resources.getString(R.string.c_ct_match_str)
            } else if (bean.comeFrom == ComeFrom.LOVEBELL.name) {
                fromTag.text = context.resources.getString(R.string.avatar_love_bell)
            } else if (bean.comeFrom == ComeFrom.VIDEOMATCH.name) {
                fromTag.text = "脸基尼"
            } else if (bean.comeFrom == ComeFrom.VOICESTAR.name) {
                fromTag.text = "声音星球"
            } else if (bean.comeFrom == ComeFrom.MASKMATCH.name) {
                fromTag.text = "蒙面闲聊"
            } else if (bean.comeFrom == ComeFrom.NAWA_POP.name) {
                fromTag.text = "NAWA POP"
            } else
                fromTag.text = context.resources.getString(R.string.c_ct_square_str)
        }
    }

    override fun convert(holder: BaseViewHolder, item: UserConversation) {

        // apply returns the non-null user, so the group branch runs only when user is null.
        item.user?.apply {
            setUserData(this, holder)
        } ?: apply {
            setGroupUserData(item.imGroup, holder)
        }

    }

}
