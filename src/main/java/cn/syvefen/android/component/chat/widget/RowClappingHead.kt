/*
 * Draws the clapping-head row for both sides of a chat by wrapping either side's holder in one
 * ViewHolder and running a shared bind. Two mutable id sets from LightInteractionDataUtils hold
 * the state: ids now playing and ids allowed to play. playAnimator adds an id to the playing set.
 * The frame listener later removes it from both sets once the animation passes 4%, tells the
 * callback, and stops the animation at its halfway point. After the play decision, bind marks the
 * message "looked", so later binds replay it only while its id is still in the playing set.
 */
package cn.syvefen.android.component.chat.widget

import android.view.View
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
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView
import com.airbnb.lottie.LottieAnimationView
import java.util.HashSet

class RowClappingHead constructor(val type:Int,
    private val onLightInteractionCallBack: RowPokeIt.OnLightInteractionCallBack,toUser: ImUserBean, listener: AbsChatDualItem.OnRowChatItemClickListener) :
    SimpleRowChatDualLayoutItem(type, toUser, listener) {

    override fun getSendContentLayout(): Int {
        return R.layout.c_ct_item_clapping_head_send
    }

    override fun getReceiveContentLayout(): Int {
        return R.layout.c_ct_item_clapping_head_receive
    }


    override fun bindReceiveView(
        vh: AbsChatDualItem.ReceiveViewHolder,
        message: ImMessage,
        position: Int,
        list: MutableList<Any>?
    ) {

        bind(ViewHolder(vh),message,position)
    }

    override fun bindSendView(
        vh: AbsChatDualItem.SendViewHolder,
        message: ImMessage,
        position: Int,
        list: MutableList<Any>?
    ) {
      bind(ViewHolder(vh),message,position)
    }

    /**
     * Returns with nothing bound if either shared set is null. Otherwise it resets the animation,
     * sets up the poke-back button, decides whether to play, and then sets the looked flag.
     */
    private fun bind(holder: ViewHolder, message: ImMessage, position: Int) {
        val lightInteractionInPlayList = LightInteractionDataUtils.lightInteractionInPlayList
        val lightInteractionCanPlayList = LightInteractionDataUtils.lightInteractionCanPlayList
        if (lightInteractionInPlayList == null || lightInteractionCanPlayList==null) {
            return
        }

        // Posts run in the order they are queued. So this reset of a recycled view runs before any
        // play that this same bind posts later.
        holder.ivLightInteraction.post {
            holder.ivLightInteraction.progress=0F
            holder.ivLightInteraction.cancelAnimation()
            holder.ivLightInteraction.removeAllAnimatorListeners()
            holder.ivLightInteraction.removeAllUpdateListeners()
        }
        holder.ivLightInteraction.imageAssetsFolder="light_interaction_clapping_head/"

        // For status 2, only the row whose id matches the last-message id shows the poke-back
        // icon. Every other row hides it explicitly, because recycled views keep their old
        // visibility.
        if (message.msgStatus == 2) {
            val iconPokeBack = holder.obtainView<View>(R.id.img_back_poke)
            if (message.msgId == LightInteractionDataUtils.lightInteractionLastMessageId) {
                iconPokeBack.visibility = View.VISIBLE
            } else {
                iconPokeBack.visibility = View.GONE
            }
            // Sends a clapping head back to the sender and clears both the stored recent-receive
            // record for this partner and the last-message id. It then posts a chat refresh so the
            // rebind hides the icon everywhere.
            iconPokeBack.setOnClickListener {
                MessageSender.sendClappingHeadMsg(message.from)
                iconPokeBack.visibility = View.GONE
                LightInteractionMMKVUtils.putPokeItRecentlyReceiveData(
                    mToUser.userId.toString(),
                    null
                )
                LightInteractionDataUtils.lightInteractionLastMessageId = null
                MartianEvent.post(EventRefreshChat())
                PlatformUBTRecorder.onClickEvent("ChatList_Tease","Type","1","Source","2")

            }
        }
        // A tap replays the animation whatever the looked flag says.
        holder.ivLightInteraction.setOnClickListener {
            playAnimator(
                message,
                holder,
                lightInteractionInPlayList,
                lightInteractionCanPlayList,
                position
            )
        }
        //未看过且在可播放列表中或为最后一条消息，或正在播放中时，播放动画
        val shouldPlay = !LightInteractionDataUtils.lightInteractionCanPlayList.isNullOrEmpty() &&
                lightInteractionCanPlayList.contains(message.msgId)
        // && binds tighter than ||. For example, looked 0 with the id in the can-play set plays;
        // looked 1 with the id still in the in-play set (a rebind mid-animation) also plays;
        // looked 1 and not in play stops.
        if (message.chatMessage.getIntTransExt("looked") <= 0 && (shouldPlay || message.msgId == LightInteractionDataUtils.lightInteractionLastMessageId) || lightInteractionInPlayList.contains(
                message.msgId
            )
        ) {
            playAnimator(message, holder, lightInteractionInPlayList, lightInteractionCanPlayList, position)
        } else {
            //其余情况都停
            lightInteractionInPlayList.remove(message.msgId)
            lightInteractionCanPlayList.remove(message.msgId)
            holder.ivLightInteraction.progress=0F
            holder.ivLightInteraction.cancelAnimation()
        }

        // Looked is written after the play decision, so the first bind can still play. Any failure
        // in the conversation lookup or update is printed and does not stop binding.
        try {
            if (message.chatMessage.getIntTransExt("looked") <= 0) {
                message.chatMessage.putTransExt("looked", 1)
                val imConversation = ImManager.getInstance().chatManager.getConversation(
                    DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt)
                )
                imConversation?.updateMessage(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun playAnimator(
        message: ImMessage, holder: ViewHolder,
        lightInteractionInPlayList: HashSet<String>, lightInteractionCanPlayList: HashSet<String>, position: Int
    ) {
        // The id is added before the post, so a rebind that happens before the posted block runs
        // still treats it as playing.
        lightInteractionInPlayList.add(message.msgId)
        holder.ivLightInteraction.post {
            addAnimatorUpdater(message, holder, lightInteractionInPlayList, lightInteractionCanPlayList, position)
            holder.ivLightInteraction.playAnimation()
        }
    }

    private fun addAnimatorUpdater(
        message: ImMessage, holder: ViewHolder,
        lightInteractionInPlayList: HashSet<String>, lightInteractionCanPlayList: HashSet<String>, position: Int
    ) {
        holder.ivLightInteraction.visibility = View.VISIBLE
        // Runs on every animation frame until it removes itself at the halfway mark.
        holder.ivLightInteraction.addAnimatorUpdateListener { valueAnimator ->
            //当前拍一拍执行动画回调
            if (valueAnimator.animatedFraction > 0.04f && lightInteractionInPlayList.contains(message.msgId)) {
                lightInteractionInPlayList.remove(message.msgId)
                lightInteractionCanPlayList.remove(message.msgId)
                onLightInteractionCallBack.onLightInteractionCallBack(holder.ivLightInteraction, message, 0, position)
            }
            // The row ends reset to frame 0. Clearing the update listeners keeps later frames from
            // reaching this listener again.
            if (valueAnimator.animatedFraction >= 0.5f) {
                //播放过半后重置并停止动画
                holder.ivLightInteraction.progress=0F
                holder.ivLightInteraction.pauseAnimation()
                holder.ivLightInteraction.cancelAnimation()
                holder.ivLightInteraction.removeAllUpdateListeners()
            }
        }
    }

    /**
     * Builds from the given holder's itemView, so send and receive layouts are read through the
     * same lookup.
     */
    open class ViewHolder(vh: EasyViewHolder) : EasyViewHolder(vh.itemView) {
        var ivLightInteraction: LottieAnimationView = obtainView(R.id.la_light_interaction)
    }

    override fun loadAvatarView(
        view: ChatAvatarTouchAnimatorView?,
        avatarname: String?,
        avatarfront: String?,
        avatarBack:String?,
        boolean: Boolean
    ){
        super.loadAvatarView(view, avatarname, avatarfront,avatarBack, boolean)
        view?.run {
            // Pins the avatar's bottom to the item root's bottom after the parent has loaded it.
            val layoutParams=layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToBottom = R.id.item_root
            this.layoutParams=layoutParams
        }

    }

}
