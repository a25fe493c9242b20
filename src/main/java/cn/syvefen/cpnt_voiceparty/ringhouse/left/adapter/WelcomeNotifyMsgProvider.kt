/*
 * Binds a welcome notification row: the content extra is shown as spannable emoji text, and the
 * welcome button is styled from the isSend extra. convert runs the base convert first and then
 * reads the message's extras; itemViewType 14 marks this row type.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class WelcomeNotifyMsgProvider(dataBus: DataBus) : MsgProvider(dataBus) {


    /**
     * Color, label and selected state are set together in both branches, so a recycled button
     * never keeps a previous row's state.
     */
    private fun setBtnWelcomeStatus(view: TextView, isSend: Boolean) {
        if (isSend) {
            // 已发送
            view.setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
            view.text = "已发送"
            view.isSelected = true
        } else {
            view.setTextColor(context.resources.getColor(R.color.color_ededed))
            view.text = "欢迎"
            view.isSelected = false
        }
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_welcome_notify_layout
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val content = helper.getView<EmojiTextView>(R.id.content)
        content.setText(message?.extMap?.get("content"), TextView.BufferType.SPANNABLE)
        val mBtnWelcome = helper.getView<TextView>(R.id.mBtnWelcome)
        val extMap = message?.extMap
        val isSend = extMap?.get("isSend")
        // Only the exact string "true" counts as sent; a missing extra or any other value shows
        // the unsent welcome state.
        setBtnWelcomeStatus(mBtnWelcome, isSend == "true")

    }

    override val itemViewType: Int get() {
        return 14
    }
}
