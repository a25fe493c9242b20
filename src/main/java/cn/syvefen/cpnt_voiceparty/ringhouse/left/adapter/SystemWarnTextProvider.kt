/*
 * Renders a system notice whose text can end with a clickable label that opens an H5 page. The
 * content, label and URL come from the ext map, and SpanUtils joins the content with the clickable
 * label.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.graphics.Color
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class SystemWarnTextProvider(dataBus: DataBus) : MsgProvider(dataBus) {
    override val itemViewType: Int get() {
        return 17
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_system_layout
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val content = helper.getView<EmojiTextView>(R.id.content)
        message?.extMap?.let { extMap ->
            val systemContent: String? = extMap["content"]

            var jumpUrl: String? = extMap["h5_url"]
            // A missing h5_url becomes an empty string, so H5Helper.buildUrl never receives null.
            jumpUrl = if (jumpUrl == null) "" else jumpUrl

            var jumpText: String? = extMap["h5_text"]
            // A missing h5_text becomes an empty string, which adds an empty clickable span. A
            // click routes to the H5 activity with the built URL and sharing turned off.
            jumpText = if (jumpText == null) "" else jumpText

            // A missing content value is shown as an empty string.
            SpanUtils.with(content).append(systemContent ?: "")
                .append(jumpText) // 使用SpanUtils可以设置部分文字点击事件
                .setClickSpan(Color.parseColor("#25D4D0"), false) { RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl(jumpUrl, null))
                        .withBoolean("isShare", false)
                        .navigate() }
                .create()
        }
    }
}
