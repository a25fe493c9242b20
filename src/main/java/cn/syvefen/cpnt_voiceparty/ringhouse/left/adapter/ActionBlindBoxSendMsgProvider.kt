/*
 * Renders a blind-box gift chat row, view type 31, from JSON and text held in the message's
 * extras. convert first runs the base provider's convert and then reads the inherited message,
 * stopping if it is null. It parses the sender and receiver, fills the avatar, nickname and medals
 * from the sender, and then styles the gift bubble. Clicks on the avatar or the content post
 * MSG_SHOW_USER_CARD through the room driver's container. The count text, Lottie background, buy
 * tag and head strip are kept hidden for this row, and their animations are stopped when the row
 * is detached.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.AvatarGiftBean
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomUserById
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp
import com.syvefen.ringgift.view.GiftSendMsgHeadsLayout
import com.vanniktech.emoji.EmojiTextView

class ActionBlindBoxSendMsgProvider(private val dataBus: DataBus) : MsgProvider(dataBus) {
    /**
     * Type 31 is the key that routes blind-box gift entities to this provider.
     */
    override val itemViewType: Int get() {
        return 31
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_reward_gift_combo
    }

    /**
     * A recycled holder could otherwise keep running the count animation and the Lottie background
     * off-screen. Hiding Lottie also keeps a stale background from showing on rebind.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<TextView>(R.id.tvGiftNum).clearAnimation()
        holder.getView<LottieAnimationView>(R.id.lottieBg).pauseAnimation()
        holder.getView<LottieAnimationView>(R.id.lottieBg).visibility = View.GONE
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        message ?: return
        message?.extMap?.let {
            // A missing "receiver" or "sender" key is parsed as an empty string. A failed parse
            // leaves that user null, which skips the sender block or makes the row non-mine.
            val receiver =
                GsonUtils.jsonToEntity(it["receiver"] ?: "", RoomUser::class.java)
            val sender =
                GsonUtils.jsonToEntity(
                    it["sender"] ?: "",
                    AvatarGiftBean.AvatarGiftUserBean::class.java
                )
            sender?.let { user ->
                ivAvatar?.let { iv ->
                    HeadHelper.setNewAvatar(iv, user.avatarName, user.avatarColor)
                }
                tvNickname?.let {
                    // A single watcher is built once and kept; it is removed before it is added,
                    // so a recycled view holds the same instance only once.
                    if (nicknameWatcher == null) {
                        nicknameWatcher = EmojiTextWatcher(
                            it,
                            ScreenUtils.dpToPx(1f).toInt(),
                            255
                        )
                    }
                    it.removeTextChangedListener(nicknameWatcher)
                    it.addTextChangedListener(nicknameWatcher)
                    it.movementMethod = LinkMovementMethod.getInstance()
                    it.text = user.signature
                }
                // With no medals the container is removed from layout. Its user id is still set
                // from extMap "userId" in both cases.
                metalContainer?.let {
                    val medals = MedalHelper.getMedalModelsForImX(user.medals, null)
                    if (medals.isEmpty()) {
                        it.letGone()
                    } else {
                        it.letVisible()
                        it.setMedalList(dataBus, medals)
                    }
                    message?.extMap?.get("userId")?.let { userId ->
                        it.setUserId(userId)
                    }
                }
            }
            val giftContainer = helper.getView<ConstraintLayout>(R.id.giftContainer)
            val ivGift = helper.getView<ImageView>(R.id.ivGift)
            val giftBuyTag = helper.getView<ImageView>(R.id.giftBuyTag)
            val tvContent = helper.getView<EmojiTextView>(R.id.tvContent)
            val lottieBg = helper.getView<LottieAnimationView>(R.id.lottieBg)
            val giftSendMsgHeadsLayout = helper.getView<GiftSendMsgHeadsLayout>(R.id.giftSendMsgHeadsLayout)
            val tvGiftNum = helper.getView<TextView>(R.id.tvGiftNum)
            val userId = message?.extMap?.get("userId")
            giftSendMsgHeadsLayout.visibleOrGone(false)

            // The width is set after posting so that the layout params exist. For example, a
            // 1080px-wide screen at density 3 gives 1080 − 591 = 489px, used as both width and
            // maxWidth.
            giftContainer.post {
                val maxWidth = (ScreenUtils.getScreenRealWidth() - ScreenUtils.dpToPx(197f))
                val params = giftContainer.layoutParams
                params.width = maxWidth.toInt()
                giftContainer.maxWidth = params.width
            }
            // Only non-empty content is shown. Text inside receiver tags is colored #25d4d0 on
            // white text. With no content, tvContent keeps whatever the recycled view last held.
            it["giftContent"]?.takeIf { gift -> gift.isNotEmpty() }?.let { giftContent ->
                tvContent.setTextColor(Color.WHITE)
                tvContent.text = CommonUtil.getSpannableFromTag(
                    giftContent,
                    "#25d4d0",
                    "<receiver>", "</receiver>"
                )
            }
            it["giftUrl"]?.let { url ->
                if (url.isNotEmpty()) {
                    // The gift image is loaded without the memory cache. An empty URL leaves
                    // ivGift unchanged.
                    GlideApp.with(context).asGif2().load(url).skipMemoryCache(true).into(ivGift)
                }
            }
            // The row counts as mine only when a receiver was parsed and its id equals the current
            // user's id.
            val isMine = receiver != null && receiver.userId == DataCenter.getUserId()
            // A tap on the content opens the receiver's card, even when receiver is null. Repeat
            // taps within 500 ms are ignored.
            tvContent.singleClick(500) {
                dataBus.getRingHouseDriver()?.container?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, receiver)
            }
            giftContainer.setBackgroundResource(
                select(
                    isMine,
                    R.drawable.c_vp_shape_bg_msg_gift_me,
                    R.drawable.c_vp_shape_bg_msg_gift_default
                )
            )
            tvGiftNum.visibleOrGone(false)
            lottieBg.visibleOrGone(false)
            giftBuyTag.visibleOrGone(false)

            // The avatar opens the card of the extMap "userId" user, looked up through the driver.
            // Nothing is sent when there is no driver.
            ivAvatar?.singleClick(500) {
                dataBus.getRingHouseDriver()?.let { driver ->
                    driver.container?.sendMessage(
                        BlockMessage.MSG_SHOW_USER_CARD,
                        driver.getRoomUserById(userId)
                    )
                }
            }
        }

    }
}
