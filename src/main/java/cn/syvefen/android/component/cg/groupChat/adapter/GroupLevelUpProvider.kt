/*
 * Renders group level-up notices: the message text followed by a coloured, non-underlined
 * clickable 去邀请 link that starts the add-member flow for the current group. The prompt layout is
 * shared with the invite tip row, and the view type is 1031.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.lib.utils.ext.cast2Int
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 群升级提示 消息
 */
class GroupLevelUpProvider : BaseSystemProvider() {
    override val layoutId: Int get() {
        return R.layout.c_ct_item_group_chat_promt
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val mSpanUtils = SpanUtils.with(helper.getView<TextView>(R.id.text))
        // A missing text gives an empty string, which leaves only the link.
        mSpanUtils.append(item.data?.groupMsg?.text ?: "")
            .append("去邀请")
            .setForegroundColor(helper.itemView.context.resources.getColor(R.color.color_s_01))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 去邀请
                    GroupUtil.handleAddUserPre(GroupChatDriver.getInstance()?.getGroupInfo()?.groupId.toString(), cast2Int(GroupChatDriver.getInstance()?.getGroupInfo()?.userCnt))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Turns off the underline that the default ClickableSpan drawing switches on.
                    ds.isUnderlineText = false
                }

            })
            .create()
    }

    // 群提示  等级升级
    override val itemViewType: Int get() {
        return 1031
    }
}
