/*
 * Renders a received light-request chat row with cancel and confirm buttons. Either button parses
 * the message's JSON payload and sends the chosen action to the server through
 * KneadFaceUseApi.lightRingmate. On success it removes the message from the local conversation.
 * Both the outgoing request and the conversation lookup depend on toUser, so it must hold the chat
 * partner's encrypted user id before a click.
 */
package cn.syvefen.android.component.chat.widget

import android.view.View
import android.widget.TextView

import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.RingChatRingmateLight
import cn.syvefen.android.component.chat.event.UpdateIntiMacyEvent
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.lib_input.view.AbsScreenshotItem
import app.gift.api.KneadFaceUseApi
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class RowReceivedRingmateLight(to_user: ImUserBean) : AbsChatSingleItem<RowReceivedRingmateLight.ViewHolder>() {

    var toUser: ImUserBean? = to_user

    override fun getSingleItemLayout(): Int = R.layout.c_ct_item_chat_receive_ringmate_light

    override fun onCreateViewHolder(itemView: View): ViewHolder? = ViewHolder(itemView)

    /**
     * Listeners are reassigned on every bind, so each click acts on the message currently bound to
     * the recycled holder; cancel sends action "2" and confirm sends "1".
     */
    override fun bindView1(viewHolder: ViewHolder, data: ImMessage, position: Int, payloads: MutableList<Any>) {
        viewHolder.tvCancel.setOnClickListener {
            dealLightRingmate("2", data)
        }
        viewHolder.tvConfirm.setOnClickListener {
            dealLightRingmate("1", data)
        }

    }

    /**
     * Does nothing when the JSON text is null, empty or cannot be parsed; the cast assumes the
     * message body is a JsonMsg.
     */
    fun dealLightRingmate(actionType: String, data: ImMessage) {
        // 获取点灯亮灯数据
        val messageContent = data.chatMessage.msgContent as JsonMsg
        if (messageContent.content.isNullOrEmpty()) return
        val lightData = GsonTool.jsonToEntity(messageContent.content, RingChatRingmateLight::class.java)
        if (lightData == null) return

        // Only a confirm ("1") posts the intimacy update on success; a cancel ("2") only deletes
        // the message.
        val isLight = "1" == actionType
        KneadFaceUseApi.lightRingmate(toUser?.userIdEcpt,
                actionType,
                lightData.itemId,
                lightData.backpackId, object : SimpleHttpCallback<Any?>() {
                    // A failed request shows the server message as a toast and keeps the chat
                    // message, so the user can press a button again.
                    override fun onError(code: Int, errorMsg: String?) {
                        MateToast.showToast(errorMsg)
                        super.onError(code, errorMsg)
                    }
                    override fun onNext(response: Any?) {
                        if (isLight) {
                            MartianEvent.post(UpdateIntiMacyEvent())
                        }
                        deleteThisMessage(data)
                    }

                })
    }

    /**
     * Finds the conversation by turning toUser's encrypted id back into a plain user id; if no
     * conversation is found, the message stays and no refresh event is posted.
     */
    internal fun deleteThisMessage(message: ImMessage) {
        ImManager.getInstance().chatManager
                .getConversation(DataCenter.genUserIdFromEcpt(toUser?.userIdEcpt), 0)?.let {
                    it.removeMessage(message.msgId)
                    //刷新聊天界面
                    MartianEvent.post(EventRefreshChat())
                }
    }

    class ViewHolder(itemView: View) : AbsScreenshotItem.ViewHolder(itemView) {
        val tvCancel: TextView = itemView.findViewById(R.id.receive_ringmate_light_cancel)
        val tvConfirm: TextView = itemView.findViewById(R.id.receive_ringmate_light_confirm)
    }
}
