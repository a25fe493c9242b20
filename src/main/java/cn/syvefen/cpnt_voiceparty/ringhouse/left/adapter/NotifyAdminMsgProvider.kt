/*
 * Renders an admin notice row in the room message list. After super.convert runs, it reads the
 * "content" entry from the message's extMap and converts it into smiley-decorated spannable text
 * at the view's font size. It then sets that text on the content view, and a missing entry becomes
 * an empty string.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.TextUtils
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.square.publish.EaseSmileUtils
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

/**
 * 管理员消息
 */
class NotifyAdminMsgProvider(dataBus: DataBus) : MsgProvider(dataBus) {
    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_notify_default
    override val itemViewType: Int
        get() = 4

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val content = message?.extMap?.get("content") ?: ""
        val realContent = if (TextUtils.isEmpty(content)) "" else content
        // getViewOrNull allows a layout without tvContent; the smiley size then falls back to 0
        // and no text is set.
        val tvContent = helper.getViewOrNull<EmojiTextView>(R.id.tvContent)
        val span: Spannable =
            EaseSmileUtils.getSmiledText(
                context,
                realContent,
                tvContent?.textSize?.toInt() ?: 0
            )
        tvContent?.setText(span, TextView.BufferType.SPANNABLE)
    }

}
