/*
 * Lists users as rows, each with an avatar, a signature and a 1-based rank number taken from the
 * model's position in the adapter data.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.SentMedalModel
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MedalSentAdapter(var users: List<SentMedalModel>) :
    BaseQuickAdapter<SentMedalModel, BaseViewHolder>(R.layout.c_vp_item_sent_room_user) {

    private fun bindTvDesc(holder: BaseViewHolder, model: SentMedalModel) {
        // The rank is the index plus one, so the third model in the data shows "3".
        holder.setText(
            R.id.tvDesc,
            (getItemPosition(model) + 1).toString(),
        )
    }

    private fun bindUserInfo(holder: BaseViewHolder, model: SentMedalModel) {
        holder.getView<RingAvatarView>(R.id.userAvatar).let {
            HeadHelper.setNewAvatar(it, model.avatarName, model.avatarColor)
        }
        // A null signature writes an empty string, so a recycled row does not keep an earlier
        // name.
        holder.getView<TextView>(R.id.tvName).text = model.signature ?: ""
    }

    override fun convert(holder: BaseViewHolder, item: SentMedalModel) {
        bindUserInfo(holder, item)
        bindTvDesc(holder, item)
    }
}
