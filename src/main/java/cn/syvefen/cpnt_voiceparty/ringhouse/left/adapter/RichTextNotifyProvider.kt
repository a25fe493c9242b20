/*
 * Renders a rich-text notification row by building one span sequence into tvContent from the
 * message's extMap. The sequence holds the content, then an optional name from getSourceContent,
 * then an optional link line that opens an H5 route when tapped. The extMap "textColor" colours
 * the content only when no name is appended. When a name is appended, the colour goes to the name
 * instead.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.graphics.Color
import android.text.TextUtils
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.cast2Int
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

/**
 * 富文本通知消息
 */
class RichTextNotifyProvider(dataBus: DataBus) : MsgProvider(dataBus) {

    override val layoutId: Int get() = R.layout.c_vp_item_msg_provider_notify_default

    override val itemViewType: Int get() = RoomMsgEntity.NOTIFY_RICH_TEXT

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val tvContentView = helper.getViewOrNull<EmojiTextView>(cn.syvefen.cpnt_voiceparty.R.id.tvContent)
        //消息父类型
        val sourceId = (message?.extMap?.get("sourceId") ?: "0").cast2Int()
        val ownerId = message?.extMap?.get("ownerId") ?: ""
        val userId = message?.extMap?.get("userId") ?: ""
        val builder = SpanUtils.with(tvContentView)
        var contentTextColor: String? = null
        message?.extMap?.apply {
            //内容
            var content = get("content") ?: ""
            // Whether this is empty decides where the extMap colour lands. With textColor
            // "#FF0000" and an empty name, the content turns red. With a name such as "Bob", the
            // content keeps the default colour and only "Bob" turns red.
            var beAtUserName = getSourceContent(ownerId, userId, sourceId)
            if (TextUtils.isEmpty(content)) {
                content = ""
            }
            contentTextColor = get("textColor")
            builder.append(content)
            // The "#" check skips parsing for absent or plainly non-hex values, which leaves the
            // content in the view's default colour.
            if (contentTextColor?.contains("#") == true) {
                try {
                    if (beAtUserName.isEmpty()) {
                        builder.setForegroundColor(Color.parseColor(contentTextColor))
                    }
                } catch (e: IllegalArgumentException) {
                    // A value that contains "#" but fails to parse is only logged, and the content
                    // stays uncoloured.
                    SLogApi.e("VoiceParty_RichTextNotify", "throw IllegalArgumentException,parseColor failed : $contentTextColor ")
                }
            }
            if (beAtUserName.isNotEmpty()) {
                builder.append(beAtUserName.toString())
                // sourceId 1 always colours the name "#FFEF51". Otherwise the name uses the extMap
                // colour if it contains "#", else "#25D4D0". A value that fails to parse, like
                // "#zz", also falls back to "#25D4D0".
                if (sourceId == 1) contentTextColor =
                    "#FFEF51" else if (contentTextColor?.contains("#") != true) contentTextColor =
                    "#25D4D0"
                builder.setForegroundColor(try { Color.parseColor(contentTextColor) } catch (e: IllegalArgumentException) { Color.parseColor("#25D4D0") })
            }
        }
        val linkText = message?.extMap?.get("linkText")
        val linkUrl = message?.extMap?.get("linkUrl") ?: ""
        // The link is added only when both linkText and linkUrl are non-empty. It goes on its own
        // line in "#FF9A22", and its click span opens linkUrl.
        if (!TextUtils.isEmpty(linkText) && !TextUtils.isEmpty(linkUrl)) {
            builder.appendLine().append(linkText.toString()).setForegroundColor(Color.parseColor("#FF9A22"))
                .setClickSpan(Color.parseColor("#FF9A22"), false) {
                    ChatRoomRouter.openH5Router(linkUrl)
                }
        }
        // Nothing appended above shows in the view until create() applies the built spans.
        builder.create()
    }
}
