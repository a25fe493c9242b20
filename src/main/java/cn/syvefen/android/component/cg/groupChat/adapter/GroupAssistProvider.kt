/*
 * Renders a received group-assistant message. The text goes into tvContent, and an optional row of
 * action buttons is parsed from the actionList JSON. That list is handed, with the group id, to
 * GroupAssistantBtnView. The send layout id is 0 and the receive layout equals layoutId, so only
 * the receive side has a layout here.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupAssistantBtnInfo
import cn.syvefen.android.component.group.widget.GroupAssistantBtnView
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupAssistProvider : BaseMsgProvider() {
    override val itemViewType = 1028
    override val layoutId = R.layout.c_ct_item_group_assistant
    override fun getSendLayoutId() = 0
    override fun getReceiveLayoutId() = R.layout.c_ct_item_group_assistant

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // Without a message, only the base binding runs.
        setViewData(helper, item.data ?: return)
    }

    private fun setViewData(holder: BaseViewHolder, message: ImMessage) {
        // "actionList" is a JSON array of button definitions, and when it is absent or empty the
        // button view is hidden.
        val btnStr = message.groupMsg.dataMap?.get("actionList")
        // Visibility is set on every bind, so a recycled row that showed buttons hides them when
        // the new message has none.
        holder.setGone(R.id.groupAssistBtnView, btnStr.isNullOrEmpty())
        if (!btnStr.isNullOrEmpty()) {
            val groupAssistantBtnList = GsonUtils.jsonToArrayEntity(btnStr, GroupAssistantBtnInfo::class.java)
            holder.getView<GroupAssistantBtnView>(R.id.groupAssistBtnView).showMode(message.groupMsg.groupId, groupAssistantBtnList)
        }
        holder.setText(R.id.tvContent, message.groupMsg.text)
    }
}
