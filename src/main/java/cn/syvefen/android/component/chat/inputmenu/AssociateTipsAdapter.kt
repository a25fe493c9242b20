/*
 * Shows a list of suggestion bubbles that is fixed when the adapter is built. Each bind displays
 * the item's msgContent and reports an exposure. A tap reports a click, posts a TextMessageEvent
 * with the same text, reopens the keyboard, notifies the listener and then resets
 * SmartAssociateHelper's exposure count.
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
import cn.syvefen.android.component.chat.business.SmartAssociateHelper
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib_input.bean.TextMessageEvent

/**
 * The list is taken at construction and nothing here replaces it, so the owner must notify the
 * adapter if it edits the list.
 */
class AssociateTipsAdapter(val mData: ArrayList<AssociateItemBean>, val listener: OnItemClickListener) : RecyclerView.Adapter<AssociateTipsAdapter.ViewHolder>() {


    interface OnItemClickListener{
         fun onItemClick()
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mAssociateItemBean = mData[position]
        // content may be null when msgContent is null; the same value is used for display,
        // analytics and the posted event.
        val content = mAssociateItemBean?.msgContent
        holder.txt?.text =content
        PlatformUBTRecorder.onExposureEvent("smartreply_bubble_show", "text", content)

        // Steps run in order: analytics, the posted text, the keyboard, the listener callback, and
        // finally the exposure count reset.
        holder.itemView.setOnClickListener {

            PlatformUBTRecorder.onClickEvent("smartreply_bubble_click", "text",content)
            val event = TextMessageEvent()
            event.text = content
            MartianEvent.post(event)
            KeyboardHelper.showKeyboard(holder.itemView.context as Activity, true)
            listener.onItemClick()
            SmartAssociateHelper.clearCurrentExposureCount()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.c_ct_associate_tips_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Null if the layout lacks R.id.text, in which case the safe call skips setting text.
         */
        var txt: TextView? = itemView.findViewById(R.id.text)

    }
}
