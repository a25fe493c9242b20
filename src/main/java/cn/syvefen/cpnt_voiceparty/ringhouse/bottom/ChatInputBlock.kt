/*
 * Handles chat input for the room through block messages. Send and turtle-soup clue messages go to
 * onSendMessage. A ready-made ChatMessage2 goes straight into MessagePool, while a
 * RichRoomTextBean is built into an IM text message by sendMsg, sent, and then added to the pool.
 * The at-user message opens an input dialog aimed at that user, or shows a toast in friendly
 * status. sendMsg also starts a one-second wait once the send limit is reached.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.bean.RoomLimitConfig
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.RichRoomTextBean
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.canSendMsg
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.ChatRoomInputDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.left.MessagePool
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import cn.syvefen.lib.widget.toast.MateToast

import com.syvefen.live.message.ChatMessage2

class ChatInputBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    override fun initView(root: ViewGroup) {
        super.initView(root)
    }

    /**
     * Only these three message types are handled in onReceiveMessage.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return  msgType == BlockMessage.MSG_AT_USER
                || msgType == BlockMessage.MSG_SEND_MSG
                || msgType ==  BlockMessage.TURTLE_SOUP_CLUE_MSG
    }

    override fun onReceiveMessage(msgType: BlockMessage, payload: Any?) {
        when (msgType) {
            BlockMessage.MSG_SEND_MSG -> {
                onSendMessage(payload)
            }
            BlockMessage.MSG_AT_USER -> {
                (payload as RoomUser?)?.let { roomUser ->
                    runOnUIThread {
                        // In friendly status, a toast is shown instead of the dialog.
                        if (isFriendlyStatus()) {
                            MateToast.showToast(blockContainer.context.getString(R.string.c_vp_friendly_prompt))
                        } else {
                            if (canShowDialog()) {
                                // The dialog gets the container's dataBus so it can reach the same
                                // room data as this block.
                                ChatRoomInputDialog.newInstance(blockContainer.dataBus).apply {
                                    atUser(roomUser)
                                    setInputActionCallback(object : ChatRoomInputDialog.InputActionCallback{
                                        // scrollHeight, which may be null, is passed unchanged as
                                        // the MSG_KEYBOARD_SHOW payload.
                                        override fun onDialogShow(scrollHeight: Int?) {
                                            this@ChatInputBlock.sendMessage(BlockMessage.MSG_KEYBOARD_SHOW, scrollHeight)
                                        }
                                        // Each dismissal is paired with MSG_KEYBOARD_HIDE,
                                        // matching the show event above.
                                        override fun onDialogDismiss() {
                                            this@ChatInputBlock.sendMessage(BlockMessage.MSG_KEYBOARD_HIDE)
                                        }
                                    })
                                    show(this@ChatInputBlock.getFragmentManager())
                                }
                            }
                        }
                    }
                }
            }
            BlockMessage.TURTLE_SOUP_CLUE_MSG ->{
                // Same path as a normal send, but with the clue flag set.
                onSendMessage(payload,true)
            }
            else -> {}
        }
    }

    private fun onSendMessage(payload: Any?,isTurtleSoupClue:Boolean = false) {
        // A ChatMessage2 is already built, so it is only added to the local pool and not sent
        // through IMUtil.
        if (payload is ChatMessage2) {
            MessagePool.addMessage(getRingHouseDriver(blockContainer.dataBus), payload)
        } else {
            (payload as RichRoomTextBean?)?.apply {
                runOnUIThread {
                    sendMsg(this,isTurtleSoupClue)
                }
            }
        }
    }

    private fun sendMsg(bean: RichRoomTextBean,isTurtleSoupClue:Boolean = false) {
        // When sending is not allowed, the user gets the warning toast below and nothing is sent.
        if (blockContainer.canSendMsg()) {
            val consumeLevel = getMyInfoInRoom(blockContainer).consumeLevel
            // The consume level selects a level model, and its roomBubbleKey is used as the
            // message bubble.
            val levelRealModel = getRingHouseDriver(blockContainer.dataBus)?.run {
                getLevelRealModel(consumeLevel)
            }
            // If there is no driver or no level model, the bubble key is empty.
            val bubbleKey = levelRealModel?.roomBubbleKey ?: ""
            val message = IMUtil.createTextMessage(
                getRingHouseDriver(blockContainer.dataBus), bean, consumeLevel.toString(), bubbleKey)
            // Clue messages get chat type 185, a clue_status of "0" and the current game start id
            // in extMap.
            if (isTurtleSoupClue) {
                message.chatType = 185
                    // If extMap is null, the clue fields are skipped; gameId is null when room
                    // info is missing.
                    message.extMap?.apply {
                        put("clue_status", "0")
                        put("gameId",getRingHouseDriver(blockContainer.dataBus)?.getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO)?.curGameStartId)
                    }
            }
            IMUtil.sendTextMessage(message)
            // bizExtField is added after sendTextMessage and before the message is added to the
            // pool; it falls back to "" when the join-room data is missing.
            message.extMap?.apply {
                put(
                    "bizExtField",
                    getRingHouseDriver(blockContainer.dataBus)?.getJoinRoomBean()?.roomerModel?.bizExtField ?: ""
                )
            }
            // The sender's own message is added to the local pool after it is sent.
            MessagePool.addMessage(getRingHouseDriver(blockContainer.dataBus), message)

            // 发送受限时先标记等待，1 秒后解除等待并重置消息限额
            if (!(getMyInfoInRoom(blockContainer).sendMsgNeedWait) && !blockContainer.canSendMsg()) {
                (getX<MyInfoInRoom>(ProviderKey.KEY_MY_INFO_IN_ROOM))?.sendMsgNeedWait = true
                // Posted with a 1000 ms delay; the check on sendMsgNeedWait above means only one
                // reset is scheduled per wait, and it sets msgLimit to 3.
                runOnUIThread ({
                    (getX<MyInfoInRoom>(ProviderKey.KEY_MY_INFO_IN_ROOM))?.sendMsgNeedWait = false
                    (getX<RoomLimitConfig>(ProviderKey.KEY_ROOM_LIMIT_CONFIG))?.msgLimit = 3
                },1000L)
            }
        } else {
            // This runs only when canSendMsg returned false at the start of sendMsg.
            toast (
                context.resources.getString(R.string.c_vp_say_more_too_foolish_warn)
            )
        }
    }
}
