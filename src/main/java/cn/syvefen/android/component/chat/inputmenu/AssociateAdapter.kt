/*
 * Shows suggested reply texts in a RecyclerView. Each bind chooses the displayed text and the
 * analytics path from the item's type and buzzType, and reports an exposure. A tap posts a
 * TextMessageEvent carrying that text over MartianEvent and reopens the keyboard. refresh swaps in
 * a whole new list and redraws every row.
 */
package cn.syvefen.android.component.chat.inputmenu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.AssociateItemBean
import cn.syvefen.android.component.chat.helper.BuzzHelper
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib_input.bean.TextMessageEvent

class AssociateAdapter : RecyclerView.Adapter<AssociateAdapter.ViewHolder>() {

    var mData: ArrayList<AssociateItemBean>? = ArrayList()

    /**
     * A null or empty list counts as 0 rows; otherwise the count is the list size.
     */
    override fun getItemCount(): Int = if (mData?.isEmpty() == false) mData?.size ?: 0 else 0

    /**
     * The caller's list reference is stored as is, so any later edits the caller makes to it
     * appear on the next bind.
     */
    fun refresh(mData: ArrayList<AssociateItemBean>?) {
        this.mData = mData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Because getItemCount returns 0 for a null list, binds are only requested while a list is
        // set.
        val mData = mData!![position]

        // Type 1 rows show replyMsg and choose analytics by buzzType: 1 uses chat-round events, 3
        // uses the "_tw" smartreply events keyed on msgContent, and any other value uses say-hello
        // events. Rows of every other type show msgContent and use the plain smartreply events.
        if (mData.type == 1) {
            holder.txt?.text = mData.replyMsg
            //曝光埋点打点(聊天回合)
            if (mData.buzzType == 1) {
                // Exposure is reported on every bind, so a row that scrolls back into view is
                // counted again.
                BuzzHelper.buzzChatRoundShowBoardExposure(mData.toUserId ?: "", mData.replyMsg.toString(), mData.pBuzz)
            } else if (mData.buzzType == 3) {
                PlatformUBTRecorder.onExposureEvent("smartreply_text_show_tw", "text", mData.msgContent)
            } else {
                BuzzHelper.buzzSayHelloBoardExposure(mData.toUserId ?: "", mData.replyMsg.toString(), mData.pBuzz)
            }
            // The listener is reset on each bind so that it captures the item now in this recycled
            // holder.
            holder.itemView.setOnClickListener {
                val event = TextMessageEvent()
                event.text = mData.replyMsg
                MartianEvent.post(event)
                // The cast requires the item view's context to be an Activity; any other context
                // throws ClassCastException.
                KeyboardHelper.showKeyboard(holder.itemView.context as Activity, true)
                //点击埋点打点(聊天回合)
                if (mData.buzzType == 1) {
                    BuzzHelper.buzzChatRoundBoardClick(mData.toUserId ?: "", mData.replyMsg.toString(), mData.pBuzz)
                } else if (mData.buzzType == 3) {
                    PlatformUBTRecorder.onClickEvent("smartreply_text_click_tw", "text", mData.msgContent)
                } else {
                    BuzzHelper.buzzSayHelloBoardClick(mData.toUserId ?: "", mData.replyMsg.toString(), mData.pBuzz)
                }
            }
        } else {
            // Non-type-1 rows always insert msgContent, whatever their buzzType.
            holder.txt?.text = mData.msgContent
            //曝光埋点打点
            PlatformUBTRecorder.onExposureEvent("smartreply_text_show", "text", mData.msgContent)
            holder.itemView.setOnClickListener {
                val event = TextMessageEvent()
                event.text = mData.msgContent
                MartianEvent.post(event)
                KeyboardHelper.showKeyboard(holder.itemView.context as Activity, true)
                //点击埋点打点
                PlatformUBTRecorder.onClickEvent("smartreply_text_click", "text", mData.msgContent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.c_ct_associate_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * txt is null if the layout has no R.id.text view; the safe calls then skip setting text.
         */
        var txt: TextView? = itemView.findViewById(R.id.text)
    }
}
