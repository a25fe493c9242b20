/*
 * Binds each SendPetMedalUserBean to a room-user row that shows the avatar and name, a side label
 * for the user's role or rank, and a send button. convert runs three bind steps in order for each
 * row. isLevelLadderMedal changes the label and button backgrounds and shortens the manager label.
 * A rank label is the row's 1-based position in the adapter's data.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog

import android.util.TypedValue
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.SendPetMedalUserBean
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * isLevelLadderMedal is read on every bind, so changing it only affects rows that are bound after
 * the change.
 */
class MedalCurrentAdapter(var users: List<SendPetMedalUserBean>, var isLevelLadderMedal: Boolean = false) :
    BaseQuickAdapter<SendPetMedalUserBean, BaseViewHolder>(R.layout.c_vp_item_room_user), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SendPetMedalUserBean) {
        bindUserInfo(holder, item)
        bindTvDesc(holder, item)
        bindSendBtn(holder, item)
    }

    private fun bindUserInfo(holder: BaseViewHolder, user: SendPetMedalUserBean){
        HeadHelper.setNewAvatar(
            holder.getView<RingAvatarView>(R.id.userAvatar),
            user.avatarName,
            user.avatarColor
        )
        // A null nickname is shown as an empty string, which also clears the text a recycled row
        // had before.
        holder.getView<TextView>(R.id.tvName).text = user.nickName ?: ""
    }

    private fun bindTvDesc(holder: BaseViewHolder, user: SendPetMedalUserBean){
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        // Only an explicit true isOwner or isManager gets the small white badge, matching the
        // label below, which only names owners and managers when the flag is true.
        if (user.isOwner == true || user.isManager == true){
            // In ladder mode managers get the s11 background and owners the blue one; otherwise
            // both get the blue one.
            if (isLevelLadderMedal){
                if (user.isManager == true){
                    tvDesc.setBackgroundResource(R.drawable.c_vp_shape_s11_corner_10)
                }else{
                    tvDesc.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_blue)
                }
            }else{
                tvDesc.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_blue)
            }
            tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            tvDesc.setTextColor(tvDesc.context.resources.getColor(R.color.white))
        }else{
            // Every style value is reset here as well, so a recycled row that last showed an owner
            // or a manager does not keep the badge look.
            tvDesc.setBackgroundResource(0)
            tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            tvDesc.setTextColor(tvDesc.context.resources.getColor(R.color.color_474747))
        }

        // Owners take priority over managers; for anyone else the label is the position plus one,
        // so the third row reads "3".
        val strPosition = when{
            user.isOwner == true -> "群\n主"
            user.isManager == true -> {
                if (isLevelLadderMedal){
                    "管\n理"
                }else{
                    "管\n理\n员"
                }
            }
            else -> "${getItemPosition(user) + 1}"
        }
        tvDesc.text = strPosition
    }

    private fun bindSendBtn(holder: BaseViewHolder, user: SendPetMedalUserBean){
        val btnSend = holder.getView<TextView>(R.id.btnSend)

        // The ladder background is only set when the flag is true; otherwise the button keeps the
        // background it already has.
        if (isLevelLadderMedal){
            btnSend.setBackgroundResource(R.drawable.c_vp_state_enable_shape_s04_corner_16)
        }

        // Only an explicit true disables the button; false or null leaves it enabled with the send
        // text.
        if (user.hasSend == true){
            btnSend.isEnabled = false
            btnSend.text = btnSend.context.resources.getString(R.string.c_vp_already_send)
        }else{
            btnSend.isEnabled = true
            btnSend.text = btnSend.context.resources.getString(R.string.c_vp_send)
        }
    }

}
