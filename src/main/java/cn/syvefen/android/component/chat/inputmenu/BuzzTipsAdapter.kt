/*
 * Shows a list of suggested reply texts and, when one is tapped, hands that text to the chat
 * input. Each bind reports an exposure and each tap reports a click through BuzzHelper. The
 * twinkle flag picks which of the two BuzzHelper variants is used. A tap posts the text as a
 * TextMessageEvent on MartianEvent, opens the keyboard, calls the listener, and then clears both
 * exposure counters.
 */
package cn.syvefen.android.component.chat.inputmenu

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.chat.bean.ChatBuzzReplyBean
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.helper.BuzzHelper
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib_input.bean.TextMessageEvent

class BuzzTipsAdapter(
    val twinkle: Boolean,
    val toUserId: String?,
    private val mData: ArrayList<ChatBuzzReplyBean>,
    val listener: OnItemClickListener
) : RecyclerView.Adapter<BuzzTipsAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Exposure is reported on every bind, so a row that scrolls off and is bound again is
        // reported again.
        val bean = mData[position]
        val replyMsg = bean.replyMsg
        holder.txt?.text = replyMsg
        if (twinkle) {
            // A null toUserId is sent as an empty string to every BuzzHelper call.
            BuzzHelper.buzzTwinkleChatRoundShowExposure(toUserId
                ?: "", bean.replyMsg, bean.pBuzz)
        } else {
            BuzzHelper.buzzChatRoundShowExposure(toUserId ?: "", bean.replyMsg, bean.pBuzz)
        }
        // The listener is replaced on each bind, so it always refers to the bean bound at this
        // position.
        holder.itemView.setOnClickListener {
            if (twinkle) {
                BuzzHelper.buzzTwinkleChatRoundClick(toUserId ?: "", bean.replyMsg, bean.pBuzz)
            } else {
                BuzzHelper.buzzChatRoundClick(toUserId ?: "", bean.replyMsg, bean.pBuzz)
            }
            val textMessageEvent = TextMessageEvent()
            textMessageEvent.text = replyMsg
            MartianEvent.post(textMessageEvent)
            val context: Context = holder.itemView.context
            // The item view's context is cast to Activity, so the list is expected to live in an
            // Activity context.
            KeyboardHelper.showKeyboard(context as Activity?, true)
            listener.onItemClick()

            // Both counters are cleared whatever the twinkle flag is.
            BuzzHelper.clearBuzzChatCurrentExposureCount()
            BuzzHelper.clearTwinkleBuzzChatCurrentExposureCount()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.c_ct_associate_tips_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The field is nullable, so if the layout has no such id the text is just not set.
         */
        var txt: TextView? = itemView.findViewById(R.id.text)
    }
}
