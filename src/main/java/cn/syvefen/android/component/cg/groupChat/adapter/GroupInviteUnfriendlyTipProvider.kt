/*
 * Shows the locally built tip for an unfriendly group invite, handing the row's TextView and the
 * message to GroupImStringUtil to produce the text.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.widget.TextView
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.utils.GroupImStringUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.imlib.msg.ImMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupInviteUnfriendlyTipProvider : BaseSystemProvider() {
    override val layoutId: Int get() = R.layout.c_ct_item_group_chat_promt
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data: ImMessage = item.data ?: return
        val dataMap: Map<String?, String?>? = data.groupMsg?.dataMap
        // Messages with no groupMsg, a null dataMap or an empty one skip the tip, so the TextView
        // is not written.
        if (dataMap == null || dataMap.isEmpty()) {
            return
        }
        val targetTextView = helper.getView<TextView>(R.id.text)
        GroupImStringUtil.getLocalUnfriendlyInviteTips(targetTextView, data)
    }

    override val itemViewType: Int get() = 2019
}
