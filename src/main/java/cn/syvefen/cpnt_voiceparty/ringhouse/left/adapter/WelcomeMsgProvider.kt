/*
 * Binds the welcome row shown when a user enters the room, reading everything from the message's
 * extMap. It sets the nickname, then the entry tip parsed from the "entryMsg" JSON, then the
 * medals and the avatar. The avatar opens the sender's user card when tapped. The row also gets a
 * border colour and a welcome button. A missing string value becomes an empty string, and a
 * missing medal list or tip content hides or clears its view. The button is hidden on the viewer's
 * own welcome, and its look depends on whether extMap "isSend" is "true".
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.CustomMedal
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.view.CenterImageSpan
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RoomEnterConfigInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.isMe
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WelcomeMsgProvider(
        private val dataBus: DataBus,
) : MsgProvider(dataBus) {

    /**
     * Holds the watcher most recently attached to a content view; each view also keeps its own
     * watcher in its tag.
     */
    private var textWatcher: EmojiTextWatcher? = null

    override val itemViewType: Int get() {
        return 37
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_welcome_layout
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val avatar = message?.extMap?.get("avatar") ?: ""
        val bgColor = message?.extMap?.get("bgColor") ?: ""
        val nickname = message?.extMap?.get("nickName") ?: ""
        // The parsed RoomUser is used both as the payload for the avatar's user card and by the
        // isMe check that hides the welcome button.
        val roomUser: RoomUser? = JsonUtils.fromJson(message?.extMap?.get("UserBean"), RoomUser::class.java)

        val fromId = message?.fromId
        tvNickname?.let {
            if (nicknameWatcher == null) {
                nicknameWatcher = EmojiTextWatcher(it, ScreenUtils.dpToPx(1f).toInt(), 255)
            }
            // Removed before it is added, so recycled rows hold the watcher only once; the
            // watcher itself is created once from the first nickname view.
            it.removeTextChangedListener(nicknameWatcher)
            it.addTextChangedListener(nicknameWatcher)
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = nickname
        }

        val entryMsgContent = message?.extMap?.get("entryMsg") ?: ""
        // When "entryMsg" is missing or has no content, textContent is null and the else branch
        // clears the view.
        val enterTip = JsonUtils.fromJson(entryMsgContent, RoomEnterConfigInfo::class.java)
        val textContent = enterTip?.content
        // With no entry tip the content view is cleared.
        if (textContent != null) {
            val msg = helper.getView<TextView>(R.id.tvContent)
            // A watcher stored in the view's tag means one is already attached, so a recycled view
            // never collects a second.
            if (msg.tag !is EmojiTextWatcher) {
                textWatcher = EmojiTextWatcher(msg, ScreenUtils.dpToPx(1f).toInt(), 255)
                msg.tag = textWatcher
                msg.addTextChangedListener(textWatcher)
            }
            msg.movementMethod = LinkMovementMethod.getInstance()
            msg.text = textContent
        } else {
            helper.setText(R.id.tvContent, "")
        }
        val metalListString = message?.extMap?.get("medalInfo")
        // Medal ids are parsed as a list of Ints; an empty or missing string skips parsing and
        // passes null to MedalHelper.
        val metalList = if (metalListString.isNullOrEmpty()) null else GsonUtils.jsonToArrayEntity(metalListString, Int::class.java)
        val customMedalList = message?.extMap?.get("customMedal")
        val customMedals = if (customMedalList.isNullOrEmpty()) null else GsonUtils.jsonToArrayEntity(customMedalList, CustomMedal::class.java)
        // The container is hidden when MedalHelper returns no medals, but it is still given the
        // user id below in either case.
        metalContainer?.let { container ->
            val medals = MedalHelper.getMedalModelsForImX(metalList, customMedals)
            if (medals.isEmpty()) {
                container.letGone()
            } else {
                container.letVisible()
                container.setMedalList(dataBus, medals)
            }
            message?.extMap?.get("userId")?.let {
                it.toLongOrNull()
                // The id is passed on as the original string from extMap.
                container.setUserId(it)
            }
        }
        ivAvatar?.let {
            HeadHelper.setNewAvatar(it, avatar, bgColor)
            // Clicks are debounced with a stored timestamp. With one accepted at 1000 ms, a click
            // at 1300 ms is ignored because 300 is not over 500. A click at 1600 ms is then
            // accepted, because the stamp is still 1000 and 600 is over 500.
            it.setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - it.lastClickTime > 500) {
                    it.lastClickTime = now
                    val avatarView = it as RingAvatarView
                    // Messages from "admin" never open a card or send the avatar tracking event.
                    if ("admin" != fromId) {
                        dataBus.getRingHouseDriver()?.container?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, roomUser)
                        RoomChatEventUtilsV2.trackGroupChatDetailAvatar()
                    }
                }
            }
        }
        //背景
        val welcomeBg = helper.getView<LinearLayout>(R.id.layoutMsgBg)
                .background as? GradientDrawable
        // Changes the row background drawable itself, setting a 1-pixel border in that colour.
        welcomeBg?.setStroke(1, CommonUtil.parseColor("#25D4D0"))

        //欢迎按钮
        var btnFollow = helper.getView<TextView>(R.id.mNewBtnWelcome)
        if (isMe(roomUser)) {
            btnFollow.letGone()
        } else {
            btnFollow.letVisible()
            val isSend = message?.extMap?.get("isSend")
            // Any value other than the exact string "true", including a missing one, shows the
            // not-yet-welcomed state.
            setBtnWelcomeStatus(btnFollow, isSend == "true")
        }
    }

    /**
     * The sent state turns the button grey and changes its text. It also makes it unclickable and
     * marks it selected. The unsent state makes it clickable again and clears selected. If the
     * icon drawable cannot be loaded, the text is left as it was.
     */
    private fun setBtnWelcomeStatus(textView: TextView, isSended: Boolean) {
        if (isSended) {
            textView.setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
            textView.text = "已欢迎"
            textView.isClickable = false
            textView.isSelected = true
        } else {
            textView.setTextColor(context.resources.getColor(R.color.color_ededed))
            val drawableLeft = ContextCompat.getDrawable(CornerStone.getApplication(), R.drawable.c_vp_icon_welcome)
            drawableLeft?.let {
                it.setBounds(0, 0, 16.dp(), 16.dp())
                val messageBuilder = SpannableStringBuilder("* 欢迎萌新")
                val span = CenterImageSpan(drawableLeft)
                // The image span covers index 0 to 1, so the icon shows in place of the "*"
                // placeholder, drawn at 16 dp square.
                messageBuilder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = messageBuilder
            }
            textView.isSelected = false
            textView.isClickable = true
        }
    }
}
