/*
 * Binds recall candidates into rows showing avatar, signature, an invite marker and a relation
 * label. The marker appears for users whose userIdEcpt is in inviteHashSet, which callers fill.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RecallBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RingerRecallAdapter : BaseQuickAdapter<RecallBean, BaseViewHolder>(
    R.layout.c_vp_ringer_share_item
) {
    /**
     * Keys are userIdEcpt values; changes show only when rows are bound again.
     */
    val inviteHashSet = HashSet<String>()

    override fun convert(holder: BaseViewHolder, item: RecallBean) {
        HeadHelper.setNewAvatar(
            holder.getView(R.id.avatar),
            item.avatarName,
            item.avatarColor
        )
        holder.setText(R.id.signature, item.signature)
        holder.setVisible(R.id.invite_status, inviteHashSet.contains(item.userIdEcpt))

        // The online indicator is never shown in this list.
        holder.getView<RingAvatarView>(R.id.avatar).setShowOnlineStatus(false)
        // The relation label is hidden when relation is null or empty.
        holder.setText(R.id.status, item.relation)
            .setVisible(R.id.status, !item.relation.isNullOrEmpty())
    }

}
