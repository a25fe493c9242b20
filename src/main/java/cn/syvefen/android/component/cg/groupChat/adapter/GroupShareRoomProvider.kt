/*
 * Renders a group-chat card that invites members to a voice chat room, and checks whether that
 * room is still open both when the card is bound and when it is tapped. All room data comes from
 * the message's groupMsg dataMap. convert fills the views, then starts one of two checks: by owner
 * when an ownerId is present, otherwise by roomId unless a CHECKED flag is set. Both checks answer
 * through OnChatMessageStateChangedListener with an invalid flag and a description. The dataMap is
 * shared mutable state: the checks write roomId, IS_INVALID and CHECKED into it, and later binds
 * and clicks read them back.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.api.RoomApiService
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.bean.SimpleChatRoomBean
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.interfaces.OnChatMessageStateChangedListener
import cn.syvefen.android.component.tracks.ChatEventUtilsV2
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.widget.toast.MateToast
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class GroupShareRoomProvider : BaseMsgProvider() {
    /**
     * Keys written into the message's dataMap; only the exact value "true" is acted on, and
     * CHECKED is only ever set together with IS_INVALID.
     */
    val IS_INVALID = "isInvalid"
    val CHECKED = "checked"
    /**
     * Sent and received invites use the same layout, so the card looks identical on both sides.
     */
    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_row_room_invite
    }

    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_row_room_invite
    }

    /**
     * The adapter uses this view type to route invite messages to this provider.
     */
    override val itemViewType: Int get() = 13

    /**
     * Each outcome maps to a listener call: invalid when the message is null or older than
     * 86400000 ms (24 h, so a 25 h old invite at 90000000 ms fails at once), invalid when the
     * owner has no room, and valid on a network error.
     */
    private fun checkRoomStatusByOwnerId(randomUserIdOrUserIdEcpt: String?, imMessage: ImMessage?, listener: OnChatMessageStateChangedListener?) {
        // 超过一天的邀请视为失效
        if (imMessage != null && System.currentTimeMillis() - imMessage.serverTime <= 86400000L) {
            // Inside the one-day window, an empty id ends the check without calling the listener,
            // so the card keeps its current look.
            if (TextUtils.isEmpty(randomUserIdOrUserIdEcpt)) {
                return
            }
            // Only the first room in the result is used.
            RoomApiService.getRoomInfoByMasterBatch(randomUserIdOrUserIdEcpt, object : SimpleHttpCallback<List<SimpleChatRoomBean>>() {
                // A failed request reports valid with the server message, so network errors never
                // gray out the card.
                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    if (listener != null) {
                        listener.onChatMessageStateChanged(false, message)
                    }
                }

                override fun onNext(t: List<SimpleChatRoomBean>) {
                    if (!t.isEmpty() && !TextUtils.isEmpty(t[0].roomId)) {
                        // Overwrites roomId with the owner's current room, so a click that
                        // navigates afterwards reads this fresh id; this path does not call
                        // updateMessage.
                        val dataMap = imMessage.groupMsg.dataMap
                        dataMap["roomId"] = t[0].roomId
                        listener?.onChatMessageStateChanged(false, "")
                    } else {
                        if (listener != null) {
                            listener.onChatMessageStateChanged(true, CornerStone.getContext().getString(R.string.c_ct_party_close_tip))
                        }
                    }
                }
            })
        } else {
            // An expired invite is reported with an empty description, so the click handler shows
            // no toast for it.
            if (listener != null) {
                listener.onChatMessageStateChanged(true, "")
            }
        }
    }

    /**
     * Does nothing, and never calls the listener, when roomId is empty or msg is null. A
     * joinFailedCode of 5 is the only result treated as closed.
     */
    private fun checkRoomStatusByRoomId(roomId: String?, msg: ImMessage?, listener: OnChatMessageStateChangedListener?) {
        if (!TextUtils.isEmpty(roomId) && msg != null) {
            RoomApiService.judgeRoomStatus(roomId, object : SimpleHttpCallback<JoinRoomBean?>() {
                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    if (listener != null) {
                        listener.onChatMessageStateChanged(false, message)
                    }
                }

                override fun onNext(joinRoom: JoinRoomBean?) {
                    if (joinRoom != null && joinRoom.joinFailedCode == 5) {
                        if (msg.groupMsg != null) {
                            val dataMap = msg.groupMsg.dataMap
                            dataMap[IS_INVALID] = "true"
                            // The same map is written twice; both flags end up in one dataMap.
                            val checked = msg.groupMsg.dataMap
                            checked[CHECKED] = "true"
                            // Saves the flagged message so later binds skip the check; a null
                            // conversation leaves the flags in memory only.
                            val conversation = ImManager.getInstance().chatManager.getConversation(msg.groupMsg.groupId, 1)
                            conversation?.updateMessage(msg)
                        }
                        // Falls back to the generic close tip when the server gives no
                        // description.
                        listener?.onChatMessageStateChanged(true, if (TextUtils.isEmpty(joinRoom.joinFailedDesc)) CornerStone.getContext().getString(R.string.c_ct_party_close_tip) else joinRoom.joinFailedDesc)
                    } else {
                        // Every other result counts as valid and passes the server description, or
                        // "" when there is none.
                        listener?.onChatMessageStateChanged(false, if (joinRoom?.joinFailedDesc != null) joinRoom.joinFailedDesc else "")
                    }
                }
            })
        }
    }

    /**
     * Binds a room-invite card and starts an asynchronous status check; callbacks update views
     * through this holder, which may already show another message if the list recycled it; the
     * status checks skip their update in that case.
     */
    override fun convert(helper: BaseViewHolder, data: ChatMsgEntity) {
        super.convert(helper, data)
        val msg = data.data
        // Binding stops after super.convert when the message, its groupMsg or its dataMap is null.
        val dataMap = msg?.groupMsg?.dataMap ?: return
        val atmosphere = dataMap["roomAtmosphere"]
        val bgUrl = dataMap["roomBg"]
        val name = dataMap["roomName"]
        val ucode = dataMap["ucode"]
        val roomId = dataMap["roomId"]
        if (TextUtils.isEmpty(atmosphere)) {
            helper.setGone(R.id.tv_content, true)
        } else {
            helper.setVisible(R.id.tv_content, true)
            helper.setText(R.id.tv_content, atmosphere)
        }
        // This label is fixed and does not come from the dataMap.
        helper.setText(R.id.tv_room_atmosphere, "群聊派对")
        // The room name is the single argument to the invite format string.
        helper.setText(R.id.tv_invite, String.format(context.getString(R.string.c_ct_msg_invite_room), name))
        // A missing ucode is shown as empty text.
        helper.setText(R.id.tvRoomId, ucode ?: "")
        Glide.with(context)
                .load(bgUrl)
                .centerCrop()
                .into(helper.getView<ImageView>(R.id.iv_room_bg))
        val ownerId = dataMap["ownerId"]
        val times = msg.serverTime
        // Expiry is written into the dataMap on bind, so the click handler's IS_INVALID check sees
        // it later. For example, binding 30 h after serverTime gives 108000000 > 86400000, so the
        // card is flagged.
        if (System.currentTimeMillis() - times > 86400000L) {
            dataMap[IS_INVALID] = "true"
        }
        // A missing flag, or any value other than "true", counts as valid.
        val isInvalid = if (!TextUtils.isEmpty(dataMap[IS_INVALID])) dataMap[IS_INVALID] == "true" else false
        val lottieView = helper.getView<LottieAnimationView>(R.id.iv_room_music)
        // Tags the view with the bound message. The bind-time callbacks compare this tag by
        // identity to drop results for a message the holder no longer shows.
        lottieView.setTag(R.id.iv_room_music, msg)
        if (!isInvalid) {
            helper.setVisible(R.id.iv_room_music, true)
            // Skips restarting an animation that is already running on rebind; a repeatCount of -1
            // loops it forever.
            if (!lottieView.isAnimating) {
                lottieView.setAnimation("spectrum.json")
                lottieView.repeatCount = -1
                lottieView.playAnimation()
            }
            // The valid state hides the cover and tag until a check reports invalid.
            helper.setGone(R.id.cover_bg, true)
            helper.setGone(R.id.tv_tag, true)
            val checked = msg.groupMsg.dataMap[CHECKED]
            // An owner-based check runs on every bind. A roomId-based check is skipped once
            // CHECKED is "true".
            if (!TextUtils.isEmpty(ownerId)) {
                checkRoomStatusByOwnerId(DataCenter.genUserIdEcpt(ownerId), msg, object : OnChatMessageStateChangedListener {
                    override fun onChatMessageStateChanged(isInvalid: Boolean, desc: String?) {
                        // Only invalid results change the views; valid results and errors leave
                        // the live look in place.
                        if (isInvalid && lottieView.getTag(R.id.iv_room_music) === msg) {
                            lottieView.letGone()
                            if (lottieView.isAnimating) {
                                lottieView.cancelAnimation()
                            }
                            helper.setVisible(R.id.cover_bg, true)
                            helper.setVisible(R.id.tv_tag, true)
                        }
                    }
                })
            } else {
                if (checked != "true") {
                    checkRoomStatusByRoomId(roomId, msg, object : OnChatMessageStateChangedListener {
                        override fun onChatMessageStateChanged(isInvalid: Boolean, desc: String?) {
                            if (isInvalid && lottieView.getTag(R.id.iv_room_music) === msg) {
                                lottieView.letGone()
                                if (lottieView.isAnimating) {
                                    lottieView.cancelAnimation()
                                }
                                helper.setVisible(R.id.cover_bg, true)
                                helper.setVisible(R.id.tv_tag, true)
                            }
                        }
                    })
                }
            }
        } else {
            // A card that is already invalid is grayed out without any network request.
            lottieView.letGone()
            if (lottieView.isAnimating) {
                lottieView.cancelAnimation()
            }
            helper.setVisible(R.id.cover_bg, true)
            helper.setVisible(R.id.tv_tag, true)
        }

        // 曝光房间入口
        if(context is GroupChatActivity){
            ChatEventUtilsV2.trackExpoChatGroupDetail_RoomEntrance(context as GroupChatActivity)
        }

        val container = helper.getView<View>(R.id.container)
        container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val timeVal = System.currentTimeMillis()
                // The timestamp is refreshed even on an ignored tap. Taps at 0, 300 and 700 ms:
                // 300 is ignored (300 < 500), and 700 is also ignored (700 − 300 = 400 < 500).
                if (timeVal - container.lastClickTime < 500L) {
                    container.lastClickTime = timeVal
                    return
                }
                container.lastClickTime = timeVal
                // 点击房间入口
                if(context is GroupChatActivity){
                    ChatEventUtilsV2.trackClickChatGroupDetail_RoomEntranceClk(context as GroupChatActivity)
                }

                // Nothing happens while VoiceRtcEngine.checkInChatOnly() returns true.
                if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
                    return
                }
                // Reads a per-user cached limit type; any value other than NORMAL blocks entry
                // with a maintenance toast.
                val key = DataCenter.getUserIdEcpt() + "_user_limit_type"
                val cacheLimitType = ChatMKVUtil.getInt(key, LimitCheckModel.NORMAL)
                if (cacheLimitType != LimitCheckModel.NORMAL) {
                    MateToast.showToast("功能维护中")
                    return
                }
                // The roomId key must be present, although its value may still be empty.
                if (msg.groupMsg == null || msg.groupMsg.dataMap == null || !msg.groupMsg.dataMap.containsKey("roomId")) return
                // Re-checks on every tap instead of trusting the bind result. The roomId is read
                // inside the callback, so it is the value the owner lookup just wrote.
                val ocmId = dataMap["ownerId"]
                if (!TextUtils.isEmpty(ocmId)) {
                    checkRoomStatusByOwnerId(DataCenter.genUserIdEcpt(ocmId), msg, object : OnChatMessageStateChangedListener {
                        override fun onChatMessageStateChanged(isInvalid: Boolean, desc: String?) {
                            // When the room is invalid, shows the description if there is one and
                            // grays out the card through the holder's current views.
                            if (isInvalid) {
                                if (!TextUtils.isEmpty(desc)) {
                                    MateToast.showToast(desc)
                                }
                                val coverView = helper.getView<View>(R.id.cover_bg)
                                val tagView = helper.getView<TextView>(R.id.tv_tag)
                                val lottieView = helper.getView<LottieAnimationView>(R.id.iv_room_music)
                                lottieView.visibleOrGone(false)
                                if (lottieView.isAnimating) {
                                    lottieView.cancelAnimation()
                                }
                                coverView.visibleOrGone(true)
                                tagView.visibleOrGone(true)
                            } else {
                                // Opens the room detail route with the dataMap roomId, the
                                // invitation join type and code, and the owner id.
                                RingRouter.instance()
                                        .build("/chat/chatRoomDetail")
                                        .withString("roomId", msg.groupMsg.dataMap["roomId"])
                                        .withInt("joinType", 6)
                                        .withString("joinCode", "CHATGROUP:INVITATION")
                                        .withString("ownerId", ocmId)
                                        .navigate()
                            }
                        }
                    })
                } else {
                    // Without an owner, the stored IS_INVALID flag is trusted first. That flag
                    // comes from bind-time expiry or an earlier roomId check, and trusting it
                    // avoids a request.
                    val roomId = msg.groupMsg.dataMap["roomId"]
                    val checkFlag = msg.groupMsg.dataMap[IS_INVALID]
                    if(!TextUtils.isEmpty(checkFlag) && checkFlag == "true"){
                        MateToast.showToast(R.string.c_ct_party_close_tip)
                    }else{
                        // Here ocmId is empty, so the route later receives an empty or null
                        // ownerId.
                        checkRoomStatusByRoomId(roomId, msg, object : OnChatMessageStateChangedListener {
                            override fun onChatMessageStateChanged(isInvalid: Boolean, desc: String?) {
                                if (isInvalid) {
                                    if (!TextUtils.isEmpty(desc)) {
                                        MateToast.showToast(desc)
                                    }
                                    val coverView = helper.getView<View>(R.id.cover_bg)
                                    val tagView = helper.getView<TextView>(R.id.tv_tag)
                                    val lottieView = helper.getView<LottieAnimationView>(R.id.iv_room_music)
                                    lottieView.visibleOrGone(false)
                                    if (lottieView.isAnimating) {
                                        lottieView.cancelAnimation()
                                    }
                                    coverView.visibleOrGone(true)
                                    tagView.visibleOrGone(true)
                                } else {
                                    RingRouter.instance()
                                            .build("/chat/chatRoomDetail")
                                            .withString("roomId", msg.groupMsg.dataMap["roomId"])
                                            .withInt("joinType", 6)
                                            .withString("joinCode", "CHATGROUP:INVITATION")
                                            .withString("ownerId", ocmId)
                                            .navigate()
                                }
                            }
                        })
                    }
                }
            }
        })
    }
}
