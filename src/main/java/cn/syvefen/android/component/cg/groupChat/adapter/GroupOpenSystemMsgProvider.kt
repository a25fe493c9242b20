/*
 * Shows the text of a group system message of type 1032, taken directly from the message's data
 * map under "text"; convert runs the base binding first and then bind.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.widget.TextView
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import logging.Logger2

class GroupOpenSystemMsgProvider: BaseSystemProvider() {

    private fun bind(entity: ChatMsgEntity, holder: BaseViewHolder){
        try {
            val data = entity.data ?: return

            if (data.groupMsg.type == 1032) {
                val textView = holder.getView<TextView>(R.id.text)
                val map = data.groupMsg.dataMap
                // With no data map the text view is not touched; a missing key shows an empty
                // string.
                if (map != null) {
                    textView.text = map["text"] ?: ""
                }
            }
        }catch (e: Throwable) {
            // Errors are only logged, so a malformed message does not throw out of convert.
            Logger2.d("GroupOpenSystemMsgProvider~~~")
        }
    }

    override val itemViewType: Int get() {
        return 1032
    }
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        bind(item, helper)
    }
}
