/*
 * Renders the line shown when a CP partner enters the room. Two CpUser objects are parsed from the
 * message's extMap. The sender fills the nickname, avatar and medal row, and the receiver is named
 * in a clickable "@" line followed by the content text. Both click paths send MSG_SHOW_USER_CARD
 * through the container found by getRingHouseDriver on the shared dataBus. The ivAvatar,
 * tvNickname, metalContainer and nicknameWatcher members are assigned here but not declared in
 * this class, so they hold the views of the row bound most recently.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.CpUser
import cn.syvefen.android.chatroom.bean.CustomMedal
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class CpEnterMsgProvider(
    private val dataBus: DataBus
) : MsgProvider(dataBus) {
    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_cp_enter
    }

    override val itemViewType: Int get() {
        return 28
    }


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        // Unlike the assistant provider, this does not return when data is not a CommonMessage.
        // message becomes null, both user lookups fall back to empty strings, and the blocks below
        // run only for users that parse to non-null.
        message = item.data as? CommonMessage
        ivAvatar = helper.getViewOrNull(R.id.ivAvatar)
        tvNickname = helper.getViewOrNull(R.id.tvNickname)
        metalContainer = helper.getViewOrNull(R.id.medalContainer)
        val tvCpEnter = helper.getViewOrNull<EmojiTextView>(R.id.tvCpEnter)
        val cpUserBean =
            JsonUtils.fromJson(message?.extMap?.get("receiverUser") ?: "", CpUser::class.java)
        val senderCpUserBean =
            JsonUtils.fromJson(message?.extMap?.get("senderUser") ?: "", CpUser::class.java)
        // 名字
        senderCpUserBean?.let { cpUserBean ->
            tvNickname?.let {
                // The watcher is created once per provider and reused. It is removed before it is
                // added, so a recycled TextView holds it only once.
                if (nicknameWatcher == null) {
                    nicknameWatcher =
                        EmojiTextWatcher(it, ScreenUtils.dpToPx(1f).toInt(), 255)
                }
                it.removeTextChangedListener(nicknameWatcher)
                it.addTextChangedListener(nicknameWatcher)
                it.movementMethod = LinkMovementMethod.getInstance()
                it.text = cpUserBean.signature
            }
            // 头像
            val fromId = message?.fromId
            ivAvatar?.let {
                HeadHelper.setNewAvatar(it, cpUserBean.avatarName, cpUserBean.avatarColor)
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Taps within 500 ms of the last accepted tap are ignored. With a previous
                        // tap at 1000 and a new one at 1300, 300 is not above 500, so nothing
                        // happens. The stored time is updated only on accepted taps.
                        if (currentTimeMillis - it.lastClickTime > 500L) {
                            it.lastClickTime = currentTimeMillis
                            // When fromId is "admin", taps still pass the debounce but never open
                            // a user card or send the avatar tracking event.
                            if ("admin" != fromId) {
                                getRingHouseDriver(dataBus)?.container?.sendMessage(
                                    BlockMessage.MSG_SHOW_USER_CARD,
                                    RoomUser().also {
                                        it.userId = cpUserBean.userId
                                    }
                                )
                                RoomChatEventUtilsV2.trackGroupChatDetailAvatar()
                            }
                        }
                    }
                })
            }
            // 勋章
            val medals = GsonUtils.jsonToArrayEntity(
                cpUserBean.medalInfo.toString(),
                Int::class.java
            )
            val customMedals = GsonUtils.jsonToArrayEntity(
                cpUserBean.customMedal.toString(),
                CustomMedal::class.java
            )
            metalContainer?.let {
                val medalList = MedalHelper.getMedalModelsForImX(medals, customMedals)
                if (medalList.isEmpty()) {
                    it.letGone()
                } else {
                    it.letVisible()
                    it.setMedalList(dataBus, medalList)
                }
            }
        }
        // 内容
        val content = message?.extMap?.get("content") ?: "的CP进房了"
        // The "@" line is built only when receiverUser was parsed.
        if (cpUserBean != null) {
            SpanUtils.with(tvCpEnter)
                .append("@" + cpUserBean.signature)
                .setClickSpan(
                    Color.parseColor("#25d4d0"),
                    false
                ) {
                    getRingHouseDriver(dataBus)?.container?.sendMessage(
                        BlockMessage.MSG_SHOW_USER_CARD,
                        RoomUser().also {
                            it.userId = cpUserBean.userId.toString()
                        }
                    )
                }.append(" $content").setForegroundColor(Color.WHITE)
                .create()
        }
        // 背景
        tvCpEnter?.setBackgroundResource(R.drawable.c_vp_shape_bg_msg_gift_default)

    }
}
