/*
 * Binds each UserConversation that carries an imGroup into an invite row showing the group's
 * avatar, its display name and an invite button. The avatar goes through Glide when its URL starts
 * with "http" and through HeadHelper otherwise, including when it is null; the name falls back
 * from remark to previous name, then group name, then default name. The public mInviteList decides
 * the button state, so a caller that adds a group to it must trigger a rebind of that row before
 * the button changes.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.text.TextUtils
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupChatAdapter : BaseQuickAdapter<UserConversation, BaseViewHolder>(R.layout.c_vp_item_room_invite_member) {

    /**
     * Registering btn_invite lets the adapter's child click listener receive taps on the invite
     * button.
     */
    init {
        addChildClickViewIds(R.id.btn_invite)
    }

    /**
     * Rows are matched with contains, so membership depends on ImGroupBean equality with
     * item.imGroup.
     */
    var mInviteList: MutableList<ImGroupBean> = ArrayList()
    override fun convert(holder: BaseViewHolder, item: UserConversation, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val ivAvatar: RingAvatarView = holder.getView(R.id.avatar)
        item.imGroup?.let {
            if (it.groupAvatarUrl != null) {
                if (it.groupAvatarUrl.startsWith("http") ||it.groupAvatarUrl.startsWith("https")) {
                    Glide.with(ivAvatar).load(it.groupAvatarUrl).into(ivAvatar)
                } else {
                    cn.syvefen.android.utils.HeadHelper.setNewAvatar(ivAvatar, it.groupAvatarUrl, "")
                }
            } else {
                cn.syvefen.android.utils.HeadHelper.setNewAvatar(ivAvatar, it.groupAvatarUrl, "")
            }
            if (!StringUtils.isEmpty(it.groupRemark)) {
                holder.setText(R.id.friend_name, it.groupRemark)
            } else if (!TextUtils.isEmpty(it.preGroupName)) {
                holder.setText(R.id.friend_name, it.preGroupName)
            } else {
                holder.setText(R.id.friend_name,
                        if (TextUtils.isEmpty(it.groupName)) it.defaultGroupName else it.groupName)
            }
            // A group already in mInviteList shows the finished text and a disabled button; any
            // other group gets the invite text with the button enabled again.
            if(mInviteList.contains(item.imGroup)) {
                holder.setText(R.id.btn_invite,R.string.c_vp_invited_open_mic_finish)
                holder.setEnabled(R.id.btn_invite,false)
            } else {
                holder.setText(R.id.btn_invite,R.string.invite_only)
                holder.setEnabled(R.id.btn_invite,true)
            }

        }
    }

    /**
     * Full binds delegate with an empty payload list, so full and partial binds run the same code.
     */
    override fun convert(holder: BaseViewHolder, item: UserConversation) {
        convert(holder, item, emptyList())
    }

}
