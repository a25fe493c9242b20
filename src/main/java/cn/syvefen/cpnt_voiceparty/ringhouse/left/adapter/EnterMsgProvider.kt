/*
 * Renders one room-entry chat row from the string extras of a CommonMessage, pulled out of each
 * RoomMsgEntity. convert reads the extras and fills in the nickname, medals, avatar, a greeting
 * styled by consumption level, and an optional mount icon. The parsed consumeLevel picks the text,
 * colour, background and end margin. The mount name and image URL come from the level model that
 * ringHouseDriver resolves on the shared DataBus. Tapping the avatar sends a user-card request
 * through the same driver's container.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.CustomMedal
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomUserById
import cn.syvefen.cpnt_voiceparty.ringhouse.ringHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

/**
 * @description 这个类将会被丢弃
 **/
@Deprecated("后续删掉，使用新的")
class EnterMsgProvider(private val dataBus: DataBus) : MsgProvider(dataBus) {

    /**
     * A fixed view type value that tells this provider apart from the other item providers in the
     * message list.
     */
    override val itemViewType: Int
        get() = 18

    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_enter

    /**
     * The message and view fields set here are inherited, so they are overwritten on every bind.
     * Views missing from the layout come back as null and their steps are skipped.
     */
    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        message = item.data as? CommonMessage
        ivAvatar = helper.getViewOrNull<RingAvatarView>(R.id.ivAvatar)
        val tvContent = helper.getViewOrNull<EmojiTextView>(R.id.tvContent)
        tvNickname = helper.getViewOrNull<EmojiTextView>(R.id.tvNickname)
        metalContainer = helper.getViewOrNull<MedalContainerView>(R.id.medalContainer)
        val ivMountIcon = helper.getViewOrNull<ImageView>(R.id.ivMountIcon)
        val layoutEnterMsgBg = helper.getViewOrNull<ViewGroup>(R.id.layoutEnterMsgBg)

        // Every extra is read as a string with a fallback. A missing sourceId becomes "0" before
        // it is cast to an int.
        val sourceId = message?.extMap?.get("sourceId") ?: "0"
        val sourceIdIntValue = sourceId.cast2Int()
        val ownerId = message?.extMap?.get("ownerId") ?: ""
        val avatar = message?.extMap?.get("avatar") ?: ""
        val bgColor = message?.extMap?.get("bgColor") ?: ""
        val nickName = message?.extMap?.get("nickName") ?: ""
        val chatRoomMount = message?.extMap?.get("chatroom_mount") ?: ""
        // consumeLevel decides which branch of the styling switch below is used.
        val consumeLevel = DataConvertUtil.stringToInt(message?.extMap?.get("consumeLevel"))
        val userId = message?.extMap?.get("userId")
        val fromId = message?.fromId
        //昵称;表情包
        tvNickname?.run {
            // The watcher is created once per provider and shared by every nickname view it binds.
            if (nicknameWatcher == null) {
                nicknameWatcher =
                    EmojiTextWatcher(this, ScreenUtils.dpToPx(1f).toInt(), 255)
            }
            // Removing the listener before adding it keeps a rebound view from holding the same
            // watcher twice.
            removeTextChangedListener(nicknameWatcher)
            addTextChangedListener(nicknameWatcher)
            movementMethod = LinkMovementMethod.getInstance()
            text = nickName
        }

        // The medalInfo extra is parsed as a JSON array of ints. A missing or empty value gives
        // null rather than an empty list.
        val medalList = if (message?.extMap?.get("medalInfo").isNullOrEmpty()) {
            null
        } else {
            GsonUtils.jsonToArrayEntity(message?.extMap?.get("medalInfo"), Int::class.java)
        }
        val customMedalList = if (message?.extMap?.get("customMedal").isNullOrEmpty()) {
            null
        } else {
            GsonUtils.jsonToArrayEntity(message?.extMap?.get("customMedal"), CustomMedal::class.java)
        }

        //百聊勋章相关
        metalContainer?.run {
            val models = MedalHelper.getMedalModelsForImX(medalList, customMedalList)
            // The container is hidden when there are no models, so a reused row never shows the
            // previous user's medals.
            if (models.isEmpty()) {
                letGone()
            } else {
                letVisible()
                setMedalList(dataBus, models)
            }
            // setUserId runs only when a userId extra exists. Otherwise the container keeps
            // whatever id it had before.
            message?.extMap?.get("userId")?.let { setUserId(it) }
        }

        // 点击头像查看个人
        ivAvatar?.let { avatarView ->
            HeadHelper.setNewAvatar(avatarView, avatar, bgColor)
            avatarView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val nowTime = System.currentTimeMillis()
                    // This debounce stores the last accepted time on the view itself. With a 500
                    // ms window, taps at 1000 and 1300 count only the first, and a tap at 1600 is
                    // accepted.
                    if (nowTime - avatarView.lastClickTime > 500) {
                        avatarView.lastClickTime = nowTime
                        // Messages whose fromId is "admin" never open a user card and are not
                        // tracked.
                        if ("admin" != fromId) {
                            dataBus.ringHouseDriver?.container?.run {
                                // The card is looked up by the userId extra, not by fromId. The
                                // result may be null if the room has no such user.
                                sendMessage(
                                    BlockMessage.MSG_SHOW_USER_CARD,
                                    dataBus.ringHouseDriver?.container?.getRoomUserById(userId)
                                )
                            }
                            RoomChatEventUtilsV2.trackGroupChatDetailAvatar()
                        }
                    }
                }
            })
        }
        // The level model maps mount keys to entries. The chatroom_mount extra picks an entry,
        // whose name and url fill the greeting and the icon.
        val urlMap = dataBus.ringHouseDriver?.getLevelRealModel(consumeLevel)?.roomMountUrlMap
        val typeMap = urlMap?.get(chatRoomMount) as HashMap<*, *>?
        val mName = typeMap?.get("name") as String?
        var mUrl = typeMap?.get("url") as String?

        val text: String
        val color: Int
        val pendEnd: Int
        // Levels 4 to 8 show a mount greeting with a fallback name and a 4dp end margin. Any other
        // value, including what a failed parse of consumeLevel yields, takes the else branch.
        when (consumeLevel) {
            4 -> {
                text = "我坐着" + (mName ?: "火箭") + "来啦"
                color = Color.parseColor("#EF8CFF")
                pendEnd = ScreenUtils.dpToPx(4f).toInt()
                // Unlike levels 5 to 8, level 4 does not show the icon here. Its final visibility
                // is decided later by mUrl.
                layoutEnterMsgBg?.setBackgroundResource(R.drawable.c_vp_bg_msg_enter_lv4)
            }
            5 -> {
                text = "我坐着" + (mName ?: "魔毯") + "来啦"
                color = Color.parseColor("#61E1F8")
                pendEnd = ScreenUtils.dpToPx(4f).toInt()
                ivMountIcon?.visibleOrGone(true)
                layoutEnterMsgBg?.setBackgroundResource(R.drawable.c_vp_bg_msg_enter_lv5)
            }
            6 -> {
                text = "我坐着" + (mName ?: "火箭") + "来啦"
                color = Color.parseColor("#FFA3DA")
                pendEnd = ScreenUtils.dpToPx(4f).toInt()
                ivMountIcon?.visibleOrGone(true)
                layoutEnterMsgBg?.setBackgroundResource(R.drawable.c_vp_shape_level6_enter_bg)
            }
            7 -> {
                text = "我坐着" + (mName ?: "火箭") + "来啦"
                color = Color.parseColor("#FF9431")
                pendEnd = ScreenUtils.dpToPx(4f).toInt()
                ivMountIcon?.visibleOrGone(true)
                layoutEnterMsgBg?.setBackgroundResource(R.drawable.c_vp_shape_level7_enter_bg)
            }
            8 -> {
                text = "我坐着" + (mName ?: "魔毯") + "来啦"
                color = Color.parseColor("#B5A9FF")
                pendEnd = ScreenUtils.dpToPx(4f).toInt()
                ivMountIcon?.visibleOrGone(true)
                layoutEnterMsgBg?.setBackgroundResource(R.drawable.c_vp_shape_level8_enter_bg)
            }
            else -> {
                text = "我进来陪你聊天啦"
                // Clearing mUrl makes the icon check at the end hide the icon, even if the level
                // model supplied a URL.
                mUrl = ""
                color = Color.parseColor("#25D4D0")
                pendEnd = ScreenUtils.dpToPx(12f).toInt()
                ivMountIcon?.visibleOrGone(false)
                layoutEnterMsgBg?.setBackgroundResource(R.drawable.c_vp_shape_bg_msg_gift_default)
            }
        }

        if (tvContent != null) {
            val spanBuilder = SpanUtils.with(tvContent)
                .append(text)
                .setForegroundColor(color)

            // The source text is appended only when it is non-empty. With a sourceId of 1 it gets
            // its own highlight colour instead of the level colour.
            val contentSB = getSourceContent(ownerId, userId, sourceIdIntValue)
            if (contentSB.isNotEmpty()) {
                spanBuilder.append(contentSB.toString()).setForegroundColor(
                    if (sourceIdIntValue == 1) {
                        Color.parseColor("#FFEF51")
                    } else {
                        color
                    }
                )
            }
            // create() builds the styled text and writes it into tvContent. The margin is then set
            // from the branch's pendEnd, for example 12dp in the default case.
            spanBuilder.create()
            (tvContent.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = pendEnd
        }

        if (ivMountIcon != null) {
            // The icon's visibility comes from mUrl alone, so this overrides the visibility set in
            // the branch above. A non-empty URL is loaded with Glide.
            if (!TextUtils.isEmpty(mUrl)) {
                ivMountIcon.visibleOrGone(true)
                Glide.with(context).load(mUrl).into(ivMountIcon)
            } else {
                ivMountIcon.visibleOrGone(false)
            }
        }
    }
}
