/*
 * Binds each Follower of a circle to an avatar cell. The online dot shows only when onlineState is
 * 1, and the avatar is drawn from the follower's avatar name and colour.
 */
package cn.syvefen.android.square.circle

import cn.syvefen.android.square.R
import cn.syvefen.android.square.api.tag.bean.Follower
import cn.syvefen.android.square.databinding.CircleDetailMemberAvatarBinding
import cn.syvefen.android.utils.HeadHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CircleDetailMemberAdapter: BaseQuickAdapter<Follower, BaseViewHolder>(R.layout.circle_detail_member_avatar) {

    lateinit var binding: CircleDetailMemberAvatarBinding

    override fun convert(holder: BaseViewHolder, follower: Follower) {
        // binding is reassigned on every bind, so it only ever refers to the row bound last.
        binding = CircleDetailMemberAvatarBinding.bind(holder.itemView)
        binding.circleAvatar.setShowOnlineStatus(follower.onlineState == 1)
        HeadHelper.setNewAvatar(
            binding.circleAvatar,
            follower.avatarName,
            follower.avatarColor
        )
    }
}
