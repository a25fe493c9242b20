/*
 * Draws a chat row for a cat-paw light interaction, with separate send and receive layouts: a
 * static image shows until a Lottie animation plays over it. Binding reads two shared id sets from
 * LightInteractionDataUtils, one for messages still allowed to play and one for messages mid-play,
 * and plays the row on bind when it qualifies. playAnimator marks the id as in play and posts
 * listener setup and playback onto the Lottie view. The update listener empties both sets and
 * fires the callback past 45% progress, then at 70% stops and brings back the static image. Each
 * message is flagged "looked" and saved, so a later bind skips autoplay unless its id is still in
 * the in-play set.
 */
package cn.syvefen.android.component.chat.widget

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

class RowCatPaw(
    val type: Int,
    private val onLightInteractionCallBack: RowPokeIt.OnLightInteractionCallBack,
    toUser: ImUserBean,
    listener: AbsChatDualItem.OnRowChatItemClickListener
) : SimpleRowChatDualLayoutItem(type, toUser, listener) {
    /**
     * Holder for sent rows that adds the read marker, progress spinner and error icon, which
     * showMessageState switches by status.
     */
    class WaterGunSendViewHolder(vh: EasyViewHolder) : ViewHolder(vh) {
        var messageRead: View
        var progress: ProgressBar
        var messageStatus: ImageView

        init {
            // These casts throw ClassCastException if the send layout's ids point at other view
            // types.
            messageStatus = obtainView<View>(R.id.li_error) as ImageView
            messageRead = obtainView(R.id.li_message_state)
            progress = obtainView<View>(R.id.li_process_bar) as ProgressBar
        }
    }

    private fun bind(holder: ViewHolder, message: ImMessage, index: Int) {
        val lightInteractionInPlayList = LightInteractionDataUtils.lightInteractionInPlayList
        // If either shared set is null, bind returns before touching the row, so a recycled view
        // keeps whatever it showed last.
        lightInteractionInPlayList ?: return
        val lightInteractionCanPlayList = LightInteractionDataUtils.lightInteractionCanPlayList
        lightInteractionCanPlayList ?: return

        setImageResource(message, holder)
        // This reset is queued before any post from playAnimator in the same bind, so old
        // listeners are removed before new ones are added.
        holder.ivLightInteraction.post {
            holder.ivLightInteraction.progress = 0f
            holder.ivLightInteraction.cancelAnimation()
            holder.ivLightInteraction.removeAllAnimatorListeners()
            holder.ivLightInteraction.removeAllUpdateListeners()
        }
        holder.ivLightInteraction.imageAssetsFolder = "ct_light_interaction_cat/"
        // Stays null for sent rows, so playAnimator and the update listener leave the poke-back
        // button alone there.
        var iconPokeBack: View? = null
        // status 2: received message, offers the poke-back button
        if (message.msgStatus == 2) {
            iconPokeBack = holder.obtainView(R.id.img_back_poke)
            // Only the message whose id equals lightInteractionLastMessageId shows the poke-back
            // button.
            if (message.msgId == LightInteractionDataUtils.lightInteractionLastMessageId) {
                iconPokeBack.visibility = View.VISIBLE
            } else {
                iconPokeBack.visibility = View.GONE
            }
            // Sends a paw back to the sender, hides the button, clears the stored recent-receive
            // data for this chat user and the last id, then posts a chat refresh and records the
            // click.
            iconPokeBack.setOnClickListener {
                MessageSender.sendCatPawMsg(message.from)
                iconPokeBack.visibility = View.GONE
                LightInteractionMMKVUtils.putPokeItRecentlyReceiveData(
                    mToUser.userId.toString(), null
                )
                LightInteractionDataUtils.lightInteractionLastMessageId = null
                MartianEvent.post(EventRefreshChat())
                PlatformUBTRecorder.onClickEvent("ChatList_Tease","Type","1","Source","2")
            }
        }
        setImageResource(message, holder)
        // A tap replays the animation even when the message is already looked.
        holder.mClickView.setOnClickListener {
            playAnimator(
                message,
                holder,
                lightInteractionInPlayList,
                lightInteractionCanPlayList,
                index,
                iconPokeBack
            )
        }
        // Worked cases: looked 0 and the id in the can-play set plays; looked 1 but the id still
        // in the in-play set plays again (a recycled row mid-animation); looked 1 and not in play
        // falls to the else branch.
        if ((message.chatMessage.getIntTransExt("looked") <= 0
            && ((!LightInteractionDataUtils.lightInteractionCanPlayList.isNullOrEmpty() && lightInteractionCanPlayList.contains(
                message.msgId
            )) || message.msgId == LightInteractionDataUtils.lightInteractionLastMessageId))
            || lightInteractionInPlayList.contains(message.msgId)
        ) {
            playAnimator(
                message,
                holder,
                lightInteractionInPlayList,
                lightInteractionCanPlayList,
                index,
                iconPokeBack
            )
        } else {
            // Removing the id from both sets keeps later binds of this message static until it is
            // tapped.
            lightInteractionInPlayList.remove(message.msgId)
            lightInteractionCanPlayList.remove(message.msgId)
            holder.ivLightInteraction.progress = 0f
            holder.ivLightInteraction.cancelAnimation()
        }
        // The flag is set after the play decision, so the first bind still autoplays;
        // updateMessage saves it in the conversation keyed by the decoded user id.
        if (message.chatMessage.getIntTransExt("looked") <= 0) {
            message.chatMessage.putTransExt("looked", 1)
            ImManager.getInstance().chatManager
                .getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt))
                .updateMessage(message)
        }
    }

    /**
     * Shows the static image and hides the Lottie view; the Glide load is skipped once the
     * activity is finished, but the visibility swap still happens.
     */
    private fun setImageResource(message: ImMessage, holder: ViewHolder) {
        holder.ivLightInteraction.visibility = View.INVISIBLE
        holder.mImgStatic.visibility = View.VISIBLE
        if (GlideUtils.isActivityFinished(context)) {
            return
        }
        // Status 2 marks a received message and picks the receive drawable; every other status
        // uses the send drawable.
        Glide.with(holder.mImgStatic).load(if (message.msgStatus == 2) R.drawable.c_ct_img_cat_paw_receive else R.drawable.c_ct_img_cat_paw_send)
            .centerCrop().into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable>?
                ) {
                    holder.mImgStatic.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    private fun playAnimator(
        message: ImMessage,
        holder: ViewHolder,
        lightInteractionInPlayList: HashSet<String>,
        lightInteractionCanPlayList: HashSet<String>,
        index: Int,
        iconPokeBack: View?
    ) {
        // Added before the post so the update listener's contains check sees the id once frames
        // start.
        lightInteractionInPlayList.add(message.msgId)
        holder.ivLightInteraction.post {
            addAnimatorUpdater(
                message,
                holder,
                lightInteractionInPlayList,
                lightInteractionCanPlayList,
                index,
                iconPokeBack
            )
            holder.ivLightInteraction.playAnimation()
        }
        // For the last received id the button goes INVISIBLE and keeps its layout space while
        // playing; at 70% the listener sets it VISIBLE again.
        if (iconPokeBack != null) {
            if (message.msgId == LightInteractionDataUtils.lightInteractionLastMessageId) {
                iconPokeBack.visibility = View.INVISIBLE
            } else {
                iconPokeBack.visibility = View.GONE
            }
        }
    }

    private fun addAnimatorUpdater(
        message: ImMessage,
        holder: ViewHolder,
        lightInteractionInPlayList: HashSet<String>,
        lightInteractionCanPlayList: HashSet<String>,
        index: Int,
        iconPokeBack: View?
    ) {
        holder.ivLightInteraction.visibility = View.VISIBLE
        holder.mImgStatic.visibility = View.INVISIBLE
        // The contains check makes the callback fire once per play: at fraction 0.46 the id is
        // present, so it is removed and the callback runs; at 0.5 it is gone.
        holder.ivLightInteraction.addAnimatorUpdateListener { animation ->
            if (animation.animatedFraction > 0.45f
                && lightInteractionInPlayList.contains(message.msgId)
            ) {
                lightInteractionInPlayList.remove(message.msgId)
                lightInteractionCanPlayList.remove(message.msgId)
                onLightInteractionCallBack.onLightInteractionCallBack(
                    holder.ivLightInteraction, message, 0, index
                )
            }
            // Playback stops at 70%, so the rest of the animation is never shown; removing the
            // update listeners stops this block from running again.
            if (animation.animatedFraction >= 0.7f) {
                holder.ivLightInteraction.progress = 0f
                holder.ivLightInteraction.pauseAnimation()
                holder.ivLightInteraction.cancelAnimation()
                holder.ivLightInteraction.removeAllUpdateListeners()
                setImageResource(message, holder)
                if (iconPokeBack != null) {
                    if (message.msgId == LightInteractionDataUtils.lightInteractionLastMessageId) {
                        iconPokeBack.visibility = View.VISIBLE
                    } else {
                        iconPokeBack.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Status 3 shows the read marker; 3 or 4 hide spinner and error, 1 shows the spinner, 5 shows
     * the error icon, and any other status leaves both as they were.
     */
    private fun showMessageState(message: ImMessage, holder: WaterGunSendViewHolder) {
        if (message.msgStatus == 3) {
            holder.messageRead.visibility = View.VISIBLE
        } else {
            holder.messageRead.visibility = View.GONE
        }
        when (message.msgStatus) {
            3, 4 -> {
                holder.progress.visibility = View.GONE
                holder.messageStatus.visibility = View.GONE
            }
            1 -> {
                holder.progress.visibility = View.VISIBLE
                holder.messageStatus.visibility = View.GONE
            }
            5 -> {
                holder.progress.visibility = View.GONE
                holder.messageStatus.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun bindReceiveView(
        vh: AbsChatDualItem.ReceiveViewHolder, message: ImMessage, index: Int, payloads: MutableList<Any>?
    ) {
        // Received rows use the base holder, so no status views are looked up.
        bind(ViewHolder(vh), message, index)
    }

    override fun bindSendView(
        vh: AbsChatDualItem.SendViewHolder,
        message: ImMessage,
        index: Int,
        payloads: MutableList<Any>?
    ) {
        // Wraps the same item view, so the size setup in the ViewHolder constructor runs for it as
        // well.
        val holder = WaterGunSendViewHolder(vh)
        bind(holder, message, index)
        showMessageState(message, holder)
    }

    override fun getReceiveContentLayout(): Int {
        return R.layout.c_ct_item_cat_paw_receive
    }

    override fun getSendContentLayout(): Int {
        return R.layout.c_ct_item_cat_paw_send
    }

    override fun loadAvatarView(
        view: ChatAvatarTouchAnimatorView?,
        userId: String?,
        avatarUrl: String?,
        avatarFrame: String?,
        isEncrypt: Boolean
    ) {
        super.loadAvatarView(view, userId, avatarUrl, avatarFrame, isEncrypt)
        if (view != null) {
            // The cast assumes the avatar sits in a ConstraintLayout; its bottom is pinned to
            // item_root's bottom.
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToBottom = R.id.item_root
            view.layoutParams = params
        }
    }

    /**
     * Holds the Lottie view, static image and click area, and sizes them from the real screen
     * width when constructed.
     */
    open class ViewHolder : EasyViewHolder {
        /**
         * The click area's width to height ratio is set to 197:128.
         */
        constructor(vh: EasyViewHolder) : super(vh.itemView) {
            ivLightInteraction = obtainView(R.id.la_light_interaction) as LottieAnimationView
            mClickView = obtainView(R.id.click_view)
            mImgStatic = obtainImageView(R.id.img_static)
            (mClickView?.layoutParams as ConstraintLayout.LayoutParams).apply {
                "197:128".also { this.dimensionRatio = it }
            }
            // Example: at 1080 px width and density 3, 74 dp is 222 px, so width is 858 and height
            // is 114; the static image becomes 114 high and 181 wide.
            ivLightInteraction.layoutParams.width =
                ScreenUtils.getScreenRealWidth() - Dp2pxUtils.dip2px(74F)
            ivLightInteraction.layoutParams.height =
                (ivLightInteraction.layoutParams.width * 0.13333).toInt()
            mImgStatic.layoutParams.height = ivLightInteraction.layoutParams.height
            mImgStatic.layoutParams.width = (mImgStatic.layoutParams.height * 1.59).toInt()
        }

        /**
         * Assigned only in the constructor, so they are set once a holder exists.
         */
        lateinit var ivLightInteraction: LottieAnimationView
        lateinit var mImgStatic: ImageView
        lateinit var mClickView: View
    }
    companion object {
        /**
         * The content click of a light-interaction row (the click listener class's entry point):
         * plays the row's animation with the shared play sets, as bind's own click does.
         */
        @JvmStatic
        fun playAnimatorOnClick(
            paw: RowCatPaw,
            message: ImMessage,
            holder: ViewHolder,
            keySet: HashSet<Int>,
            valueSet: HashSet<Int>,
            position: Int,
            wm: Ref.ObjectRef<WindowManager>,
            v: View
        ) {
            // Like bind, this does nothing when either shared set is null.
            val inPlayList = LightInteractionDataUtils.lightInteractionInPlayList ?: return
            val canPlayList = LightInteractionDataUtils.lightInteractionCanPlayList ?: return
            // Only received messages (status 2) pass the poke-back button, so sent rows never
            // change its visibility.
            val pokeBack: View? = if (message.msgStatus == 2) holder.obtainView(R.id.img_back_poke) else null
            paw.playAnimator(message, holder, inPlayList, canPlayList, position, pokeBack)
        }
    }
}
