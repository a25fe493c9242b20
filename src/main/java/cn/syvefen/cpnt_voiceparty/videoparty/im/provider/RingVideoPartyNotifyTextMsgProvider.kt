/*
 * Shows a fixed hint after the sender's nickname and a colon. The "name:" prefix is styled at 13dp
 * in grey #888888, and the rest keeps the view's own style.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im.provider

import android.graphics.Color
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import cn.syvefen.android.square.publish.EaseSmileUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class RingVideoPartyNotifyTextMsgProvider : RingVideoPartyMsgProvider() {
    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_notify_text

    override fun convert(helper: BaseViewHolder, item: RingVideoPartyMsgEntity) {
        super.convert(helper, item)
        val textView = helper.getView<EmojiTextView>(R.id.tvContent)
        // If anything in span building throws, the stack trace is printed and the view keeps
        // whatever text it had before.
        try {
            // With no nickName, Kotlin string concatenation turns the null into "null:".
            val name = message?.extMap?.get("nickName") + ":"
            val hint = name + "暂时无法上麦"
            val spanStr = EaseSmileUtils.getSmiledText(context, hint, textView.textSize.toInt())
            // Both spans cover indexes 0 to name.length, which is the nickname plus the colon. For
            // example, "ab:" covers 0 to 3.
            spanStr.setSpan(
                AbsoluteSizeSpan(ScreenUtils.dpToPx(13F).toInt()),
                0,
                name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanStr.setSpan(
                ForegroundColorSpan(Color.parseColor("#888888")),
                0,
                name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = spanStr
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * The adapter routes items of type 7 to this provider.
     */
    override val itemViewType: Int
        get() = 7
}
