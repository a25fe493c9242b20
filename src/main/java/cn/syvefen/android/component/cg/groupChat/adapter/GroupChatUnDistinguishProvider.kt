/*
 * Binds a placeholder for message types the client does not recognise (type 1000 per the KDoc). It
 * reuses the text layouts, shows a fixed upgrade prompt in place of the content, and blocks
 * interaction on the row.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 不识别的消息类型
 * type =1000
 */
class GroupChatUnDistinguishProvider():BaseMsgProvider() {
    override val itemViewType: Int = 1000

    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_item_provider_text_receive
    }

    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_item_provider_text_send
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val tvContent = helper.getViewOrNull<TextView>(R.id.tvContent)
        tvContent?.setText("当前版本不支持该消息，请升级到最新版本")
        // Returning true from onTouch consumes every touch event on the row. The empty click
        // listener and the long-click listener that returns true swallow those actions as well.
        helper.itemView.setOnTouchListener(View.OnTouchListener { v, event -> true })
        helper.itemView.setOnClickListener(View.OnClickListener {  }
        )
        helper.itemView.setOnLongClickListener { true }
    }
}
