/*
 * Binds the room-entry message row. It reads the user, entry config, avatar, nickname, medals,
 * consume level and source fields out of the message's extMap, then fills the avatar, nickname,
 * medal strip, mount icon and welcome text. convert sets message and the shared view fields itself
 * instead of calling super.convert. The parsed entry colour drives both the background stroke and
 * the welcome text. The mount info sets the icon, the content margin and the text's maximum width
 * together.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.ImageView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.CustomMedal
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.bean.RoomEnterConfigInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

/**
 * 进入直播间
 */
class EnterNewMsgProvider(private val dataBus: DataBus) : MsgProvider(dataBus) {

    override val itemViewType: Int get() = 3

    override val layoutId: Int get() = R.layout.c_vp_item_msg_provider_enter

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        // A payload that is not a CommonMessage leaves message null, and every extMap read below
        // then falls back to its default: empty strings, and a source id of 0.
        message = item.data as? CommonMessage

        ivAvatar =  helper.getViewOrNull<RingAvatarView>(R.id.ivAvatar)
        tvNickname = helper.getViewOrNull<EmojiTextView>(R.id.tvNickname)
        metalContainer =  helper.getViewOrNull<MedalContainerView>(R.id.medalContainer)
        val tvContent = helper.getViewOrNull<EmojiTextView>(R.id.tvContent)
        val ivMountIcon = helper.getViewOrNull<ImageView>(R.id.ivMountIcon)
        val layoutEnterMsgBg = helper.getViewOrNull<ViewGroup>(R.id.layoutEnterMsgBg)
        val userBean = message?.extMap?.get("UserBean")
        // roomUser stays nullable and every later use is null-safe; it feeds the user card, the
        // mount icon, the fallback welcome text and the width rule.
        val roomUser: RoomUser? = JsonUtils.fromJson(userBean, RoomUser::class.java)
        val entryText = message?.extMap?.get("entryMsg") ?: ""
        val enterInfo: RoomEnterConfigInfo? = JsonUtils.fromJson(entryText, RoomEnterConfigInfo::class.java)
        //头像
        val avatarUrl = message?.extMap?.get("avatar") ?: ""
        val bgColor = message?.extMap?.get("bgColor") ?: ""
        val nickNameTxt = message?.extMap?.get("nickName") ?: ""
        val consumeInfo = message?.extMap?.get("consumeLevel")
        // The parsed level is used only to choose the background stroke colour.
        val engageLevel = DataConvertUtil.stringToInt(consumeInfo)
        // A missing sourceId becomes "0" before conversion, so the source-colour check further
        // down needs no null handling.
        val sourceId = (message?.extMap?.get("sourceId") ?: "0").cast2Int()
        val ownerId = message?.extMap?.get("ownerId") ?: ""
        val userId = message?.extMap?.get("userId") ?: ""
        val fromId = message?.fromId
        tvNickname?.run {
            // The watcher is created once and reused. It is removed before it is added on every
            // bind, so a recycled holder holds it only once.
            if (nicknameWatcher == null) {
                nicknameWatcher = EmojiTextWatcher(this, ScreenUtils.dpToPx(1f).toInt(), 255)
            }
            removeTextChangedListener(nicknameWatcher)
            addTextChangedListener(nicknameWatcher)
            movementMethod = LinkMovementMethod.getInstance()
            text = nickNameTxt
        }
       //设置房间勋章信息
        val medalJsonEntity = message?.extMap?.get("medalInfo")
        val medalList =
            if(medalJsonEntity.isNullOrEmpty()){
                null
            } else  GsonUtils.jsonToArrayEntity(medalJsonEntity, Int::class.java)
        val customJsonEntity = message?.extMap?.get("customMedal")
        val customList =
            if(customJsonEntity.isNullOrEmpty()){
                null
            } else  GsonUtils.jsonToArrayEntity(customJsonEntity, CustomMedal::class.java)

        metalContainer?.run {
            // Numeric medal ids and custom medals are merged into one model list. An empty result
            // hides the strip; otherwise the strip is shown and filled.
            MedalHelper.getMedalModelsForImX(medalList,customList).apply {
                if(isEmpty()){
                    letGone()
                }else{
                    letVisible()
                    setMedalList(dataBus, this)
                }
            }
            // The user id is set on every bind, even when the strip is hidden.
            message?.extMap?.get("userId")?.let { setUserId(it) }
        }

        ivAvatar?.run {
            HeadHelper.setNewAvatar(this, avatarUrl, bgColor)
            setOnClickListener {
                val time = System.currentTimeMillis()
                // Taps less than 500 ms after the last accepted tap are ignored, and only accepted
                // taps update the stored time.
                if (time - this.getLastClickTime() > 500) {
                    this.setLastClickTime(time)
                    // Messages whose fromId is "admin" open no user card and record no tracking
                    // event.
                    if("admin" != fromId) {
                        dataBus.getRingHouseDriver()?.container?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, roomUser)
                        RoomChatEventUtilsV2.trackGroupChatDetailAvatar()
                    }
                }
            }
        }
        //消费级别
        val color = CommonUtil.parseColor(enterInfo?.color)
       // The background is expected to be a GradientDrawable or null; when it is null, both stroke
       // calls are skipped.
       val bg = (layoutEnterMsgBg?.background) as GradientDrawable?
        if(engageLevel > 3){
            bg?.setStroke(1,color)
        }else{
            val color = CommonUtil.parseColor("#40000000")
            bg?.setStroke(1,color)
        }
        //直播间坐骑
        var nickPaddingEnd = 0
         // A mount name gives a 4dp end margin. The icon is shown only when the mount URL is also
         // non-empty, so a name with no URL hides it. With no name, the icon is hidden and the
         // margin is 12dp.
         if(!TextUtils.isEmpty(roomUser?.enterMountInfo?.name)){
             nickPaddingEnd = ScreenUtils.dpToPx(4f).toInt()
             ivMountIcon?.run {
                 val mountUrl = roomUser?.enterMountInfo?.mountUrl
                 if(!TextUtils.isEmpty(mountUrl)){
                     visibleOrGone(true)
                     // The image is loaded with the provider's context rather than the view's.
                     Glide.with(this@EnterNewMsgProvider.context).load(roomUser?.enterMountInfo?.mountUrl).into(this)
                 }else{
                     visibleOrGone(false)
                 }

             }
         }else{
             ivMountIcon?.run { letGone() }
             nickPaddingEnd = ScreenUtils.dpToPx(12f).toInt()
         }
        //直播间欢迎语
        val msgContent = if(!TextUtils.isEmpty(enterInfo?.content))
            // The welcome text comes from the entry config content if it is non-empty. Otherwise
            // it is a sentence naming the mount, and failing that, a fixed default sentence.
            enterInfo?.content.toString()
        else if(!TextUtils.isEmpty(roomUser?.enterMountInfo?.name)){
            "我坐着${roomUser?.enterMountInfo?.name}来啦"
        } else{
            "我进来陪你聊天啦"
        }
        tvContent?.run {
            val spanUtils = SpanUtils.with(this).apply {
                append(msgContent)
                setForegroundColor(color)
            }
            // Any source text is appended after the welcome text. A sourceId of 1 colours it with
            // a fixed highlight colour; any other id uses the entry colour.
            val from = getSourceContent(ownerId, userId, sourceId)
           if(from.isNotEmpty()){
               spanUtils.append(from)
               spanUtils.setForegroundColor(if (sourceId == 1) Color.parseColor("#FFEF51") else color)
           }
            // The width limit is set before the spans are built, because it depends on whether
            // source text was added.
            bindMaxWidth(this,roomUser,from)
            spanUtils.create()
            // tvContent's layout params must be MarginLayoutParams; the end margin applied here is
            // the one chosen in the mount step.
            val mlp =  this.layoutParams as ViewGroup.MarginLayoutParams
            mlp.marginEnd = nickPaddingEnd

        }
    }
    /**
     * Example: with a mount URL and non-empty source text, the text is limited to 148dp. Without
     * source text, or with no mount URL, the limit is 172dp. This rule checks the mount URL, not
     * the mount name.
     */
    private fun bindMaxWidth(textView: EmojiTextView,roomUser: RoomUser?,from:String){
        val maxWidth = if(!TextUtils.isEmpty(roomUser?.enterMountInfo?.mountUrl)){
            if(from.isEmpty()) ScreenUtils.dpToPx(172f) else ScreenUtils.dpToPx(148f)
        }else{
            ScreenUtils.dpToPx(172f)
        }
       textView.maxWidth = maxWidth.toInt()
    }
}
