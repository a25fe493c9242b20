/*
 * Binds one chat-list row for a gift combo message. It reads the gift JSON from the message's ext
 * map and fills in the gift image, the recipient text, the combo count and the reward amount. For
 * some combo counts it plays a scale shake on the count with a Lottie background. The
 * shakeAnimators map is shared by convert, onViewDetachedFromWindow and startShakeByProperty, so
 * whichever runs can end a shake still running on a recycled count view. The tag on the count view
 * records which item already shook.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.getPurchaseTag
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomUserById
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.widget.GiftKeepHitView
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.isVisiable
import cn.syvefen.lib.utils.ext.letVisible

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.quarolor.ringglide.extension.GlideApp
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.view.GiftSendMsgHeadsLayout
import com.vanniktech.emoji.EmojiTextView

import kotlin.jvm.internal.Ref

class RewardComboBubbleMsgProvider(private val dataBus: DataBus) : MsgProvider(dataBus) {
    /**
     * First half of the Pair stored in tvGiftNum.tag; Pair equality compares both halves, so the
     * check in convert depends on the item's own equals.
     */
    private val KEY_LOADED_ANIM = "loadedAnim"
    /**
     * Holds at most one running shake per count view. Entries leave on animation end, on detach,
     * or on a rebind that does not shake. Calling end() fires onAnimationEnd, which hides the
     * Lottie background.
     */
    private val shakeAnimators = HashMap<View, Animator>()

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_reward_gift_combo
    }

    override val itemViewType: Int get() {
        // Type value the multi-type adapter matches to pick this provider for a row.
        return 11
    }

    /**
     * Stops the shake and hides the looping background so a row scrolled off screen does not keep
     * animating.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<TextView>(R.id.tvGiftNum).clearAnimation()
        shakeAnimators.remove(holder.getView<TextView>(R.id.tvGiftNum))?.end()
        holder.getView<LottieAnimationView>(R.id.lottieBg).pauseAnimation()
        holder.getView<LottieAnimationView>(R.id.lottieBg).visibility = View.GONE
    }

    /**
     * Returns early when the message, its ext map or both content fields are missing. When the
     * gift JSON parses to null, only the avatar click is wired.
     */
    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val message = message ?: return
        val ext = message.extMap
        ext ?: return
        // 新内容明文字段
        var giftMsgStr = ext["newContent"] ?: ext["content"] ?: ""
        if (TextUtils.isEmpty(giftMsgStr)) {
            return
        }
        val giftContainer = helper.getView<ConstraintLayout>(R.id.giftContainer)
        val ivGift = helper.getView<ImageView>(R.id.ivGift)
        val giftBuyTag = helper.getView<ImageView>(R.id.giftBuyTag)
        val tvContent = helper.getView<EmojiTextView>(R.id.tvContent)
        val lottieBg = helper.getView<LottieAnimationView>(R.id.lottieBg)
        val giftSendMsgHeadsLayout = helper.getView<GiftSendMsgHeadsLayout>(R.id.giftSendMsgHeadsLayout)
        val tvGiftNum = helper.getView<TextView>(R.id.tvGiftNum)

        // Id taken straight from the ext map and used only by the avatar click at the end,
        // independent of the parsed gift info.
        val userId: String? = ext["userId"]

        // Mutable holder so both recipient branches can set the profile target that the tvContent
        // click lambda reads later.
        val roomUserObj = Ref.ObjectRef<RoomUser?>()
        // 列表宽度
        giftContainer.post {
            val width: Float = ScreenUtils.getScreenRealWidth() - ScreenUtils.dpToPx(197F)
            giftContainer.layoutParams.width = width.toInt()
            giftContainer.maxWidth = width.toInt()
        }
        val giftMessageInfo = Gson().fromJson(giftMsgStr, GiftShowInfo::class.java)
        if (giftMessageInfo != null) {
            // 中奖金额视图显示 & 播放动效
            showRewardRing(helper, giftMessageInfo)

            // 富文本字段拼接
            val spanUtils = SpanUtils
                .with(tvContent)
            // The buyProp image wins when both are set; skipMemoryCache(true) makes Glide bypass
            // its memory cache for this GIF.
            if (!TextUtils.isEmpty(giftMessageInfo.buyProp?.commodityUrl)) {
                GlideApp.with(context).asGif2().load(giftMessageInfo.buyProp?.commodityUrl).skipMemoryCache(true).into(ivGift)
            } else if (!TextUtils.isEmpty(giftMessageInfo.xdGift?.commodityUrl)) {
                GlideApp.with(context).asGif2().load(giftMessageInfo.xdGift?.commodityUrl).skipMemoryCache(true).into(ivGift)
            }
            // 判断是否是单人还是多人
            val isSelf: Boolean
            // Two or more recipients: the heads strip is shown and the container click is cleared.
            // isSelf is true if the current user is any recipient. roomUserList[0] is in range
            // because the list has at least two entries.
            if (showUserAvatarList(giftMessageInfo)) {
                giftSendMsgHeadsLayout.visibility = View.VISIBLE
                giftContainer.setOnClickListener(null)

                giftSendMsgHeadsLayout.setUserList(giftMessageInfo.roomUserList)
                var exists = false
                for (roomUser in giftMessageInfo.roomUserList) {
                    if (roomUser.userId == DataCenter.getUserId()) {
                        exists = true
                        break
                    }
                }
                isSelf = exists
                roomUserObj.element = giftMessageInfo.roomUserList[0]
            } else {
                giftSendMsgHeadsLayout.visibility = View.GONE
                giftSendMsgHeadsLayout.clearUsers()
                // 点击礼物区域查看收礼人资料卡
                giftContainer.setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - giftContainer.getLastClickTime() >= 500L) {
                        getRingHouseDriver(dataBus)?.let { driver ->
                            driver.container?.sendMessage(
                                BlockMessage.MSG_SHOW_USER_CARD,
                                driver.getRoomUserById(giftMessageInfo.sendInfo.receiverUserId)
                            )
                        }
                    }
                    giftContainer.setLastClickTime(currentTime)
                }

                // The emptiness check keeps an empty receiver id from matching an equally empty
                // current user id.
                isSelf = !TextUtils.isEmpty(giftMessageInfo.sendInfo.receiverUserId) && giftMessageInfo.sendInfo.receiverUserId == DataCenter.getUserId()
                // May stay null when the driver or the user lookup yields nothing; the tvContent
                // click then sends null.
                roomUserObj.element = getRingHouseDriver(dataBus)?.getRoomUserById(giftMessageInfo.sendInfo.receiverUserId)
            }

            // 是否显示中奖金额视图，若显示底部距离为0，否则为7.
            updateContentLayoutParams(helper, giftMessageInfo)

            // 金额
            if (null != giftMessageInfo.xdGift?.showKickPearInfo?.scoreResult && giftMessageInfo.xdGift?.showKickPearInfo?.scoreResult != "-1") {
                spanUtils
                    .append("鸭梨打出")
                    .setForegroundColor(Color.parseColor("#50FFFFFF"))
                    .append(giftMessageInfo.xdGift?.showKickPearInfo?.scoreResult + "米  ")
                    .setForegroundColor(Color.parseColor("#FFFFFF"))
            }
            // The receiver name's colour switches on isSelf, matching the background chosen below.
            spanUtils
                // 赠送
                .append("送给")
                .setForegroundColor(Color.parseColor("#50FFFFFF"))
                // 用户名
                .append(giftMessageInfo.sendInfo?.receiverName ?: "")
                .setForegroundColor(Color.parseColor(isSelf.select("#FEEF51", "#25D4D0")))

            // Same condition as showUserAvatarList, so the "等N人" suffix appears exactly when the
            // heads strip is shown.
            if (!ListUtils.isEmpty(giftMessageInfo.roomUserList) && giftMessageInfo.roomUserList.size > 1) {
                spanUtils.append("等" + giftMessageInfo.roomUserList.size + "人")
                    .setForegroundColor(Color.parseColor("#50FFFFFF"))
            }
            // 礼物名
            spanUtils.append("\n【" + (giftMessageInfo.xdGift?.commodityName ?: giftMessageInfo.buyProp?.commodityName) + "】")
                .setForegroundColor(Color.parseColor("#FFFFFF"))

            // Must run before tvContent.text is read on the next line for the accessibility
            // description.
            spanUtils.create()

            // tvNickname comes from the base provider; its text is null-safe here.
            tvContent.contentDescription = "ringer[${tvNickname?.text}]${tvContent.text}"
            helper.itemView.contentDescription = tvContent.contentDescription

            // Opens the card of whichever recipient was stored in roomUserObj, with the same 500
            // ms debounce as the other clicks.
            tvContent.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - tvContent.getLastClickTime() >= 500L) {
                    getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, roomUserObj.element)
                }
                tvContent.setLastClickTime(currentTime)
            }
            // The asset font is loaded again on every bind.
            tvGiftNum.typeface = Typeface.createFromAsset(context.assets, "roboto-condensed.bold-italic.ttf")
            // A combo count of 0 is shown as "x1", so the label never reads "x0".
            tvGiftNum.text = (giftMessageInfo.comboCount == 0).select("x1", "x${giftMessageInfo.comboCount}")
            // The self or default background is set on every bind, so a recycled row never keeps
            // the previous item's background.
            val drawableRes = isSelf.select(
                R.drawable.c_vp_shape_bg_msg_gift_me,
                R.drawable.c_vp_shape_bg_msg_gift_default
            )
            giftContainer.setBackgroundResource(drawableRes)
            giftBuyTag.visibleOrGone(CommonUtil.showPurchaseTag(getPurchaseTag(giftMessageInfo)))
            // Counts of 100 and above have three or more digits and get a smaller 14 dp size;
            // lower counts use 16 dp.
            if (giftMessageInfo.comboCount >= 100) {
                tvGiftNum.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP, 14f
                )
            } else {
                tvGiftNum.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP, 16f
                )
            }
            // The tag marks the recycled TextView so the combo shake runs once per item, not on
            // every rebind; only combo counts listed in GiftKeepHitView.comboValueList trigger it.
            if ((KEY_LOADED_ANIM to item) != tvGiftNum.tag && GiftKeepHitView.comboValueList.contains(giftMessageInfo.comboCount)) {
                // combo动画
                startShakeByProperty(tvGiftNum, lottieBg, 0.7f, 1.4f, 1200)
                tvGiftNum.tag = KEY_LOADED_ANIM to item
            } else {
                // Any shake left on a recycled view from another item is ended and its background
                // hidden.
                tvGiftNum.clearAnimation()
                shakeAnimators.remove(tvGiftNum)?.end()
                lottieBg.pauseAnimation()
                lottieBg.visibility = View.GONE
            }
        }

        // Opens the card for the ext map's userId, and is set on every bind, even when the gift
        // JSON did not parse.
        val avatar = ivAvatar
        avatar?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - avatar.getLastClickTime() >= 500) {
                getRingHouseDriver(dataBus)?.let { driver ->
                    driver.container?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, driver.getRoomUserById(userId))
                }
            }
            avatar.setLastClickTime(currentTime)
        }
    }

    /**
     * The reward views show only when giftScoreAdd is above 0; null counts as 0. E.g. 50 shows
     * "+50". The Lottie restarts only if it is not already playing, so a rebind does not reset it.
     */
    private fun showRewardRing(holder: BaseViewHolder, info: GiftShowInfo) {
        val rewardRingLottie = holder.getView<LottieAnimationView>(R.id.rewardRingLottie)
        val tvReward = holder.getView<TextView>(R.id.tvRewardRing)
        val giftScoreAdd = info.giftScoreAdd ?: 0L
        rewardRingLottie.visibleOrGone(giftScoreAdd > 0)
        tvReward.visibleOrGone(giftScoreAdd > 0)
        if (giftScoreAdd > 0) {
            rewardRingLottie.letVisible()
            tvReward.letVisible()
            tvReward.text = "+$giftScoreAdd"
            if (!rewardRingLottie.isAnimating) {
                rewardRingLottie.playAnimation()
            }
        }
    }

    /**
     * True only for two or more recipients; a single recipient in the list still takes the
     * one-receiver path.
     */
    private fun showUserAvatarList(giftShowInfo: GiftShowInfo): Boolean {
        return !ListUtils.isEmpty((giftShowInfo.roomUserList)) && giftShowInfo.roomUserList.size > 1
    }

    /**
     * Five keyframes scale the view 1 → scaleSmall → 1 → scaleLarge → 1 at fractions 0, .25, .5,
     * .75 and 1. With 0.7, 1.4 and 1200 ms, the low point is near 300 ms and the peak near 900 ms,
     * before easing.
     */
    private fun startShakeByProperty(
        target: View,
        bgTarget: LottieAnimationView,
        scaleSmall: Float,
        scaleLarge: Float,
        animDuration: Long
    ) {
        // Ending any earlier shake first keeps one animator per view and lets its end listener run
        // cleanly.
        shakeAnimators.remove(target)?.end()
        val keyFrame1 = Keyframe.ofFloat(0f, 1f)
        val keyFrame2 = Keyframe.ofFloat(.25f, scaleSmall)
        val keyFrame3 = Keyframe.ofFloat(.5f, 1f)
        val keyFrame4 = Keyframe.ofFloat(.75f, scaleLarge)
        val keyFrame5 = Keyframe.ofFloat(1f, 1f)
        val keyValuesHolderScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, keyFrame1, keyFrame2, keyFrame3, keyFrame4, keyFrame5)
        val keyValuesHolderScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyFrame1, keyFrame2, keyFrame3, keyFrame4, keyFrame5)
        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, keyValuesHolderScaleX, keyValuesHolderScaleY)
        objectAnimator.duration = animDuration
        objectAnimator.repeatCount = 0
        objectAnimator.interpolator = AccelerateDecelerateInterpolator()
        objectAnimator.addUpdateListener { animation ->
            // 动画进行到五分之一后开始播放背景动效
            if (animation.currentPlayTime > objectAnimator.duration * 1 / 5 && !bgTarget.isAnimating) {
                bgTarget.visibility = View.VISIBLE
                bgTarget.playAnimation()
            }
        }
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Removes the entry and hides the background whether the shake finished or was
                // ended early.
                shakeAnimators.remove(target)
                bgTarget.visibility = View.GONE
                bgTarget.pauseAnimation()
            }
        })
        // Stored before start so detach or a rebind can end it even mid-animation.
        shakeAnimators[target] = objectAnimator
        objectAnimator.start()
    }

    /**
     * The bottom margin is 0 when the reward ring is showing or the heads strip is in use,
     * otherwise 7 dp. It reads visibility, so it must run after showRewardRing.
     */
    private fun updateContentLayoutParams(
        holder: BaseViewHolder,
        info: GiftShowInfo
    ) {
        val rewardRingLottie = holder.getView<LottieAnimationView>(R.id.rewardRingLottie)
        val tvContent = holder.getView<EmojiTextView>(R.id.tvContent)
        val params = tvContent.layoutParams as ConstraintLayout.LayoutParams
        if (rewardRingLottie.isVisiable()) {
            params.bottomMargin = 0
        } else if (showUserAvatarList(info)) {
            params.bottomMargin = 0
        } else {
            params.bottomMargin = 7.dp
        }
    }
}
