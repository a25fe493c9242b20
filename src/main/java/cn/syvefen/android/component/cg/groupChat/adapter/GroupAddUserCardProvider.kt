/*
 * Renders a chat row for a user joining a group as a card. The view holder wraps a
 * GroupChatUsrJoinCard built in code rather than an inflated layout. Binding runs the base
 * provider's convert first. It then parses the invitedUserInfo JSON from the message's group data
 * into a UserIntroCardBean and hands it, with the message, to the card.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.view.ViewGroup
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.bean.UserIntroCardBean
import cn.syvefen.android.component.cg.view.GroupChatUsrJoinCard
import cn.syvefen.imlib.utils.GsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupAddUserCardProvider : BaseSystemProvider() {

    override val itemViewType: Int
        get() = 2022

    /**
     * Zero because onCreateViewHolder builds the card view directly instead of inflating a layout
     * resource.
     */
    override val layoutId: Int
        get() = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(GroupChatUsrJoinCard(context))
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        bind(item, helper)
    }

    private fun bind(entity: ChatMsgEntity, holder: BaseViewHolder) {
        // A row with no message keeps only what the base class bound.
        entity.data ?: return
        val ext = entity.data?.groupMsg?.dataMap?.get("invitedUserInfo")
        val data = GsonUtils.jsonToEntity(ext, UserIntroCardBean::class.java)
        (holder.itemView as GroupChatUsrJoinCard).let {
            it.setData(entity.data ?: return, data)
        }
    }
}
