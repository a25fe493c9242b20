/*
 * Handles the response to sending a welcome to a newly entered user from a chat row. On error it
 * only redraws the row. On a response with non-empty welcome text, it marks the source message as
 * sent and updates the row's button. It then builds an @-mention text message using the welcome
 * text, styled with the bubble for the sender's consume level, and sends it. The same message is
 * added to the local message pool as view type 38. Finally it records the target in the driver's
 * welcomed-user list and refreshes any pending welcome-text message once.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import android.view.View
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.bean.RichRoomTextBean
import cn.syvefen.cpnt_voiceparty.bean.WelcomeBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter.RoomMsgEntity
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import cn.syvefen.lib.utils.ext.letInvisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WelcomeNewUserCallback(
    private val message: CommonMessage?,
    private val isEntryMsg: Boolean?,
    private val view: View?,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int,
    private val block: MsgListBlock,
    private val targetUserId: String?,
    private val nikeName: String?
) : RingNetCallback<WelcomeBean>() {
    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        // Redrawing the row lets it rebind from its unchanged state after the failed request.
        adapter.notifyItemChanged(position)
    }

    override fun onNext(t: WelcomeBean?) {
        // A null bean, or one with null or empty welcomeText, is ignored, so nothing is marked or
        // sent.
        t?.takeIf { it.welcomeText.isNullOrEmpty().not() }?.let { bean ->
            message?.extMap?.set("isSend", "true")
            // Entry messages show the welcome button as selected. Other rows hide it but keep its
            // space.
            if (isEntryMsg == true) {
                view?.isSelected = true
            } else {
                view?.letInvisible()
            }
            adapter.notifyItemChanged(position)
            // The sender's consume level picks the bubble key through the driver's level model.
            // The key is empty if there is no driver or model.
            val expData = block.blockContainer.getMyInfoInRoom().consumeLevel
            val bubbleId =
                block.blockContainer.dataBus.getRingHouseDriver()?.getLevelRealModel(expData)?.roomBubbleKey
                    ?: ""
            val welcomeTextBean = RichRoomTextBean().apply {
                userIdList = arrayListOf(targetUserId)
                // The nickname is wrapped in chatRoomAt tags, followed by a space and the welcome
                // text. For example, nikeName "Ann" and text "Hi" give "<chatRoomAt>@Ann
                // </chatRoomAt>Hi".
                content = "<chatRoomAt>@${nikeName} </chatRoomAt>${bean.welcomeText}"
            }
            val imMsg =
                IMUtil.createTextMessage(
                    block.blockContainer.dataBus.getRingHouseDriver(),
                    welcomeTextBean,
                    expData.toString(),
                    bubbleId
                )
            imMsg.extMap["targetUserId"] = targetUserId
            imMsg.extMap["source"] = "enterWelcomeMsg"
            imMsg.extMap["signature"] = nikeName
            IMUtil.sendTextMessage(imMsg)
            // bizExtField is written after the send call but before the message goes into
            // MessagePool. It becomes empty when there is no driver or join-room data.
            imMsg.extMap?.let { extMap -> extMap["bizExtField"] = block.blockContainer.dataBus.getRingHouseDriver()?.getJoinRoomBean()?.roomerModel?.bizExtField ?: "" }
            MessagePool.addMessage(
                block.blockContainer.dataBus.getRingHouseDriver(),
                RoomMsgEntity(38, CommonMessage.get(imMsg)))
            // A null target is recorded as an empty string.
            block.blockContainer.dataBus.getRingHouseDriver()?.showWelcomeUserList?.add(targetUserId ?: "")
            val msgId = block.blockContainer.dataBus.getRingHouseDriver()?.lastShowWelcomeUserAddMsgId
            // The pending id is cleared before refreshing, so one pending message is refreshed
            // only once.
            if(!msgId.isNullOrEmpty()){
                block.blockContainer.dataBus.getRingHouseDriver()?.lastShowWelcomeUserAddMsgId = null
                block.refreshWelcomeTextMsg(msgId)
            }
        }
    }
}
