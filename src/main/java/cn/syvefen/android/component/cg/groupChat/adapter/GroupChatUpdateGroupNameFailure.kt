/*
 * Shows the system notice for a failed group-name change. The text comes from dataMap's
 * promptContent when that key exists and otherwise from the message text, followed by the
 * timestamp.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.widget.TextView
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 群名称修改失败系统消息提示框
 * */
class GroupChatUpdateGroupNameFailure : BaseSystemProvider() {
    override val itemViewType: Int = 1013

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // With no data or no dataMap, binding stops after the base convert and neither the text
        // nor the time is set.
        val data = item.data ?: return
        val dataMap = data.groupMsg?.dataMap ?: return
        val msg = if (dataMap.containsKey("promptContent")) dataMap["promptContent"].toString() else data.groupMsg?.text.orEmpty()
        helper.setText(R.id.text, msg)
        setTimeStamp(helper.bindingAdapterPosition, data, helper.getView<TextView>(R.id.tvTime))
    }
}
