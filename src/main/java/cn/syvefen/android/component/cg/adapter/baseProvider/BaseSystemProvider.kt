/*
 * Renders group prompt rows made of a time label and a text line. The time label follows the
 * shared rules in setTimeStamp. The text is written only for group message types above 1000, and
 * it falls back from the message text to the dataMap "content" entry and then to the "text" entry.
 */
package cn.syvefen.android.component.cg.adapter.baseProvider

import android.text.TextUtils
import android.widget.TextView

import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R

import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseSystemProvider : BaseMsgProvider() {
    override val itemViewType: Int = 0
    override val layoutId: Int = R.layout.c_ct_item_group_chat_promt

    override fun getSendLayoutId() = 0
    override fun getReceiveLayoutId() = 0

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data
        val timeStamp: TextView? = helper.getViewOrNull(R.id.tvTime)

        // Unlike the send/receive rows, this call passes the layout position.
        timeStamp?.let { setTimeStamp(helper.layoutPosition, data!!, it) }
        val content: TextView? = helper.getViewOrNull(R.id.text)
        content?.run {
            val type = data?.groupMsg?.type ?: 0
            // A missing message or groupMsg counts as type 0, so for it and for any type up to
            // 1000 the text view is not written.
            if (type > 1000) { //msg类型不大于1000不显示
                var text = data!!.groupMsg.text
                if (TextUtils.isEmpty(text)) {
                    text = data.groupMsg.dataMap["content"]
                }
                // Example: if the message text is empty and "content" is empty, the "text" entry
                // is used; if "content" is non-empty, it is used instead.
                this.text = if (TextUtils.isEmpty(text)) {
                    data.groupMsg.dataMap["text"]
                } else {
                    text
                }
            }
        }
    }

}
