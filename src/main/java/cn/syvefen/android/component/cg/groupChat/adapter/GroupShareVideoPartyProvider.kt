/*
 * Renders a group chat card that invites members to a video party, and keeps its open or closed
 * look in step with the room's real state. convert fills the text and background from the
 * message's dataMap and then takes one of two paths. Cards with an ownerId resolve the owner's
 * current room through getNewRoomId, which reads a per-owner cache on GroupChatDriver and falls
 * back to the server. Cards without one rely on the stored isInvalid flag and run a one-time join
 * pre-check through checkRoomStatus. A tap resolves or checks the room again before
 * handleClickRoom routes to the room page.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.api.VideoPartyApi
import cn.syvefen.android.chatroom.bean.PreJoinCheckBean
import cn.syvefen.android.chatroom.bean.PreJoinCheckRoomModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.LastedRoomStatus
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.interfaces.OnChatMessageStatusCheckedListener
import cn.syvefen.android.component.tracks.ChatEventUtilsV2
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.transform.GlideRoundTransform
import com.talnodor.rxretrofit.HttpSubscriber

class GroupShareVideoPartyProvider : BaseMsgProvider() {
    /**
     * Keys written into the message's dataMap: isInvalid marks a room found closed (pre-check code
     * 6), and checked marks that a pre-check reply has arrived, so convert does not repeat the
     * check.
     */
    val IS_INVALID = "isInvalid"
    val CHECKED = "checked"
    /**
     * The label shown on the card and inserted into the invite text; it is read from config on
     * first use, with a built-in default.
     */
    val videoPartyName by lazy { RingConfigCenter.getString("video_party_name", "视频派对") }
    /**
     * One transform instance, created on first use and reused by every bind.
     */
    val glideRoundTransform by lazy { GlideRoundTransform(6) }
    override val itemViewType: Int get() {
        return 20
    }

    /**
     * Sent and received cards share one layout, so both sides look the same.
     */
    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_row_video_party_invite;
    }

    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_row_video_party_invite;
    }

    /**
     * Asks the server whether roomId can be joined and reports the result, code and failure text
     * to listener. It does nothing when roomId is empty or message is null, and the listener is
     * then never called. ownerId only decides whether a closed room is also handed back to the
     * conversation.
     */
    private fun checkRoomStatus(ownerId: String?, roomId: String?, message: ImMessage?, listener: OnChatMessageStatusCheckedListener?) {
        if (TextUtils.isEmpty(roomId) || message == null) {
            return;
        }
        VideoPartyApi
            .joinPreCheck(roomId)
            .subscribe(HttpSubscriber.create(object : RingNetCallback<PreJoinCheckBean>() {

                // A failure leaves checked unset, so convert runs the pre-check again on the next
                // bind.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)

                    listener?.onChatMessageStatusChecked(false, code, msg)
                }

                override fun onNext(bean: PreJoinCheckBean?) {

                    message?.run {
                        // Without a groupMsg the reply is dropped and the listener is not called.
                        val groupMsg = this.groupMsg ?: return
                        // This is set on any reply, before the code is read, so this message is
                        // not pre-checked again.
                        groupMsg.dataMap[CHECKED] = "true"
                        bean?.let { preJoinCheckBean ->
                            if (preJoinCheckBean.code == 6) {
                                groupMsg.dataMap[IS_INVALID] = "true"
                                // Only cards without an owner hand the flagged message to the
                                // group conversation's updateMessage; cards with an owner resolve
                                // their room again on every bind instead.
                                if (ownerId.isNullOrEmpty()) {
                                    val iConversation = ImManager.getInstance().chatManager.getConversation(groupMsg.groupId, 1)
                                    iConversation.updateMessage(message)
                                }
                            }
                            listener?.onChatMessageStatusChecked(preJoinCheckBean.result, preJoinCheckBean.code, preJoinCheckBean.failedMsg)
                        }
                    }
                }
            }))
    }

    /**
     * @param showToast 这个参数如果是用户主动触发ui刷新，需要客户端提示，不是用户主动触发刷新，不需要客户端提示toast
     */
    private fun getNewRoomId(ownerId: String?, message: ImMessage?, forceReqServer: Boolean? = false, showToast: Boolean? = false, listener: ((String?) -> Unit)) {
        // Resolves the owner's current room id and passes it to listener, with an empty string
        // meaning no room. The cache entry is keyed by ownerId and is shared with every card from
        // the same owner.
        var lastedRoomStatus: LastedRoomStatus? = null
        val groupChatInstance = GroupChatDriver.getInstance()
        if (groupChatInstance != null) {
            lastedRoomStatus = groupChatInstance.videoPartyRoomIdMap?.get(ownerId.toString())
        }


        // The test is != false, so a null forceReqServer forces a server request just as true
        // does.
        if (lastedRoomStatus == null || forceReqServer != false) {
            VideoPartyApi
                .getOwnerRoomId(ownerId)
                .subscribe(HttpSubscriber.create(object : RingNetCallback<PreJoinCheckRoomModel>() {

                    // Only onNext is handled, so the listener runs only when a response arrives.
                    override fun onNext(model: PreJoinCheckRoomModel?) {
                        if (model?.data != null) {
                            GroupChatDriver.getInstance()?.let {
                                //服务器返回房间数据，存储最新房间信息
                                val videoPartyRoomIdMap = it.videoPartyRoomIdMap
                                videoPartyRoomIdMap?.let { map ->
                                    val lastedRoomStatus = LastedRoomStatus()
                                    lastedRoomStatus.timeStamp = System.currentTimeMillis()
                                    // When data is present but roomId is null, an empty roomId is
                                    // stored, which convert treats as no room.
                                    lastedRoomStatus.roomId = model.data?.roomId?.toString() ?: ""
                                    map[ownerId.toString()] = lastedRoomStatus
                                }
                            }
                            // The id passed on matches the one just cached, so later binds for the
                            // same owner agree with this one.
                            listener(model.data?.roomId?.toString() ?: "")
                        } else {
                            GroupChatDriver.getInstance()?.let {
                                //服务器未返回房间数据，存储空的房间信息
                                val videoPartyRoomIdMap = it.videoPartyRoomIdMap
                                videoPartyRoomIdMap?.let { map ->
                                    val lastedRoomStatus = LastedRoomStatus()
                                    lastedRoomStatus.timeStamp = System.currentTimeMillis()
                                    lastedRoomStatus.roomId = ""
                                    map[ownerId.toString()] = lastedRoomStatus
                                }
                            }
                            listener("")
                            // Only the click path passes showToast as true, so binds stay silent.
                            if (showToast == true) {
                                MateToast.showToast(R.string.c_ct_party_close_tip)
                            }
                        }
                    }
                }))
        } else {
            // The cache wins when it is at least as new as the message. For example, with a cache
            // timestamp of 1500, a message serverTime of 1200 returns the cached id. A serverTime
            // of 2000 instead overwrites the shared entry with this message's roomId and timestamp
            // 2000, so older cards later read the newer id.
            if (lastedRoomStatus.timeStamp >= message?.serverTime ?: 0) {
                //lastestRoomStatus的最新数据和本地数据一致，不需要改变
                listener(lastedRoomStatus.roomId)
            } else {
                //传引用过来的，这里可以直接改变卡片的roomId
                lastedRoomStatus.roomId = message?.groupMsg?.dataMap?.get("roomId")
                lastedRoomStatus.timeStamp = message?.serverTime ?: 0
                listener(lastedRoomStatus.roomId)
            }
        }
    }

    /**
     * Binds one invite card; the room-state part may finish later, through a network callback.
     */
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data
        // Messages without a groupMsg or dataMap get only the base provider's binding.
        val dataMap = data?.groupMsg?.dataMap ?: return
        val roomBg = dataMap["roomBg"]
        val roomName = dataMap["roomName"]
        val roomId = dataMap["roomId"]
        val ownerId = dataMap["ownerId"]
        // The tag records which message this holder shows, so callbacks can tell whether the row
        // has been recycled.
        helper.itemView.setTag(R.id.tv_invite, data)
        // The format string takes roomName first, then the party label.
        helper.setText(R.id.tv_invite, String.format(context.getString(R.string.c_ct_msg_invite_video_party), roomName, videoPartyName))
        helper.setText(R.id.tv_room_atmosphere, videoPartyName)
        Glide.with(context)
            .load(roomBg)
            .transform(glideRoundTransform)
            .into(helper.getView<ImageView>(R.id.iv_room_bg))
        if (!TextUtils.isEmpty(ownerId)) {
            // The callback can run later from the network, when the holder may already be bound to
            // another item; it then leaves the row alone.
            getNewRoomId(ownerId, data) { roomId ->
                if (helper.itemView.getTag(R.id.tv_invite) !== data) return@getNewRoomId
                // A non-empty id means the room is open: the music icon shows and the closed cover
                // and tag are hidden. An empty id shows the closed look.
                if (roomId.isNotEmpty()) {
                    helper.setVisible(R.id.iv_room_music, true)
                    helper.setGone(R.id.cover_bg, true)
                    helper.setGone(R.id.tv_tag, true)
                } else {
                    helper.setVisible(R.id.cover_bg, true)
                    helper.setVisible(R.id.tv_tag, true)
                    helper.setGone(R.id.iv_room_music, true)
                }
            }
        } else {
            // Without an owner, the stored flag decides: once a pre-check has marked the room
            // closed, no further request is made.
            if (!TextUtils.isEmpty(dataMap[ IS_INVALID]) && dataMap[IS_INVALID] == "true") {
                helper.setVisible(R.id.cover_bg, true)
                helper.setVisible(R.id.tv_tag, true)
                helper.setGone(R.id.iv_room_music, true)
            } else {
                helper.setVisible(R.id.iv_room_music, true)
                helper.setGone(R.id.cover_bg, true)
                helper.setGone(R.id.tv_tag, true)
                // The card is drawn as open first. The pre-check runs once per message and
                // switches the card to closed only when code 6 comes back.
                if (data.groupMsg.dataMap[CHECKED] != "true") {
                    handleRoomStatus(ownerId, roomId, data, helper)
                }
            }
        }

        val container = helper.getView<View>(R.id.container)
        container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val curTime = System.currentTimeMillis()
                // Taps within 500 ms of the previous one are ignored. The time is stored on every
                // tap, including ignored ones.
                if (curTime - container.lastClickTime >= 500) {
                    ChatEventUtilsV2.trackClickVideopartyinvitationmessage_click()
                    // Nothing happens when checkInChatOnly returns true.
                    if (!VoiceRtcEngine.getInstance().checkInChatOnly()) {
                        //有房主时强制向服务器获取最新房间号后再跳转
                        if (ownerId.isNotEmpty()) {
                            // Cards with an owner always ask the server, and a toast shows when it
                            // reports no room. An empty id stops here.
                            getNewRoomId(ownerId, data, true, true) {
                                if (it.isNotEmpty()) {
                                    handleClickRoom(it, data, helper)
                                }
                            }
                        } else {
                            // Cards without an owner need a roomId key. A card already flagged as
                            // closed only shows the close tip, without a request.
                            if (data.groupMsg != null && data.groupMsg.dataMap != null && data.groupMsg.dataMap.containsKey("roomId")) {
                                if (!TextUtils.isEmpty(data.groupMsg.dataMap[IS_INVALID]) && data.groupMsg.dataMap[IS_INVALID] == "true") {
                                    MateToast.showToast(R.string.c_ct_party_close_tip)
                                } else {
                                    handleClickRoom(roomId, data, helper)
                                }
                            }
                        }
                    }
                }
                container.lastClickTime = curTime
            }
        })
    }

    /**
     * Checks the room again before navigating, and the route receives roomId and source 9. roomId
     * is passed as ownerId, and checkRoomStatus returns early on an empty id, so the conversation
     * hand-back never happens from this path.
     */
    private fun handleClickRoom(roomId: String?, data: ImMessage?, helper: BaseViewHolder) {
        checkRoomStatus(roomId, roomId, data, object : OnChatMessageStatusCheckedListener {
            override fun onChatMessageStatusChecked(result: Boolean, code: Int, msg: String?) {
                if (result) {
                    RingRouter.instance()
                        .build("/chat/videoRoomDetail")
                        .withString("roomId", roomId)
                        .withInt("source", 9)
                        .navigate();
                } else {
                    // Code 6 shows the server's message, or the default close tip, and switches
                    // this holder to the closed look.
                    if (code == 6) {
                        MateToast.showToast(
                            if (msg != null && msg.isNotEmpty()) msg
                            else CornerStone.getContext().getString(R.string.c_ct_party_close_tip)
                        )
                        helper.setVisible(R.id.cover_bg, true)
                        helper.setVisible(R.id.tv_tag, true)
                        helper.setGone(R.id.iv_room_music, true)
                    } else {
                        // Other failures show a toast only when the server sent text.
                        if (msg != null && msg.isNotEmpty()) {
                            MateToast.showToast(msg)
                        }
                    }
                }
            }
        })
    }

    /**
     * Background check that convert runs for cards without an owner. It only ever switches the
     * card to closed, never back to open, and only while the holder still shows data.
     */
    private fun handleRoomStatus(ownerId: String?, roomId: String?, data: ImMessage?, helper: BaseViewHolder) {
        checkRoomStatus(ownerId, roomId, data, object : OnChatMessageStatusCheckedListener {
            override fun onChatMessageStatusChecked(result: Boolean, code: Int, msg: String?) {
                if (code == 6 && helper.itemView.getTag(R.id.tv_invite) === data) {
                    helper.setVisible(R.id.cover_bg, true)
                    helper.setVisible(R.id.tv_tag, true)
                    helper.setGone(R.id.iv_room_music, true)
                }
            }
        })
    }
}
