/*
 * Renders the default notice row, item view type 1. The text is chosen in one of two ways. When
 * isNonrecognition is "1", the lowVersionWarn JSON is parsed into LowVersionWarnModel and its
 * warning is used. Otherwise the plain content extra is used. Non-empty text is passed through
 * EaseSmileUtils at the view's text size, so emoji render inline.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.widget.TextView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.square.publish.EaseSmileUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.LowVersionWarnModel
import cn.syvefen.imlib.utils.GsonUtils

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class DefaultNotifyMsgProvider(dataBus: DataBus) : MsgProvider(dataBus) {

    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_notify_default
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        // The string comparison also handles a null map or a null value: any value other than "1"
        // takes the content path.
        val isLower = "1" == message?.extMap?.get("isNonrecognition")
        var text: CharSequence = if (isLower) {
            val lowVersionWarn = message?.extMap?.get("lowVersionWarn")
            // An empty or missing lowVersionWarn gives empty text, so the row content is
            // cleared.
            if (lowVersionWarn.isNullOrEmpty()) {
                ""
            } else {
                val model = GsonUtils.jsonToEntity(lowVersionWarn, LowVersionWarnModel::class.java)
                // When the model is null or warn is anything but 1, the text is empty, so the row
                // is cleared.
                if (model?.warn == 1) {
                    val warnText = model.warnText
                    // A blank warnText such as "  " trims to empty and falls back to the string
                    // resource. The !! is reached only for non-null text, because a null warnText
                    // trims to null and counts as empty. Text that is not blank is shown
                    // untrimmed.
                    if (warnText?.trim()
                            .isNullOrEmpty()
                    ) context.resources.getString(R.string.c_vp_chatroom_low_version_tip_new) else warnText!!
                } else ""
            }

        } else {
            // A missing content value becomes "".
            message?.extMap?.get("content") ?: ""
        }
        // With empty text the view is cleared, so a recycled row does not keep earlier content.
        if (text.isNotEmpty()) {
            helper.getViewOrNull<EmojiTextView>(R.id.tvContent)?.let {
                // SPANNABLE keeps the emoji spans made by getSmiledText.
                it.setText(
                    EaseSmileUtils.getSmiledText(
                        context,
                        text,
                        it.textSize.toInt()
                    ), TextView.BufferType.SPANNABLE
                )
            }
        } else {
            helper.getViewOrNull<EmojiTextView>(R.id.tvContent)?.text = ""
        }
    }
}
