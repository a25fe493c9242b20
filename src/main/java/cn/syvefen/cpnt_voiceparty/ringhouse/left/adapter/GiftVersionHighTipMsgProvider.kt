/*
 * Binds the tip row shown for a gift sent with a newer version. After the base bind fills message,
 * the text is cleared. The tip and the sender JSON are then read from extMap and shown as
 * "nickname:  tip", with smileys replaced and the prefix styled. A tap on the update view opens a
 * web page. Any exception during the bind is printed and swallowed, leaving the row as far as it
 * got.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.square.publish.EaseSmileUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syvefen.ringgift.bean.SendInfo
import com.vanniktech.emoji.EmojiTextView

/**
 * 礼物版本过高消息提示类型
 */
class GiftVersionHighTipMsgProvider(dataBus:DataBus):MsgProvider(dataBus) {

    override val itemViewType: Int get() = 13

    override val layoutId: Int get() = R.layout.c_vp_item_msg_provider_gift_version_high_tip

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        // super.convert fills message. The text is cleared first, so an early return below leaves
        // no earlier message's tip in a recycled holder.
        super.convert(helper, item)
        try {
            helper.getView<EmojiTextView>(R.id.tvContent).text = ""
            // A missing message, extMap, tip or sender JSON ends the bind with the text cleared.
            val entityTmp = message ?: return
            val extMap = entityTmp.extMap ?: return
            val tip = extMap["gift_version_tip"] ?: ""
            if (TextUtils.isEmpty(tip)) return
            val sendInfoJson = extMap["send_info_text_content"] ?: ""
            if (TextUtils.isEmpty(sendInfoJson)) return
            //发送人昵称
            val sendInfo = GsonUtils.jsonToEntity(sendInfoJson, SendInfo::class.java)
            sendInfo?.let {
                val tvContent = helper.getView<EmojiTextView>(R.id.tvContent)
                val tvUpdate = helper.getView<TextView>(R.id.tvUpdate)
                // The sender's signature field serves as the displayed name; null becomes an empty
                // string.
                val nickName = it.signature ?: ""
                if (!TextUtils.isEmpty(tip)) {
                    // Example: name "ab" gives the prefix "ab:  ", length 5, so both spans cover
                    // characters 0 to 5 and leave the tip unstyled.
                    val prefix = "$nickName:  "
                    val content = prefix + tip
                    val builder: Spannable =
                        EaseSmileUtils.getSmiledText(context, content, tvContent.textSize.toInt())
                    // 设置字体大小 setSpan(要改变的对象, 起始位置, 结束位置, 标记,结束标志）
                    builder.setSpan(
                        AbsoluteSizeSpan(ScreenUtils.dpToPx(13f).toInt()),
                        0,
                        prefix.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#888888")),
                        0,
                        prefix.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvContent.text = builder
                }
               // The listener is set only when the sender JSON parses. The time is stored on every
               // tap, ignored ones included, so taps under 500 ms apart keep being ignored.
               tvUpdate.setOnClickListener {
                   val time = System.currentTimeMillis()
                   if (time - tvUpdate.getLastClickTime() >= 500) {
                       ChatRoomRouter.openH5(H5Helper.buildUrl("https://m.app.example", null))
                   }
                   tvUpdate.setLastClickTime(time)
               }
            }
        }catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
