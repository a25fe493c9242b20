/*
 * Renders a chat row for a water-gun light interaction, with received and sent variants, that
 * shows a static image and swaps to a Lottie animation while it plays. The bind entry points wrap
 * the given holder and call bind. bind picks the animation by message status, wires the click
 * listeners, and decides whether to autoplay using the "looked" extension and the shared in-play
 * and can-play sets from LightInteractionDataUtils. playAnimator marks the message as in-play and
 * posts addAnimatorUpdater and playAnimation. That updater fires the callback once past 15% of the
 * animation, then past 40% stops it and restores the static image. After binding, the message is
 * marked looked and saved to its conversation, so autoplay is mostly limited to its first display.
 */
package cn.syvefen.android.component.chat.widget

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.chat.utils.LightInteractionMMKVUtils
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.LightInteractionDataUtils
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

/**
 * type and toUser are passed to the superclass; the callback is told when an animation passes its
 * trigger point.
 */
class RowWaterGun(val type: Int, private val onLightInteractionCallBack: RowPokeIt.OnLightInteractionCallBack, toUser: ImUserBean, listener: AbsChatDualItem.OnRowChatItemClickListener) : SimpleRowChatDualLayoutItem(type, toUser, listener) {
    /**
     * Builds on an existing EasyViewHolder's itemView, so views are looked up in the row that is
     * already inflated rather than a new one.
     */
    open class ViewHolder(vh: EasyViewHolder) : EasyViewHolder(vh.itemView) {
        var ivLightInteraction: LottieAnimationView
        var mClickView: View
        var mImgStatic: ImageView

        init {
            ivLightInteraction = obtainView(R.id.la_light_interaction) as LottieAnimationView
            mClickView = obtainView(R.id.click_view)
            mImgStatic = obtainImageView(R.id.img_static)
            // Width is the real screen width minus 74dp, and height is 27% of that; e.g. 1080px at
            // density 3 gives 1080 - 222 = 858 wide and 231 high after truncating 231.66.
            ivLightInteraction.layoutParams!!.width = ScreenUtils.getScreenRealWidth() - Dp2pxUtils.dip2px(74f)
            ivLightInteraction.layoutParams!!.height = (ivLightInteraction.layoutParams!!.width * 0.27).toInt()
        }
    }

    /**
     * Adds the sending spinner, the error icon and the read marker that only sent rows show.
     */
    class WaterGunSendViewHolder(vh: EasyViewHolder) : ViewHolder(vh) {
        var messageStatus: ImageView
        var messageRead: View
        var progress: ProgressBar

        init {
            messageStatus = obtainView(R.id.li_error) as ImageView
            messageRead = obtainView(R.id.li_message_state)
            progress = obtainView(R.id.li_process_bar) as ProgressBar
        }
    }

    private fun addAnimatorUpdater(message: ImMessage, holder: ViewHolder, inPlayList: HashSet<String>, canPlayList: HashSet<String>, position: Int, imgBack: View?) {
        holder.ivLightInteraction.visibility = View.VISIBLE
        holder.mImgStatic.visibility = View.INVISIBLE
        // Runs on every animation frame until the 40% branch removes it.
        holder.ivLightInteraction.addAnimatorUpdateListener { animation: ValueAnimator ->
            if (animation.animatedFraction > 0.15f) {
                // The id is removed before the callback, so the callback fires at most once per
                // play even though later frames also pass 15%.
                if (inPlayList.contains(message.msgId)) {
                    inPlayList.remove(message.msgId)
                    canPlayList.remove(message.msgId)
                    onLightInteractionCallBack.onLightInteractionCallBack(holder.ivLightInteraction, message, 0, position)
                }
            }
            // Past 40% the animation is rewound and stopped, and its listeners are dropped, so
            // this block does not run again; the row then goes back to the static image.
            if (animation.animatedFraction > 0.4f) {
                holder.ivLightInteraction.progress = 0f
                holder.ivLightInteraction.pauseAnimation()
                holder.ivLightInteraction.cancelAnimation()
                holder.ivLightInteraction.removeAllUpdateListeners()
                setImageResource(message, holder)
                // Restores the poke-back button only for the most recent interaction message,
                // undoing the INVISIBLE state that playAnimator set.
                if (imgBack != null) {
                    if (message.msgId == LightInteractionDataUtils.lightInteractionLastMessageId) {
                        imgBack.visibility = View.VISIBLE
                    } else {
                        imgBack.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Does nothing at all when either shared set is null.
     */
    private fun bind(holder: ViewHolder, message: ImMessage, position: Int) {
        val inPlayList = LightInteractionDataUtils.lightInteractionInPlayList
        inPlayList?.let {
            val canPlayList = LightInteractionDataUtils.lightInteractionCanPlayList
            canPlayList?.let {
                setImageResource(message, holder)
                // Posted so any animation left over from the holder's previous message is reset
                // after layout. It removes animator and update listeners, and update listeners are
                // also dropped at once so the previous message's ticks stop reaching this row.
                holder.ivLightInteraction.removeAllUpdateListeners()
                holder.ivLightInteraction.post {
                    holder.ivLightInteraction.progress = 0f
                    holder.ivLightInteraction.cancelAnimation()
                    holder.ivLightInteraction.removeAllAnimatorListeners()
                    holder.ivLightInteraction.removeAllUpdateListeners()
                }
                var imgBack: View? = null
                // Status 2 takes the left-side animation and the poke-back button, and
                // setImageResource loads the receive drawable for it.
                if (message.msgStatus == 2) {
                    holder.ivLightInteraction.setAnimation("water_gun_left.zip")

                    /**消气按钮**/
                    imgBack = holder.obtainView(R.id.img_back_poke)
                    if (message.msgId == LightInteractionDataUtils.lightInteractionLastMessageId) {
                        imgBack.visibility = View.VISIBLE
                    } else {
                        imgBack.visibility = View.GONE
                    }
                    // Sends a water gun back to the sender, hides the button, clears the stored
                    // recent-receive data and the last-message id, then posts a chat refresh so
                    // other rows update.
                    imgBack.setOnClickListener(View.OnClickListener {
                        MessageSender.sendWaterGunMsg(message.from)
                        imgBack.visibility = View.GONE
                        LightInteractionMMKVUtils.putPokeItRecentlyReceiveData(mToUser.userId.toString(), null)
                        LightInteractionDataUtils.lightInteractionLastMessageId = null
                        MartianEvent.post(EventRefreshChat())
                        PlatformUBTRecorder.onClickEvent("ChatList_Tease", "Type", "1", "Source", "2")
                    })
                } else {
                    holder.ivLightInteraction.setAnimation("water_gun_right.zip")
                }
                setImageResource(message, holder)

                /**
                 * 点击动画，触发吐泡泡事件
                 */
                holder.mClickView.setOnClickListener {
                    playAnimator(message, holder, inPlayList, canPlayList, position, imgBack)
                }
                var shouldPlayBubble = false
                // shouldPlayBubble is true only when the shared can-play set is non-empty and
                // holds this message id.
                if (LightInteractionDataUtils.lightInteractionCanPlayList?.isEmpty() == false) {
                    if (canPlayList.contains(message.msgId)) {
                        shouldPlayBubble = true
                    }
                }
                // && binds tighter than ||, so this means (not looked && (shouldPlayBubble || last
                // message)) || already in-play; a row rebound while it was playing, looked or not,
                // starts again.
                if (message.chatMessage.getIntTransExt("looked") <= 0 && (shouldPlayBubble || message.msgId == LightInteractionDataUtils.lightInteractionLastMessageId) || inPlayList.contains(message.msgId)) {
                    playAnimator(message, holder, inPlayList, canPlayList, position, imgBack)
                } else {
                    // Otherwise the id leaves both sets and the animation is held at frame 0.
                    inPlayList.remove(message.msgId)
                    canPlayList.remove(message.msgId)
                    holder.ivLightInteraction.progress = 0f
                    holder.ivLightInteraction.cancelAnimation()
                }
                // The looked flag is written once and saved through the conversation; when no
                // conversation is found, only the in-memory message carries the flag.
                if (message.chatMessage.getIntTransExt("looked") <= 0) {
                    message.chatMessage.putTransExt("looked", 1)
                    val conversation = ImManager.getInstance().chatManager.getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt))
                    conversation?.updateMessage(message)
                }
            }
        }
    }

    /**
     * The id is added at once, but starting is posted, so it runs after the reset that bind posted
     * earlier on the same view.
     */
    private fun playAnimator(message: ImMessage, holeder: ViewHolder, inPlayList: HashSet<String>, canAnimator: HashSet<String>, position: Int, imgBack: View?) {
        inPlayList.add(message.msgId)
        holeder.ivLightInteraction.post {
            addAnimatorUpdater(message, holeder, inPlayList, canAnimator, position, imgBack)
            holeder.ivLightInteraction.playAnimation()
        }
        // While playing, the back button is INVISIBLE and keeps its space for the last message;
        // otherwise it is GONE.
        if (imgBack != null) {
            if (message.msgId == LightInteractionDataUtils.lightInteractionLastMessageId) {
                imgBack.visibility = View.INVISIBLE
            } else {
                imgBack.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the static image in place of the Lottie view, and skips the load if the hosting
     * activity has finished.
     */
    private fun setImageResource(message: ImMessage, holder: ViewHolder) {
        holder.ivLightInteraction.visibility = View.INVISIBLE
        holder.mImgStatic.visibility = View.VISIBLE
        if (GlideUtils.isActivityFinished(context)) return
        // The request is tied to the Lottie view, but the drawable is delivered to mImgStatic
        // through the custom target.
        Glide.with(holder.ivLightInteraction)
                .load(
                        if (message.msgStatus == 2) {
                            R.drawable.c_ct_img_water_gun_receive
                        } else {
                            R.drawable.c_ct_img_water_gun_send
                        }
                )
                .centerCrop()
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        holder.mImgStatic.setImageDrawable(resource)
                    }

                    // Nothing is cleared from mImgStatic when the request is released.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
    }

    /**
     * The read marker shows only for status 3. Status 1 shows the spinner, 3 and 4 show neither
     * indicator, and 5 shows the error icon; any other status leaves both as they were on the
     * recycled row.
     */
    private fun showMessageState(message: ImMessage, holder: WaterGunSendViewHolder) {
        if (message.msgStatus == 3) {
            holder.messageRead.visibility = View.VISIBLE
        } else {
            holder.messageRead.visibility = View.GONE
        }
        when (message.msgStatus) {
            1 -> {
                holder.progress.visibility = View.VISIBLE
                holder.messageStatus.visibility = View.GONE
            }
            3, 4 -> {
                holder.progress.visibility = View.GONE
                holder.messageStatus.visibility = View.GONE
            }
            5 -> {
                holder.progress.visibility = View.GONE
                holder.messageStatus.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Received rows use the base holder and show no send-state indicators.
     */
    override fun bindReceiveView(vh: AbsChatDualItem.ReceiveViewHolder, message: ImMessage, position: Int, payloads: MutableList<Any>?) {
        bind(ViewHolder(vh), message, position)
    }

    override fun getReceiveContentLayout(): Int {
        return R.layout.c_ct_item_light_interaction_receive
    }

    override fun bindSendView(vh: AbsChatDualItem.SendViewHolder, message: ImMessage, position: Int, payloads: MutableList<Any>?) {
        // The send holder is needed so bind can run and showMessageState can update the status
        // views.
        val holder = WaterGunSendViewHolder(vh)
        bind(holder, message, position)
        showMessageState(message, holder)
    }

    override fun getSendContentLayout(): Int {
        return R.layout.c_ct_item_light_interaction_send
    }

    override fun loadAvatarView(avatarView: ChatAvatarTouchAnimatorView?, avatarUrl: String?, avatarDecoration: String?, userIdEcpt: String?, isSend: Boolean) {
        super.loadAvatarView(avatarView, avatarUrl, avatarDecoration, userIdEcpt, isSend)
        avatarView?.let {
            // The cast assumes the avatar sits in a ConstraintLayout; its bottom is pinned to the
            // bottom of item_root.
            val layoutParams: ConstraintLayout.LayoutParams = avatarView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToBottom = R.id.item_root
            avatarView.layoutParams = layoutParams
        }
    }
    companion object {
        /**
         * The content click of a light-interaction row (the click listener class's entry point):
         * plays the row's animation with the shared play sets, as bind's own click does.
         */
        @JvmStatic
        fun playAnimatorOnClick(
            gun: RowWaterGun,
            message: ImMessage,
            holder: ViewHolder,
            keySet: HashSet<Int>,
            valueSet: HashSet<Int>,
            position: Int,
            wm: Ref.ObjectRef<WindowManager>,
            v: View
        ) {
            // Returns silently when either shared set is null, just as bind does.
            val inPlayList = LightInteractionDataUtils.lightInteractionInPlayList ?: return
            val canPlayList = LightInteractionDataUtils.lightInteractionCanPlayList ?: return
            // The poke-back button is looked up only for status 2, matching what bind passes.
            val pokeBack: View? = if (message.msgStatus == 2) holder.obtainView(R.id.img_back_poke) else null
            gun.playAnimator(message, holder, inPlayList, canPlayList, position, pokeBack)
        }
    }
}
