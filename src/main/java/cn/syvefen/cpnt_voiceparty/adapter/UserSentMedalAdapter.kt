/*
 * Lists UserSendInfo entries, each row showing a 1-based index, avatar, name and a revoke button
 * whose text and style follow hasRevoke. A partial refresh carrying PAYLOADS_REVOKE_UPDATE_STATUS
 * rebinds only the revoke button and leaves avatar, name and index as they are. A refresh with no
 * payloads rebinds everything, as the plain convert does.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.UserSendInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserSentMedalAdapter(var users: List<UserSendInfo>): BaseQuickAdapter<UserSendInfo,BaseViewHolder>(R.layout.c_vp_item_sent_room_user) {

    companion object{
        const val PAYLOADS_REVOKE_UPDATE_STATUS=1
    }


    /**
     * 绑定序号
     */
    private fun bindTvDesc(holder: BaseViewHolder,userSendInfo: UserSendInfo){
        // The index is the item's position in the adapter data at bind time plus one, so the first
        // row shows 1.
        holder.setText(R.id.tvDesc,"${getItemPosition(userSendInfo) + 1}")
    }

    /**
     * 绑定用户信息
     */
    private fun bindUserInfo(holder: BaseViewHolder,userSendInfo: UserSendInfo){
        val userAvatar = holder.getView<RingAvatarView>(R.id.userAvatar)
        HeadHelper.setNewAvatar(userAvatar, userSendInfo.avatarName, userSendInfo.avatarColor)
        val tvName = holder.getView<TextView>(R.id.tvName)
        tvName.text = userSendInfo.signature ?: ""
    }

    private fun bindUserRevokeStatus(holder: BaseViewHolder,userSendInfo: UserSendInfo){
        val btnRecycle = holder.getView<TextView>(R.id.btnRecycle)
        btnRecycle.text = if (userSendInfo.hasRevoke) "已撤回" else "撤回"
        // Text, background and text color all switch together on hasRevoke, so a revoked row
        // differs from an active one in all three.
        btnRecycle.setBackgroundResource(if (userSendInfo.hasRevoke) R.drawable.c_vp_bg_can_not_use_action else R.drawable.c_vp_bg_room_invite_corner23)
        btnRecycle.setTextColor(btnRecycle.resources.getColor(if (userSendInfo.hasRevoke) R.color.color_s06 else R.color.color_s_01))

    }

    override fun convert(holder: BaseViewHolder, item: UserSendInfo) {
        bindUserInfo(holder,item)
        bindTvDesc(holder,item)
        bindUserRevokeStatus(holder,item)
    }

    override fun convert(holder: BaseViewHolder, item: UserSendInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // An empty payload list means a full rebind.
        if (payloads.isNotEmpty()){
            payloads.forEach {
                // Each payload is treated as an Int; values other than the revoke constant trigger
                // nothing.
                if ((it as Int) == PAYLOADS_REVOKE_UPDATE_STATUS){
                    bindUserRevokeStatus(holder, item)
                }
            }
        } else {
            bindUserInfo(holder,item)
            bindTvDesc(holder,item)
            bindUserRevokeStatus(holder,item)
        }
    }
}
