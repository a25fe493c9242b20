/*
 * Renders a notice that a user temporarily cannot take the mic. The text is the extMap "nickName"
 * plus a colon, followed by a fixed message, and is converted to smiley text. The nickname prefix
 * is then styled at 13dp and grey. Any exception while building is caught and printed, and the
 * view keeps its previous text.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.square.publish.EaseSmileUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class NotifyTextMsgProvider(dataBus: DataBus) : MsgProvider(dataBus) {
    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_notify_text
    override val itemViewType: Int
        get() = 7

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val tvContent = helper.getView<EmojiTextView>(R.id.tvContent)
        try {
            // A missing nickName is interpolated as the literal "null", so the prefix reads
            // "null:".
            val nickName = "${message?.extMap?.get("nickName")}:"
            val prefix = nickName
            val content = prefix + "暂时无法上麦"
            val span: Spannable =
                EaseSmileUtils.getSmiledText(context, content, tvContent.textSize.toInt())
            // Both spans cover only [0, prefix.length): nickName "Ann" gives prefix "Ann:" of
            // length 4, so indices 0 to 3 are restyled and the fixed message keeps the view's own
            // size and colour.
            span.setSpan(
                AbsoluteSizeSpan(ScreenUtils.dpToPx(13f).toInt()),
                0,
                prefix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                ForegroundColorSpan(Color.parseColor("#888888")),
                0,
                prefix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvContent.text = span
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
