/*
 * Binds poke messages on both the send side and the receive side to a Lottie animation whose
 * autoplay is coordinated through two shared id sets in LightInteractionDataUtils: ids now playing
 * and ids queued to play. bind resets the recycled view, decides from the message's "looked" flag
 * and those sets whether to play, and on the first bind marks the message looked and saves it.
 * playAnimator puts the id into the playing set and posts the start, and the update listener added
 * in addAnimatorUpdater removes the id from both sets, calls the callback once past 4% progress
 * and stops the animation at 80%. For status-2 messages, a back-poke icon on the latest poke sends
 * a poke back.
 */
package cn.syvefen.android.component.chat.widget

import android.animation.ValueAnimator
import android.view.View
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
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import com.airbnb.lottie.LottieAnimationView
import java.util.HashSet

class RowPokeIt(
    type: Int,
    private val onLightInteractionCallBack: OnLightInteractionCallBack,
    toUser: ImUserBean,
    listener: AbsChatDualItem.OnRowChatItemClickListener
) : SimpleRowChatDualLayoutItem(type, toUser, listener) {

    override fun getReceiveContentLayout(): Int {
        return R.layout.c_ct_item_poke_it_receive
    }

    override fun getSendContentLayout(): Int {
        return R.layout.c_ct_item_poke_it_send
    }

    override fun bindReceiveView(
        holder: AbsChatDualItem.ReceiveViewHolder,
        message: ImMessage,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Both sides share bind, and the wrapper only looks up the Lottie view from the holder's
        // itemView.
        bind(ViewHolder(holder), message, position)
    }

    override fun bindSendView(
        holder: AbsChatDualItem.SendViewHolder,
        message: ImMessage,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        bind(ViewHolder(holder), message, position)
    }

    class ViewHolder(vh: EasyViewHolder) : EasyViewHolder(vh.itemView) {
        var ivLightInteraction: LottieAnimationView = obtainView(R.id.la_light_interaction)
    }

    private fun bind(holder: ViewHolder, message: ImMessage, chatListIndex: Int) {
        val lightInteractionInPlayList: HashSet<String>? =
            LightInteractionDataUtils.lightInteractionInPlayList
        val lightInteractionCanPlayList: HashSet<String>? =
            LightInteractionDataUtils.lightInteractionCanPlayList
        // If either shared set is missing, nothing is bound and the recycled view keeps whatever
        // state its previous bind left.
        if (lightInteractionInPlayList == null || lightInteractionCanPlayList == null) {
            return
        }
        // This reset is posted, and the start in playAnimator is posted later in the same bind, so
        // the reset runs first; it clears the progress, the running animation and the animator
        // listeners a previous bind left.
        holder.ivLightInteraction.post {
            holder.ivLightInteraction.progress = 0f
            holder.ivLightInteraction.cancelAnimation()
            holder.ivLightInteraction.removeAllAnimatorListeners()
        }
        holder.ivLightInteraction.setImageAssetsFolder("light_interaction/")

        // Only messages with status 2 get the back-poke icon handling.
        if (message.getMsgStatus() == 2) {
            val backPokeIcon: View = holder.obtainView(R.id.img_back_poke)
            // Only the row whose id equals lightInteractionLastMessageId shows the icon, so at
            // most one row shows it at a time.
            if (message.msgId == LightInteractionDataUtils.lightInteractionLastMessageId) {
                backPokeIcon.visibility = View.VISIBLE
            } else {
                backPokeIcon.visibility = View.GONE
            }
            // Sends a poke back to the sender, hides the icon, clears the stored recent-receive
            // data for this chat user, clears the last message id so no other row shows the icon
            // on rebind, posts a chat refresh and records a click event.
            backPokeIcon.setOnClickListener {
                MessageSender.sendPokeItMsg(message.from)
                backPokeIcon.visibility = View.GONE
                LightInteractionMMKVUtils.putPokeItRecentlyReceiveData(
                    mToUser.userId.toString(),
                    null
                )
                LightInteractionDataUtils.lightInteractionLastMessageId = null
                MartianEvent.post(EventRefreshChat())
                PlatformUBTRecorder.onClickEvent(
                    "ChatList_Tease",
                    "Type",
                    "1",
                    "Source",
                    "2"
                )
            }
        }
        // A tap replays the animation whatever the looked flag is.
        holder.ivLightInteraction.setOnClickListener {
            playAnimator(
                message,
                holder,
                lightInteractionInPlayList,
                lightInteractionCanPlayList,
                chatListIndex
            )
        }

        // Play when not yet looked at and queued or the latest poke, or when already playing
        val canPlayAnimator: Boolean =
            if (!LightInteractionDataUtils.lightInteractionCanPlayList.isNullOrEmpty()) lightInteractionCanPlayList.contains(message.msgId) else false
        // Values of 0 or less mean the message has not been marked looked yet; it is set to 1
        // further down.
        val isLooked: Int = message.chatMessage.getIntTransExt("looked")
        // Plays if the message is unlooked and is either queued or the latest poke, or if it is
        // already in the playing set, for example when the row is rebound mid-play. A message with
        // looked = 1 that is not playing falls to the else branch even if it is queued.
        if ((isLooked <= 0 && (canPlayAnimator ||
                    message.msgId == LightInteractionDataUtils.lightInteractionLastMessageId)) ||
            lightInteractionInPlayList.contains(message.msgId)
        ) {
            playAnimator(
                message,
                holder,
                lightInteractionInPlayList,
                lightInteractionCanPlayList,
                chatListIndex
            )
        } else {
            // Dropping the id from both sets keeps a later bind from autoplaying it.
            lightInteractionInPlayList.remove(message.msgId)
            lightInteractionCanPlayList.remove(message.msgId)
            holder.ivLightInteraction.progress = 0f
            holder.ivLightInteraction.cancelAnimation()
        }
        // Marks the message looked on its first bind and saves it to the conversation looked up
        // from mToUser's userIdEcpt, so autoplay by the looked condition happens only once per
        // message.
        if (isLooked <= 0) {
            message.chatMessage.putTransExt("looked", 1)
            val single = ImManager.getInstance().chatManager.getConversation(
                DataCenter.genUserIdFromEcpt(
                    mToUser.userIdEcpt
                )
            )
            single.updateMessage(message)
        }
    }

    private fun playAnimator(
        message: ImMessage,
        holder: ViewHolder,
        animationPlayList: HashSet<String>,
        lightInteractionNeedPlayList: HashSet<String>,
        position: Int
    ) {
        // The id is added before the posted start so the update listener finds it and fires the
        // callback.
        animationPlayList.add(message.msgId)
        holder.ivLightInteraction.post {
            addAnimatorUpdater(
                message,
                holder,
                animationPlayList,
                lightInteractionNeedPlayList,
                position
            )
            // Starts only after the update listener is attached, so no early frame is missed.
            holder.ivLightInteraction.playAnimation()
        }
    }

    /**
     * Receives the Lottie view, the message, a pokeType (always 0 from this class) and the list
     * index once per play.
     */
    interface OnLightInteractionCallBack {
        fun onLightInteractionCallBack(
            view: View?,
            message: ImMessage?,
            pokeType: Int,
            listIndex: Int
        )
    }

    private fun addAnimatorUpdater(
        message: ImMessage,
        holder: ViewHolder,
        animationPlayList: HashSet<String>,
        lightInteractionNeedPlayList: HashSet<String>,
        position: Int
    ) {
        holder.ivLightInteraction.visibility = View.VISIBLE
        holder.ivLightInteraction.addAnimatorUpdateListener { animation: ValueAnimator ->
            if (animation.animatedFraction > 0.04f && animationPlayList.contains(message.msgId)) {
                animationPlayList.remove(message.msgId)
                lightInteractionNeedPlayList.remove(message.msgId)
                onLightInteractionCallBack.onLightInteractionCallBack(
                    holder.ivLightInteraction,
                    message,
                    0,
                    position
                )
            }
            // From 80% on, the animation is reset to 0 and stopped, so the last fifth is never
            // shown, and all update listeners are removed so the next play attaches a fresh one.
            if (animation.animatedFraction >= 0.8f) {
                holder.ivLightInteraction.progress = 0f
                holder.ivLightInteraction.pauseAnimation()
                holder.ivLightInteraction.cancelAnimation()
                holder.ivLightInteraction.removeAllUpdateListeners()
            }
        }
    }
}
