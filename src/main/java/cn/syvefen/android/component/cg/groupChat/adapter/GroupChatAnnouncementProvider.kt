/*
 * Shows a group announcement using the same layout for sent and received messages, with
 * content_text filled from the group message text.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupChatAnnouncementProvider : BaseMsgProvider() {
    override val itemViewType = 12
    override fun getReceiveLayoutId() = R.layout.c_ct_content_group_announcement
    override fun getSendLayoutId() = R.layout.c_ct_content_group_announcement

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // Falls back to an empty string, so a missing message or text clears any text left in a
        // recycled row.
        val contentText = item.data?.groupMsg?.text ?: ""
        helper.setText(R.id.content_text, contentText)
    }
}
