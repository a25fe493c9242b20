/*
 * Binds the KTV topping chat row by putting the extMap content into tvContent. It builds a smiley
 * spannable with EaseSmileUtils at the view's text size and sets it as spannable text. It then
 * assigns the plain content string to the same view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.text.Spannable
import android.text.TextUtils
import android.widget.TextView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.square.publish.EaseSmileUtils
import cn.syvefen.cpnt_voiceparty.R

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class KtvToppingMsgProvider(dataBus: DataBus) : MsgProvider(dataBus) {
    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_ktv_topping
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        var content: String = message?.extMap?.get("content") ?: ""
        if (TextUtils.isEmpty(content)) {
            content = ""
        }
        // getViewOrNull lets a layout without tvContent bind without a crash. In that case the
        // text size passed to getSmiledText falls back to 0.
        val tvContent: EmojiTextView? = helper.getViewOrNull(R.id.tvContent)
        val smiledText: Spannable = EaseSmileUtils.getSmiledText(context, content,
            tvContent?.textSize?.toInt() ?: 0
        )
        tvContent?.let {
            it.setText(smiledText, TextView.BufferType.SPANNABLE)
        }
        tvContent?.text=content
    }

    override val itemViewType: Int get() {
        return 4
    }

}
