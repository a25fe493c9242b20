/*
 * Renders group chat system messages of type 1033 by showing the "text" entry of the message's
 * dataMap in the item's text view.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.widget.TextView
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.imlib.msg.ImMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import logging.Logger2

class GroupPartySystemMsgProvider : BaseSystemProvider() {

    /**
     * A null message or a type other than 1033 leaves the text unchanged. A missing "text" entry
     * shows an empty string, and any Throwable is only logged at debug level.
     */
    private fun bind(item: ChatMsgEntity, helper: BaseViewHolder) {
        try {
            val data: ImMessage = item.data ?: return
            if(data.groupMsg.type == 1033){
                val textView = helper.getView<TextView>(R.id.text)
                val dataMap = data.groupMsg.dataMap
                if (dataMap != null) {
                    val str: String? = dataMap["text"]
                    textView.text = str ?: ""
                }
            }
        } catch (t: Throwable) {
            Logger2.d("GroupPartySystemMsgProvider~~~")
        }
    }

    /**
     * Must match the type checked in bind.
     */
    override val itemViewType: Int get() {
        return 1033
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        bind(item, helper)
    }

}
