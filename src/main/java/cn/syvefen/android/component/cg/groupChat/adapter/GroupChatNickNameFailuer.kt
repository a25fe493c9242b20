/*
 * Renders a system notice row with view type 1019 that shows a single prompt text.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupChatNickNameFailuer : BaseSystemProvider() {

    override val itemViewType: Int get() {
        return 1019
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val dataMap = item.data?.groupMsg?.dataMap
        // A present promptContent key wins even if its value is null; the message's plain text
        // shows only when the key is absent or dataMap itself is null.
        val contentText = if (dataMap != null && dataMap.containsKey("promptContent")) {
            dataMap["promptContent"]
        } else {
            item.data?.groupMsg?.text
        }
        helper.setText(R.id.text, contentText)
    }
}
