/*
 * Renders an @-mention notice as one spanned line: preContent, then "@" plus the mentioned user's
 * signature in a clickable highlight, then a space and sufContent. This method reads message after
 * super.convert and does not assign it itself. The mentioned user is parsed from the atUser JSON
 * in extMap. On tap, that user's id goes to the house driver's container as a user-card request.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.ringhouse.data.SimpleUser
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.basic.utils.JsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class AtUserNotifyMsgProvider(
    private val dataBus: DataBus
) : MsgProvider(dataBus) {

    override val itemViewType: Int get() {
        return 32
    }


    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_notify_at_user
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val tvContent = helper.getViewOrNull<EmojiTextView>(R.id.tvContent)
        //获取前文案
        val preContent = message?.extMap?.get("preContent")
        //获取后文案
        val sufContent = message?.extMap?.get("sufContent")
        // A missing atUser becomes an empty string. If parsing gives null, the span shows a bare
        // "@" and the click does nothing. For example, preContent "Hi ", signature "Ann" and
        // sufContent "joined" give "Hi @Ann joined".
        val atUser = message?.extMap?.get("atUser") ?: ""
        val simpleUser = JsonUtils.fromJson(atUser, SimpleUser::class.java)

        // A null preContent is appended as an empty string, and a null sufContent
        // likewise.
        SpanUtils.with(tvContent)
            .append(preContent ?: "")
            .append("@" + (simpleUser?.signature ?: ""))
            .setClickSpan(
                Color.parseColor("#FFD361"),
                false
            ) {
                // Tapping the mention opens the user card; without a user id nothing is sent.
                val userId = simpleUser?.userId ?: return@setClickSpan
                getRingHouseDriver(dataBus)?.container?.sendMessage(
                    BlockMessage.MSG_SHOW_USER_CARD,
                    RoomUser().also {
                        it.userId = userId.toString()
                    }
                )
            }
            .append(" ${sufContent ?: ""}").create()
    }
}
