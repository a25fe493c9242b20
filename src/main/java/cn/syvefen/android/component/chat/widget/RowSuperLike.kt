/*
 * Renders a super-like gift card message with the same binding for both directions. The bind step
 * parses the JSON content, loads the two images, fires an exposure analytics event and styles a
 * status label by layout type. For layout type 0 the label acts as a thank button. Tapping it, or
 * thanking from the replayed gift effect dialog, runs one shared path that checks and sets a
 * "thank" flag in the chat message's trans-ext data, posts an event, refreshes the row and saves
 * the message. For other layout types the label only shows a read state taken from the message
 * status.
 */
package cn.syvefen.android.component.chat.widget

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.RingChatSuperLike
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.widget.view.RoundLayout

import com.bumptech.glide.Glide
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftThankBean
import com.syvefen.ringgift.dialog.GiftDynamicEffectDialog

import java.util.HashMap

class RowSuperLike(type: Int, toUser: ImUserBean, listener: AbsChatDualItem.OnRowChatItemClickListener) :
    SimpleRowChatDualLayoutItem(type, toUser, listener) {

    /**
     * Forwards every callback to the constructor listener, except bubble long-click, which returns
     * true without forwarding, so long presses on the card are consumed.
     */
    val onRowChatItemClickListener: AbsChatDualItem.OnRowChatItemClickListener =
        object : AbsChatDualItem.OnRowChatItemClickListener {
            override fun onUserAvatarClick(v: View?, extId: String?, position: Int): Boolean {
                return listener.onUserAvatarClick(v, extId, position)
            }

            override fun onUserAvatarLongClick(v: View?, extId: String?, position: Int): Boolean {
                return listener.onUserAvatarLongClick(v, extId, position)
            }

            override fun onResendClick(v: View?, p: ImMessage?, position: Int): Boolean {
                return listener.onResendClick(v, p, position)
            }

            override fun onBubbleClick(v: View?, p: ImMessage?, position: Int): Boolean {
                return listener.onBubbleClick(v, p, position)
            }

            override fun onBubbleLongClick(v: View?, p: ImMessage?, position: Int): Boolean {
                return true
            }

            override fun onAvatarTouchAnimation(userId: Long, start: Boolean, time: Boolean) {
                listener.onAvatarTouchAnimation(userId, start, time)
            }

            override fun onItemCheck(itemView: View?, data: ImMessage?, position: Int, isChecked: Boolean) {
                listener.onItemCheck(itemView, data, position, isChecked)
            }

            override fun onVoiceCallClick() {
                listener.onVoiceCallClick()
            }

            override fun onVideoCallClick() {
                listener.onVideoCallClick()
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    private fun bind(holder: EasyViewHolder, message: ImMessage) {
        // The wrapping listener is reassigned on every bind.
        mListener = onRowChatItemClickListener
        val messageRead = holder.obtainView<View>(R.id.message_read)
        messageRead?.visibility = View.GONE
        val root = holder.obtainView<RoundLayout>(R.id.c_ct_super_like_item_root)
        // The 2dp and 16dp top corners swap sides with the layout type, so the card is rounded
        // differently for each side.
        if (mLayoutType == 0) {
            root.leftTopRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f, Resources.getSystem().displayMetrics
                )
            root.rightTopRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f, Resources.getSystem().displayMetrics
                )
        } else {
            root.leftTopRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f, Resources.getSystem().displayMetrics
                )
            root.rightTopRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f, Resources.getSystem().displayMetrics
                )
        }

        // An empty content returns before the analytics event and view setup, so the views keep
        // whatever an earlier bind left.
        val messageJsonMsg = message.chatMessage.msgContent as JsonMsg
        if (messageJsonMsg.content.isNullOrEmpty()) {
            return
        }
        val ringChatSuperLike = GsonTool.jsonToEntity<RingChatSuperLike>(messageJsonMsg.content,
            RingChatSuperLike::class.java) ?: return
        val map: MutableMap<String, Any?> = HashMap()
        // VIP takes precedence: a user with both VIP and a fly package reports 1, a package alone
        // reports 2, and neither reports 0.
        map["Member"] = if (DataCenter.getVIP()) 1 else if (DataCenter.getHasFlyPackage()) 2 else 0
        map["ChatIdentity"] = if (mLayoutType == 0) 1 else 0
        // Fired on every bind, so the refresh requested after a thank logs this event again.
        RingAnalyticsV2.getInstance().onEvent("exp", "Superlike_GiftCard", map)
        val content = holder.obtainView<TextView>(R.id.c_ct_super_like_content)
        val reload = holder.obtainView<TextView>(R.id.c_ct_super_like_reload)
        val isRead = holder.obtainView<TextView>(R.id.c_ct_tv_read_label)
        val title = holder.obtainView<ImageView>(R.id.c_ct_super_like_item_title)
        val bottomIcon = holder.obtainView<ImageView>(R.id.c_ct_super_like_bottom_image)
        Glide.with(bottomIcon).load(ringChatSuperLike.mainPicUrl).into(bottomIcon)
        Glide.with(title).load(ringChatSuperLike.titlePicUrl).into(title)
        content?.text = ringChatSuperLike.content
        // The reload control replays the gift effect for this message's gift info.
        reload?.setOnClickListener { showGif(message, ringChatSuperLike.giftInfo) }

        if (mLayoutType == 0) {
            // Padding is 12dp horizontally and 3dp vertically, converted with the system display
            // metrics.
            isRead.setPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).toInt())
            isRead.setOnClickListener { putThankStatusByImMessage(message) }
            // The text is the same in both branches; only colour and alpha show whether this
            // message was already thanked.
            val thank = message.chatMessage.getBooleanTransExt("thank")
            if (thank) {
                isRead.text = "感谢"
                isRead.setTextColor(Color.parseColor("#000000"))
                isRead.alpha = 0.3f
            }else{
                isRead.text = "感谢"
                isRead.setTextColor(Color.parseColor("#F56279"))
                isRead.alpha = 1f
            }

        } else {
            // Status 3 selects the muted style and any other status the highlighted one; the
            // padding and background set by the thank branch are cleared here, since the view may
            // be recycled.
            val read = message.msgStatus == 3
            isRead.setPadding(0, 0, 0, 0)
            isRead.background = null
            if (read) {
                isRead.text = "已读"
                isRead.setTextColor(Color.parseColor("#000000"))
                isRead.alpha = 0.3f
            } else {
                isRead.text = "未读"
                isRead.setTextColor(Color.parseColor("#F56279"))
                isRead.alpha = 1f
            }
        }

    }

    /**
     * The flag check makes repeated taps, or a tap plus a dialog thank, count only once. After the
     * check, the click event and the thank event fire, the row is refreshed, the flag is set and
     * the conversation is updated.
     */
    private fun putThankStatusByImMessage(message: ImMessage) {
        if (message.chatMessage.getBooleanTransExt("thank")) return
        val map: MutableMap<String, Any?> = HashMap()
        map["Member"] = if (DataCenter.getVIP()) 1 else if (DataCenter.getHasFlyPackage()) 2 else 0
        RingAnalyticsV2.getInstance().onEvent("clk", "Superlike_Appreciate", map)
        MartianEvent.post(GiftThankBean())
        notifyItemChanged(adapter.dataList.indexOf(message))
        message.chatMessage.putTransExt("thank", true)
        // The conversation is found by the user id decoded from the target user; when none is
        // found, the flag lives only on the in-memory message.
        val conversation = ChatManager.getInstance().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt))
        conversation?.updateMessage(message)
    }

    /**
     * The dialog opens only when the context is an AppCompatActivity; otherwise the reload tap
     * does nothing.
     */
    private fun showGif(message: ImMessage, giftInfo: GiftInfo?) {
        val giftDynamicEffectDialog = GiftDynamicEffectDialog.newInstance(giftInfo, false, true)
        if (context is AppCompatActivity) {
            giftDynamicEffectDialog.setOnThankListener { putThankStatusByImMessage(message) }
            giftDynamicEffectDialog.show((context as AppCompatActivity).supportFragmentManager, "")
        }
    }

    /**
     * Both directions share one bind and one layout; the layout type decides the differences
     * inside bind.
     */
    override fun bindReceiveView(
        viewHolder: ReceiveViewHolder,
        data: ImMessage,
        position: Int,
        list: List<Any>
    ) {
        bind(viewHolder, data)
    }

    override fun bindSendView(
        viewHolder: SendViewHolder,
        data: ImMessage,
        position: Int,
        list: List<Any>
    ) {
        bind(viewHolder, data)
    }

    override fun getReceiveContentLayout(): Int {
        return R.layout.c_ct_item_chat_super_like
    }

    override fun getSendContentLayout(): Int {
        return R.layout.c_ct_item_chat_super_like
    }

}
