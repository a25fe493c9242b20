/*
 * Renders a chat-room row that shows a gift-version tip: the sender's name in grey, then the tip
 * text with emoji, the sender's avatar and an update button. The base RowChatRoom gets the layout
 * from getItemLayout and the holder from onCreateViewHolder. onSetUpView fills a reused holder for
 * each message from the entries in its room map. Taps on the update button go to
 * mBubbleClickListener along with the message and the row position.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.square.publish.EaseSmileUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.syvefen.ringgift.bean.SendInfo
import com.vanniktech.emoji.EmojiTextView

/**
 * mBubbleClickListener only receives update-button taps, and bubbleParentClickListener is handed
 * to the base row.
 */
class RowChatRoomGiftVersionTipPro(private val mBubbleClickListener: BubbleClickListener, bubbleParentClickListener: RowChatRoom.BubbleClickListener) :
        RowChatRoom<RowChatRoomGiftVersionTipPro.ViewHolder>(bubbleParentClickListener) {
    override fun getItemLayout(): Int {
        return R.layout.c_vp_ease_row_room_gift_version_tip
    }

    override fun onCreateViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Clears the row and shows nothing unless the room map carries both a tip and a parseable
     * sender JSON; any failure is swallowed so one bad message cannot break the list.
     */
    override fun onSetUpView(message: ImMessage, holder: ViewHolder, position: Int) {
        try {
            // Holders are reused, so text and click handler are cleared first; otherwise an early
            // return would leave the previous message's content and handler live.
            holder.contentView.text = ""
            holder.tvUpdate.setOnClickListener(null)
            val map: Map<String, String> = message.roomMsg.roomMap ?: return
            val giftVersionTip: String = map["gift_version_tip"] ?: ""
            if (TextUtils.isEmpty(giftVersionTip)) {
                return
            }
            val sendInfoText: String = map["send_info_text_content"] ?: ""
            if (TextUtils.isEmpty(sendInfoText)) {
                return;
            }
            // The sender's signature is used as the displayed name; a null signature is shown as
            // an empty name.
            val sendInfo: SendInfo = GsonUtils.jsonToEntity(
                    sendInfoText, SendInfo::class.java) ?: return;
            val nick: String? = sendInfo.signature ?: "";
            if (!StringUtils.isEmpty(giftVersionTip)) {
                // The name prefix ends in a colon and two spaces. Its length bounds both spans;
                // for nick "Amy", "Amy:  " has length 6, so characters 0–5 get the styling.
                val tvChatCont = "$nick:  $giftVersionTip"
                // The view's current text size is passed to getSmiledText along with the full
                // line.
                val smiledText: Spannable = EaseSmileUtils.getSmiledText(context, tvChatCont, holder.contentView.textSize.toInt())
                // 设置前半部分的字体大小
                smiledText.setSpan(AbsoluteSizeSpan(ScreenUtils.dpToPx(13f).toInt()), 0,
                        "$nick:  ".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Only the prefix is styled at 13dp and grey; the tip keeps the view's own size
                // and color. EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the prefix
                // unstyled.
                smiledText.setSpan(ForegroundColorSpan(Color.parseColor(NAME_COLOR)), 0,
                        "$nick:  ".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.contentView.text = smiledText
            }
            // The avatar is only replaced when a name is given; otherwise the one set for this
            // message by setUpBaseView stays.
            if (!TextUtils.isEmpty(sendInfo.avatarName)) {
                // The background color given with the name is passed too.
                HeadHelper.setNewAvatar(holder.ivUserHead, sendInfo.avatarName,
                        sendInfo.avatarBgColor)
            }
            // Position is captured at bind time, so the callback reports the row position this
            // message was bound at.
            holder.tvUpdate.setOnClickListener { v ->
                mBubbleClickListener.onRoomGiftVersionClick(v, message, position)
            }
            // The avatar gets a click handler whose body is empty.
            holder.ivUserHead.setOnClickListener { view ->
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Looks up four views by id. Each cast throws if the layout holds a different view type, and
     * because this runs at holder creation it is outside onSetUpView's try.
     */
    class ViewHolder(itemView: View) : RowChatRoom.ViewHolder(itemView) {
        var llSend: RelativeLayout
        var contentView: EmojiTextView
        var tvUpdate: TextView
        var ivUserHead: RingAvatarView

        init {
            llSend = obtainView(R.id.ll_send) as RelativeLayout
            contentView = obtainView(R.id.tv_chatcontent) as EmojiTextView
            tvUpdate = obtainView(R.id.tv_update) as TextView
            ivUserHead = obtainView(R.id.iv_userhead) as RingAvatarView
        }
    }

    /**
     * Implemented by the owner of this row to handle taps on the update button.
     */
    interface BubbleClickListener {
        fun onRoomGiftVersionClick(v: View?, message: ImMessage, pos: Int)
    }

    companion object {
        /**
         * Grey used for the sender-name prefix.
         */
        private const val NAME_COLOR = "#888888"
    }
}
