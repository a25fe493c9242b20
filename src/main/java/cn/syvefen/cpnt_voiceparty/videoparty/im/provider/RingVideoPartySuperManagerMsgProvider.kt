/*
 * Renders a super-admin chat row. It prefixes the message content with a fixed label, runs emoji
 * conversion on it, and replaces the label's first three characters with a badge image. The
 * message field is read only after the parent convert has run.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im.provider

import android.text.Spannable
import android.text.TextUtils
import android.text.style.ImageSpan
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.square.publish.EaseSmileUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

/**
 * 视频派对-超管消息
 *
 */
class RingVideoPartySuperManagerMsgProvider : RingVideoPartyMsgProvider() {
    override fun convert(helper: BaseViewHolder, item: RingVideoPartyMsgEntity) {
        super.convert(helper, item)
        // A null or empty content value falls back to an empty string, so the row still shows the
        // prefix.
        val content = message?.extMap?.get("content").let {
            if (TextUtils.isEmpty(it)) "" else it
        }

        val contentStr = "超管： $content"
        val tvContent = helper.getViewOrNull<EmojiTextView>(R.id.tvContent)
        val smiledText = EaseSmileUtils.getSmiledText(context, contentStr, tvContent?.textSize?.toInt() ?: 0)

        val drawable = tvContent?.context?.getDrawable(R.drawable.c_vp_super_manager)
        drawable?.setBounds(0, 0, 28.dp, 12.dp)
        val span = ImageSpan(drawable!!, ImageSpan.ALIGN_CENTER)
        // Span 0 to 3 covers the label characters before the space, so the badge image replaces
        // them while the content stays as text.
        smiledText.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvContent!!.setText(smiledText, TextView.BufferType.SPANNABLE)
    }

    override val itemViewType: Int get() {
        return 25
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_notify_default
    }

}
