/*
 * Handles two messages. MSG_AT_USER opens an input dialog pre-filled with a mentioned user.
 * MSG_SEND_MSG either appends an already built ChatMessage2 after tagging it with the user's
 * online rank, or builds, sends and appends a text message from a RichRoomTextBean. The dialog's
 * keyboard show and hide callbacks are rebroadcast as MSG_KEYBOARD_SHOW and MSG_KEYBOARD_HIDE.
 * Sending is gated by the container's canSendMsg, and a one-second wait flag in the room info
 * model is set after a send.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.bean.RoomLimitConfig
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.mediaedit.utils.GsonUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RichRoomTextBean
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MedalInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OnLineRank
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.canSendMsg
import cn.syvefen.cpnt_voiceparty.videoparty.getFragmentManager
import cn.syvefen.cpnt_voiceparty.videoparty.getVideoRoomModel
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyInputDialog
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyIMUtil
import com.syvefen.live.message.ChatMessage2

class RingVideoPartyChatInputBlock(private val blockContainer: Container) : RingVideoPartyBaseBlock(blockContainer) {

    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        return msgType == RingVideoPartyBlockMessage.MSG_AT_USER
                || msgType == RingVideoPartyBlockMessage.MSG_SEND_MSG
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
    }

    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, data: Any?) {
        when (msgType) {
            RingVideoPartyBlockMessage.MSG_AT_USER -> {
                // Null data ends handling without opening a dialog.
                val atUser = data as RoomUser? ?: return
                runOnUIThread ({
                    // Rechecked inside the posted block because the activity may finish between
                    // posting and running.
                    if (!canShowDialog()) return@runOnUIThread
                    val dialog = RingVideoPartyInputDialog.newInstance()
                    dialog.atUser(atUser)
                    dialog.setInputActionCallback(object :
                        RingVideoPartyInputDialog.InputActionCallback {
                        override fun sendText(bean: RichRoomTextBean?) {
                        }

                        override fun onDialogShow(scrollHeight: Int?) {
                            // Passes scrollHeight, which may be null, on to the blocks listening
                            // for MSG_KEYBOARD_SHOW.
                            sendMessage(RingVideoPartyBlockMessage.MSG_KEYBOARD_SHOW, scrollHeight)
                        }

                        override fun onDialogDismiss() {
                            sendMessage(RingVideoPartyBlockMessage.MSG_KEYBOARD_HIDE)
                        }
                    })
                    dialog.show(getFragmentManager())
                })
            }
            RingVideoPartyBlockMessage.MSG_SEND_MSG -> {
                onSendMessage(data)
            }
            else -> {}
        }
    }

    private fun onSendMessage(data: Any?) {
        //回调有两个类型，一个是已构建的消息，一个是待发送的文本
        if (data is ChatMessage2) {
            // The rank is written before the message is appended, so listeners of
            // MSG_ROOM_MSG_APPEND see it.
            setRankInfo(data)
            sendMessage(RingVideoPartyBlockMessage.MSG_ROOM_MSG_APPEND, data)
        } else {
            // Null data ends handling.
            val sendMessageBean = data as RichRoomTextBean? ?: return
            runOnUIThread ({
                sendMsg(sendMessageBean)
            })
        }
    }

    /**
     * 设置排行榜排名
     */
    private fun setRankInfo(message: ChatMessage2) {
        val rank = RingVideoPartyDriver.getInstance()?.get(OnLineRank::class.java)
        // A missing driver or OnLineRank yields -1, and then no key is written; for example, a
        // rank of 5 is stored as "5" under online_rank.
        val orderRank = rank?.rank ?: -1
        if (orderRank != -1) {
            message.extMap["online_rank"] = orderRank.toString()
        }
    }

    private fun sendMsg(sendMessageBean: RichRoomTextBean) {
        if (blockContainer.canSendMsg()) {
            val chatMessage = RingVideoPartyIMUtil.createTextMessage(sendMessageBean, "", null)
            // Medal ids are serialized to JSON; if the driver, MedalInfo or the conversion gives
            // null, an empty string is stored.
            chatMessage.extMap?.put("medalInfo", GsonUtils.entityArrayToJson(RingVideoPartyDriver.getInstance()?.get(MedalInfo::class.java)?.medalIds)?:"")
            RingVideoPartyIMUtil.sendTextMessage(chatMessage)
            // The sent message is also appended locally right away, through the same message used
            // for prebuilt ChatMessage2 values.
            sendMessage(RingVideoPartyBlockMessage.MSG_ROOM_MSG_APPEND, chatMessage)
            // Checked after sending: if canSendMsg has turned false and no wait is pending,
            // sendMsgNeedWait is set, and after 1000 ms it is cleared and msgLimit is set to 3.
            if (blockContainer.getVideoRoomModel().sendMsgNeedWait == false && !blockContainer.canSendMsg()) {
                get(RingVideoPartyRoomInfoModel::class.java)?.sendMsgNeedWait = true
                runOnUIThread ({
                    get(RingVideoPartyRoomInfoModel::class.java)?.sendMsgNeedWait = false
                    get(RoomLimitConfig::class.java)?.msgLimit = 3
                }, 1000)
            }
        } else {
            // When sending is not allowed, only a warning toast is shown; nothing is sent or
            // appended.
            toast(context.resources.getString(R.string.c_vp_say_more_too_foolish_warn))
        }
    }
}
