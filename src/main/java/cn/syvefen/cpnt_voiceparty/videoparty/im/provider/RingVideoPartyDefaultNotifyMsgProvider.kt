/*
 * Renders list entries of item type 1, the fallback type packMsgEntity gives to unmapped or
 * unreadable messages, as a notice line. The text is a default string unless the message's ext map
 * supplies one.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im.provider

import android.widget.TextView

import cn.syvefen.android.square.publish.EaseSmileUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class RingVideoPartyDefaultNotifyMsgProvider : RingVideoPartyMsgProvider() {
    override val itemViewType: Int get() = 1

    override val layoutId: Int get() = R.layout.c_vp_item_msg_provider_notify_default

    override fun convert(helper: BaseViewHolder, item: RingVideoPartyMsgEntity) {
        super.convert(helper, item)
        var content = context.resources.getString(R.string.c_vp_chatroom_low_version_tip4)
        // message is read after super.convert. An "unSupportedMessage" ext value replaces the
        // default text, and a missing value keeps it.
        message?.extMap?.let { map ->
            map["unSupportedMessage"]?.let {
                content = it
            }
        }
        helper.getViewOrNull<EmojiTextView>(R.id.tvContent)?.let {
            it.setText(
                EaseSmileUtils.getSmiledText(context, content, it.textSize.toInt()),
                TextView.BufferType.SPANNABLE
            )
            it.text = content
        }
    }

}
