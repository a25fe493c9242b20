/*
 * Binds the invite-to-mic chat row and handles its button. At bind time, the is_invited value in
 * the message's extMap chooses between the finished look and the invite look. A click sends
 * MSG_INVITE_UP_SEAT with the sender's id through the ring house driver's container. It then
 * switches the button to the finished look and writes is_invited back into extMap, so later binds
 * keep that state. A click less than 500 ms after the previous click is dropped.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.view.View
import android.widget.TextView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InviteUpSeatMsgProvider(
    private val dataBus: DataBus
) : MsgProvider(dataBus) {
    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_invite_up_seat
    }

    override val itemViewType: Int get() {
        return 6
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val invitationButton = helper.getView<TextView>(R.id.tvInviteOpenMic)

        // Only the exact string true counts as invited. A missing key falls back to an empty
        // string and shows the invite state.
        val isInvited = message?.extMap?.get("is_invited") ?: ""
        val useId = message?.fromId
        // The sender id and the message are captured here, so the listener works on the message
        // bound in this call and does not read message again when the click happens.
        val boundMessage = message

        if ("true" == isInvited) {
            invitationButton.text = context.getString(R.string.c_vp_invited_open_mic_finish)
            invitationButton.setTextColor(
                context.resources.getColor(
                    R.color.c_vp_color_4D_EDEDED
                )
            )
            invitationButton.setBackgroundResource(R.drawable.c_vp_shape_rect_ededed_no_night)
        } else {
            invitationButton.text = context.getString(R.string.c_vp_invite_open_mic)
            invitationButton.setTextColor(
                context.resources.getColor(
                    R.color.white
                )
            )
            invitationButton.setBackgroundResource(R.drawable.shape_rect_blue_no_night)
        }
        invitationButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                // This debounces clicks. lastClickTime is updated on every click, including
                // dropped ones. For example, with taps at 600, 1000 and 1400 ms, only the first
                // passes, because each later tap comes 400 ms after the one before it.
                if (currentTime - invitationButton.lastClickTime >= 500) {
                    // Whether this row has already invited is decided by the button's current
                    // text, not by the extMap flag.
                    if (invitationButton.text.toString() != context.getString(R.string.c_vp_invited_open_mic_finish)) {
                        (getRingHouseDriver(dataBus)
                            ?.container)?.sendMessage(
                            BlockMessage.MSG_INVITE_UP_SEAT,
                            RoomUser().apply {
                                setUserId(useId)
                            }
                        )

                        invitationButton.text =
                            context.getString(R.string.c_vp_invited_open_mic_finish)
                        invitationButton.setTextColor(
                            context.resources.getColor(
                                R.color.c_vp_color_4D_EDEDED
                            )
                        )
                        invitationButton.setBackgroundResource(R.drawable.c_vp_shape_rect_ededed_no_night)
                        // Storing the flag makes a rebind of this row take the finished branch of
                        // the is_invited check above.
                        boundMessage?.extMap?.put("is_invited", "true")
                    } else {
                        // An already-invited button only shows a toast. The flag is written again
                        // so the stored state matches the button text.
                        toast(context.getString(R.string.c_vp_invited_open_mic_finish))
                        boundMessage?.extMap?.put("is_invited", "true")
                    }
                }
                invitationButton.lastClickTime = currentTime
            }
        })


    }

}
