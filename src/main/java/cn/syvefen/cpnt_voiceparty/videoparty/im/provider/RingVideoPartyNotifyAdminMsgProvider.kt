/*
 * Renders admin notice rows. After the shared header is bound, the "content" text is shown either
 * as smiley-converted text or, when "linkText" is set, as content followed by an orange tappable
 * link that routes to "linkUrl".
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im.provider

import android.graphics.Color
import android.widget.TextView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.square.publish.EaseSmileUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

/**
 * 自定义通知消息，支持带链接的消息
 */
class RingVideoPartyNotifyAdminMsgProvider : RingVideoPartyMsgProvider() {
    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_notify_default

    override fun convert(helper: BaseViewHolder, item: RingVideoPartyMsgEntity) {
        super.convert(helper, item)
        val content = message?.extMap?.get("content") ?: ""
        val tvContent = helper.getViewOrNull<EmojiTextView>(R.id.tvContent)
        val linkText = message?.extMap?.get("linkText")
        val linkUrl = message?.extMap?.get("linkUrl")
        // Only linkText chooses the branch. The linkUrl value is not checked here.
        if (linkText.isNullOrEmpty()) {
            // Uses the view's text size for the smiley images, or 0 when the view is missing.
            val smiledText = EaseSmileUtils.getSmiledText(context, content, tvContent?.textSize?.toInt() ?: 0)
            tvContent?.let {
                it.setText(smiledText, TextView.BufferType.SPANNABLE)
            }
        } else {
            // In this branch the content is appended as plain text, without smiley conversion.
            SpanUtils.with(tvContent)
                .append(content)
                .append(linkText)
                .setClickSpan(Color.parseColor("#FF9A22"), false) {
                    // The route gets a "webBg" extra set to a drawable resource id written as a
                    // string.
                    RingRouter.instance().build(linkUrl)
                            .withString("webBg", R.drawable.bg_trans.toString())
                            .navigate()
                }.create()
        }
    }

    /**
     * The adapter uses this value to pick this provider, so it must differ from the other
     * providers' types.
     */
    override val itemViewType: Int
        get() = 4
}
