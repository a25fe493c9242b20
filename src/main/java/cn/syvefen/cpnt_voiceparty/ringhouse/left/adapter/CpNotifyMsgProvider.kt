/*
 * Renders a plain notification row whose text comes from the message's extMap. The content is
 * converted to smiley spans sized to the view's text size, may be recoloured by a textColor entry,
 * and may be followed by a clickable link line. The row's original colours are cached on the
 * view's tag, so each bind starts from them. message is read after super.convert and is not
 * assigned here.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.square.publish.EaseSmileUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class CpNotifyMsgProvider(dataBus: DataBus) : MsgProvider(dataBus) {

    @get:Override
    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_notify_default
    }

    @get:Override
    override val itemViewType: Int get() {
        return 29
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val tvContent = helper.getViewOrNull<EmojiTextView>(R.id.tvContent)
        val extMap = message?.extMap
        // Restore the layout's text colours kept from the first bind before any textColor applies.
        val defaultColors = (tvContent?.getTag(R.id.tvContent) as? ColorStateList)
            ?: tvContent?.textColors?.also { tvContent.setTag(R.id.tvContent, it) }
        defaultColors?.let { tvContent?.setTextColor(it) }
        var content = ""
        if (message != null && extMap != null) {
            content = extMap["content"] ?: ""
            if (TextUtils.isEmpty(content)) {
                content = ""
            }
            extMap["textColor"]?.let { textColor ->
                if (textColor.startsWith("#") && tvContent != null) {
                    try {
                        tvContent.setTextColor(Color.parseColor(textColor))
                    } catch (e: IllegalArgumentException) {
                        SLogApi.e(
                            "VoiceParty_RichTextNotify",
                            "throw IllegalArgumentException,parseColor failed : $textColor "
                        )
                    }
                }
            }
        }
        // When there is no text view, the size passed here is 0.
        val smiledText = EaseSmileUtils.getSmiledText(
            context, content,
            tvContent?.textSize?.toInt() ?: 0
        )
        tvContent?.setText(
            smiledText,
            TextView.BufferType.SPANNABLE
        )
        val linkText = message?.extMap?.get("linkText")
        val linkUrl = message?.extMap?.get("linkUrl") ?: ""
        // The link line is added only when both linkText and linkUrl are non-empty. Tapping it
        // passes linkUrl to ChatRoomRouter.openH5Router.
        if (!TextUtils.isEmpty(linkText) && !TextUtils.isEmpty(linkUrl)) {
            // The text is rebuilt from the smiley-converted content set above.
            SpanUtils.with(tvContent)
                .append(smiledText)
                .appendLine()
                .append(linkText.toString())
                .setForegroundColor(Color.parseColor("#FF9A22"))
                .setClickSpan(
                    Color.parseColor("#FF9A22"),
                    false
                ) {
                    ChatRoomRouter.openH5Router(linkUrl)
                }
                .create()
        }
    }
}
