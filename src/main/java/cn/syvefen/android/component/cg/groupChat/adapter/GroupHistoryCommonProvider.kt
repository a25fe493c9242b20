/*
 * Renders a group chat history notice row by showing the message's group text in the history
 * TextView, after the base system provider has done its own binding.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.widget.TextView
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupHistoryCommonProvider: BaseSystemProvider() {

    override val layoutId: Int get() = R.layout.c_ct_item_group_chat_history

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // Rows without data or a groupMsg are left as they are; a null text shows as empty.
        val data = item.data ?: return
        if(data.groupMsg == null){
            return
        }
        val tv = helper.getView<TextView>(R.id.tvHistory)
        val source = data.groupMsg.text ?: ""
        tv.text = source
    }

    override val itemViewType: Int get() = 1025
}
