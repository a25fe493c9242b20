/*
 * Renders one gift message in the video party chat list by parsing the message's "imData" JSON
 * into a gift model and filling a recycled holder with avatar, medals, nickname, gift image,
 * receiver text and a combo count. convert runs on every bind and replaces the holder's view
 * contents and click listeners each time. Shared fields such as message and the cached avatar,
 * nickname, reply and medal views are reassigned on each bind, so they refer to the last bound
 * row. Taps on the avatar, gift bubble or text ask RingVideoPartyDriver for a user card, and the
 * reply button opens the gift dialog for the sender; each handler drops taps within 500 ms of the
 * previous tap on that view. The count shakes once per TextView, with a Lottie background, when
 * the amount is in GiftKeepHitView.comboValueList, and onViewDetachedFromWindow stops that effect.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im.provider

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoGiftModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoSendReceiveModel
import cn.syvefen.cpnt_voiceparty.videoparty.isMe
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import cn.syvefen.cpnt_voiceparty.widget.GiftKeepHitView
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.quarolor.ringglide.extension.GlideApp
import com.syvefen.ringgift.view.GiftSendMsgHeadsLayout
import com.vanniktech.emoji.EmojiTextView

import java.util.HashMap

class RingVideoPartyRewardBubbleMsgProvider : RingVideoPartyMsgProvider() {
    override val layoutId: Int get() {
        return R.layout.c_vp_item_video_party_msg_provider_reward_gift_combo
    }

    /**
     * Stops the count animation and hides the Lottie background when the row leaves the window;
     * the tag set on tvGiftNum in convert is not cleared here, so a reattached holder takes the
     * non-animating branch.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<TextView>(R.id.tvGiftNum).clearAnimation()
        holder.getView<LottieAnimationView>(R.id.lottieBg).pauseAnimation()
        holder.getView<LottieAnimationView>(R.id.lottieBg).visibility = View.GONE
    }

    override fun convert(helper: BaseViewHolder, item: RingVideoPartyMsgEntity) {
        // If the data isn't a CommonMessage, the ext map is null, or imData doesn't parse, the
        // bind ends early and the holder's views are not refilled.
        val myData = item.data as? CommonMessage ?: return
        message = myData
        val extendMap = message?.extMap ?: return
        ivAvatar = helper.getViewOrNull(R.id.ivAvatar)
        tvNickname = helper.getViewOrNull(R.id.tvNickname)
        tvReply = helper.getViewOrNull(R.id.tvReply)
        metalContainer = helper.getViewOrNull(R.id.medalContainer)
        // Hidden before parsing, so the medal container stays hidden if the bind returns at the
        // parse step below.
        metalContainer?.letGone()
        // Gson returns null for a null or empty JSON string, which ends the bind here.
        val imDataObj = Gson().fromJson(extendMap["imData"], RingVideoGiftModel::class.java)
                ?: return
        val avatarName = imDataObj.sender?.avatarName ?: ""
        val avatarColor = imDataObj.sender?.avatarColor ?: ""
        val medalInfoStr = imDataObj.sender?.medalInfo
        // medalInfo is a JSON array of integer ids that MedalHelper maps to medal models below.
        val medalInfo = GsonUtils.jsonToArrayEntity(medalInfoStr, Int::class.java)
        ivAvatar?.let {
            HeadHelper.setNewAvatar(it, avatarName, avatarColor)
        }

        metalContainer?.apply {
            // A null or empty medal list hides the container; otherwise the medals are shown.
            val medalList = MedalHelper.getVideoPartyMedalModelsFromIds(medalInfo)
            if (medalList.isNullOrEmpty()) {
                letGone()
            } else {
                letVisible()
                setVideoPartyMedalList(medalList)
            }
            // The user id comes from the message ext map, not from the parsed sender.
            message?.extMap?.get("userId")?.let {
                setUserId(it)
            }
        }

        // The signature goes through handleLongStr with a limit of 13 only when medal info is
        // present; with no medals it is shown in full.
        val nickName: String = when {
            medalInfo.isNullOrEmpty() -> imDataObj.sender?.signature ?: ""
            else -> {
                CommonUtil.handleLongStr(imDataObj.sender?.signature ?: "", 13)!!
            }
        }
        tvNickname?.apply {
            // The watcher is created once and reused; removing it before adding keeps exactly one
            // registration across rebinds, since a TextView would call a watcher added twice
            // twice.
            if (nicknameWatcher == null) {
                nicknameWatcher = EmojiTextWatcher(
                    this,
                    ScreenUtils.dpToPx(1f).toInt(),
                    255
                )
            }
            removeTextChangedListener(nicknameWatcher)
            addTextChangedListener(nicknameWatcher)
            movementMethod = LinkMovementMethod.getInstance()
            setText(nickName)
        }

        val giftContainer = helper.getView<ConstraintLayout>(R.id.giftContainer)
        val ivGift = helper.getView<ImageView>(R.id.ivGift)
        val tvContent = helper.getView<EmojiTextView>(R.id.tvContent)
        val lottieBg = helper.getView<LottieAnimationView>(R.id.lottieBg)
        val giftSendMsgHeadsLayout = helper.getView<GiftSendMsgHeadsLayout>(R.id.giftSendMsgHeadsLayout)
        val tvGiftNum = helper.getView<TextView>(R.id.tvGiftNum)

        val senderId = imDataObj.sender?.userId
        var roomUser: RoomUser? = null
        // Width is set in a posted runnable after layout; for example, a 1080 px screen at density
        // 3 gives 1080 − 591 = 489 px for both the width and the max width.
        giftContainer.post {
            val maxWidth = ScreenUtils.getScreenRealWidth() - ScreenUtils.dpToPx(197f)
            giftContainer.layoutParams.width = maxWidth.toInt()
            giftContainer.maxWidth = maxWidth.toInt()
        }

        val content = SpanUtils.with(tvContent)
        // The buyProp URL is preferred over the xdGift URL; if neither is set, this bind loads
        // nothing into ivGift.
        imDataObj.giftInfo?.run {
            if (!TextUtils.isEmpty(buyProp?.commodityUrl)) {
                GlideApp.with(context)
                    .asGif2()
                    .load(buyProp?.commodityUrl)
                    .skipMemoryCache(true)
                    .into(ivGift)
            } else if (!TextUtils.isEmpty(xdGift?.commodityUrl)) {
                GlideApp.with(context)
                    .asGif2()
                    .load(xdGift?.commodityUrl)
                    .skipMemoryCache(true)
                    .into(ivGift)
            } else {}
        }
        when {
            // With no receivers the heads layout is hidden and roomUser stays null; with one it is
            // hidden and roomUser is that receiver; with more it shows all receivers and roomUser
            // is still the first.
            imDataObj.receiver.isNullOrEmpty() -> {
                giftSendMsgHeadsLayout.letGone()
                giftSendMsgHeadsLayout.clear()
            }
            imDataObj.receiver?.size == 1 -> {
                giftSendMsgHeadsLayout.letGone()
                giftSendMsgHeadsLayout.clear()
                roomUser = DataConvertUtil.convertVideoSendReceiveModelToRoomUser(imDataObj.receiver?.get(0))
            }
            else -> {
                giftSendMsgHeadsLayout.letVisible()
                giftSendMsgHeadsLayout.setUsers(DataConvertUtil.convertVideoSendReceiveModelsToRoomUsers(imDataObj.receiver))
                roomUser = DataConvertUtil.convertVideoSendReceiveModelToRoomUser(imDataObj.receiver?.get(0))
            }
        }

        // Clicks within 500 ms of the previous one are ignored
        giftContainer.setOnClickListener {
            // The card shown is for the first receiver (roomUser), not the sender. The last-click
            // time is updated even when a tap is ignored, so taps arriving every 400 ms keep being
            // dropped.
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - giftContainer.getLastClickTime() >= 500L) {
                RingVideoPartyDriver.instance?.container?.sendMessage(
                    RingVideoPartyBlockMessage.MSG_SHOW_USER_INFO_CARD,
                    RingVideoPartyUserInfoModel(roomUser?.userId)
                )
            }
            giftContainer.setLastClickTime(currentTimeMillis)
        }
        // Builds the text as a literal, then the first receiver's signature colored by whether the
        // message is the current user's, an optional count suffix, and finally the gift name in
        // brackets on a new line.
        content.append("送给")
                .setForegroundColor(Color.parseColor("#50FFFFFF"))
                .append(imDataObj.receiver?.firstOrNull()?.signature.toString())
                .setForegroundColor(Color.parseColor(select(imDataObj.isMe(), "#FEEF51", "#25D4D0")))

        // Only added for more than one receiver; with three receivers the suffix carries the
        // number 3.
        if (!ListUtils.isEmpty(imDataObj.receiver) && (imDataObj.receiver?.size ?: 0) > 1) {
            content.append("等${imDataObj.receiver?.size}人").setForegroundColor(Color.parseColor("#50FFFFFF"))
        }

        // For the name, the xdGift name is preferred over the buyProp name, which is the reverse
        // of the image lookup above.
        content.append("\n【${imDataObj.giftInfo?.xdGift?.commodityName ?: imDataObj.giftInfo?.buyProp?.commodityName}】")
                .setForegroundColor(Color.parseColor("#FFFFFF"))
        // create() applies the accumulated spans to tvContent.
        content.create()

        tvContent.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvContent.getLastClickTime() >= 500L) {
                RingVideoPartyDriver.instance?.container?.sendMessage(
                    RingVideoPartyBlockMessage.MSG_SHOW_USER_INFO_CARD,
                    RingVideoPartyUserInfoModel(roomUser?.userId)
                )
            }
            tvContent.setLastClickTime(currentTimeMillis)
        }

        // The typeface is loaded from assets on every bind.
        val typeface = Typeface.createFromAsset(context.assets, "roboto-condensed.bold-italic.ttf")
        tvGiftNum.typeface = typeface

        // An amount of 0 is displayed as "x1"; an amount of 5 becomes "x5".
        val giftComboNum = if (imDataObj.giftAmount == 0) {
            "x1"
        } else {
            "x${imDataObj.giftAmount}"
        }
        tvGiftNum.text = giftComboNum
        // The background is set only for amounts of 0 or 1; larger amounts leave it unchanged by
        // this bind.
        if (imDataObj.giftAmount <= 1) {
            giftContainer.setBackgroundResource(select(imDataObj.isMe(), R.drawable.c_vp_shape_bg_msg_gift_me, R.drawable.c_vp_shape_bg_msg_gift_default))
        }
        // Three-digit and larger counts use the smaller size: 100 shows "x100" at 14 dp, while 99
        // shows at 16 dp.
        if (imDataObj.giftAmount >= 100) {
            tvGiftNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        } else {
            tvGiftNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }

        // Runs only when the tag is unset and the amount is a listed combo value. The tag is set
        // right after starting, so this TextView won't shake again on later binds, even for a
        // different message.
        if (KEY_LOADED_ANIM != tvGiftNum.tag && GiftKeepHitView.comboValueList.contains(imDataObj.giftAmount)) {
            // Scales to 0.7 and then to 1.4 over 1200 ms.
            startShakeByProperty(tvGiftNum, lottieBg, 0.7f, 1.4f, 1200)
            tvGiftNum.tag = KEY_LOADED_ANIM
        } else {
            tvGiftNum.clearAnimation()
            lottieBg.pauseAnimation()
            lottieBg.visibility = View.GONE
        }

        // The avatar opens the sender's card (senderId), unlike the bubble and text, which open
        // the first receiver's card.
        ivAvatar?.let { avatarView ->
            avatarView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - avatarView.getLastClickTime() >= 500L) {
                    RingVideoPartyDriver.instance?.container?.sendMessage(
                        RingVideoPartyBlockMessage.MSG_SHOW_USER_INFO_CARD,
                        RingVideoPartyUserInfoModel(senderId)
                    )
                }
                avatarView.setLastClickTime(currentTimeMillis)
            }
        }

        // The reply button is shown only when the current user is one of the receivers.
        if (isReceiver(imDataObj.receiver)) {
            tvReply?.letVisible()
            tvReply?.let {
                it.setOnClickListener { _ ->
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - it.getLastClickTime() >= 500L) {
                        // Logs a click event with empty parameters before asking the driver to
                        // open the gift dialog aimed at the sender.
                        RingAnalyticsV2.getInstance().onEvent("clk", "fastsend_button", HashMap<String, Any>())
                        RingVideoPartyDriver.instance?.container?.sendMessage(
                            RingVideoPartyBlockMessage.MSG_OPEN_GIFT_DIALOG, DataConvertUtil.convertVideoPartySenderToRoomUser(imDataObj.sender)
                        )
                    }
                    it.setLastClickTime(currentTimeMillis)
                }
            }
        } else {
            tvReply?.letGone()
        }
    }

    /**
     * Fixed view type this provider is registered under in the multi-type list.
     */
    override val itemViewType: Int get() {
        return 11
    }

    /**
     * Returns true on the first receiver whose userId equals DataCenter.getUserId(); returns false
     * for a null or empty list or when nothing matches.
     */
    private fun isReceiver(receivers: List<RingVideoSendReceiveModel>?): Boolean {
        if (receivers.isNullOrEmpty()) {
            return false
        }
        receivers.forEach {
            if (it.userId == DataCenter.getUserId()) {
                return true
            }
        }
        return false
    }

    private fun startShakeByProperty(
        target: View, lottieView: LottieAnimationView, firstPeak: Float,
        secondPeak: Float, duration: Long
    ) {
        // Scale goes 1 → firstPeak at 25% → 1 at 50% → secondPeak at 75% → 1 at the end; Y uses
        // the same keyframes, so the view scales uniformly.
        val pvhXFrames = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.25f, firstPeak),
            Keyframe.ofFloat(0.5f, 1f), Keyframe.ofFloat(0.75f, secondPeak),
            Keyframe.ofFloat(1f, 1f)
        )
        val pvhYFrames = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.25f, firstPeak),
            Keyframe.ofFloat(0.5f, 1f), Keyframe.ofFloat(0.75f, secondPeak),
            Keyframe.ofFloat(1f, 1f)
        )
        val anim = ObjectAnimator.ofPropertyValuesHolder(target, pvhXFrames, pvhYFrames).apply {
            this.duration = duration
            repeatCount = 0
            interpolator = AccelerateDecelerateInterpolator()
            // Start the lottie background once a fifth of the shake has played
            addUpdateListener {
                // With a duration of 1200 ms the threshold is 240 ms; the isAnimating check keeps
                // later frames from restarting the Lottie.
                if (it.currentPlayTime > duration * 1L / 5 && !lottieView.isAnimating) {
                    lottieView.visibility = View.VISIBLE
                    lottieView.playAnimation()
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                // onAnimationEnd also fires after a cancel, so the Lottie is hidden and paused in
                // either case.
                override fun onAnimationEnd(animation: Animator) {
                    lottieView.visibility = View.GONE
                    lottieView.pauseAnimation()
                }
            })
        }
        anim.start()
    }

    /**
     * Tag value that marks a count TextView whose shake has already been started.
     */
    private val KEY_LOADED_ANIM = "loadedAnim"
    /**
     * Reply button of the most recently bound row, shown only to receivers.
     */
    private var tvReply: TextView? = null
}
