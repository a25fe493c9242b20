/*
 * Displays a group assistant message as a left-aligned chat item whose text comes from the message
 * and whose buttons come from a JSON "actionList" entry in the message's data map. Binding parses
 * that JSON into GroupAssistantBtnInfo entries and hands them, with the message's group id, to the
 * holder's GroupAssistantBtnView, which builds the buttons and handles their taps.
 */
package cn.syvefen.android.component.group.widget

import android.view.View
import android.widget.TextView

import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.widget.AbsChatAlignLeftSingleItem
import cn.syvefen.android.component.group.bean.GroupAssistantBtnInfo
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib_input.view.AbsScreenshotItem

class GroupAssistantView : AbsChatAlignLeftSingleItem<GroupAssistantView.AssistantHolder>() {

    override fun getSingleItemLayout(): Int = R.layout.c_ct_item_group_assistant

    /**
     * Returns before the superclass binding when the data map is null or empty, so such a message
     * gets neither the base binding nor the assistant content.
     */
    override fun bindView1(holder: AssistantHolder, imMessage: ImMessage, position: Int, payloads: MutableList<Any>) {
        if (imMessage.groupMsg.dataMap.isNullOrEmpty()) return
        super.bindView1(holder, imMessage, position, payloads)
        setViewData(holder, imMessage)
    }

    private fun setViewData(holder: AssistantHolder, message: ImMessage) {
        val actionListStr = message.groupMsg.dataMap["actionList"]
        // When "actionList" is missing, the button view is hidden so a recycled holder does not
        // show older buttons.
        holder.btnView.visibleOrGone(!actionListStr.isNullOrEmpty())
        if (!actionListStr.isNullOrEmpty()) {
            val actionList = GsonUtils.jsonToArrayEntity<GroupAssistantBtnInfo>(actionListStr, GroupAssistantBtnInfo::class.java)
            holder.btnView.showMode(message.groupMsg.groupId, actionList)
        }

        holder.tvContent.text = message.groupMsg.text
        // The tip view from the base item is made visible for every message that reaches this
        // point.
        tvTip.visibleOrGone(true)
    }

    override fun onCreateViewHolder(itemView: View): AssistantHolder = AssistantHolder(itemView)

    /**
     * Looks up the content text and button view once per holder so later rebinds reuse them.
     */
    class AssistantHolder(itemView: View) : AbsScreenshotItem.ViewHolder(itemView) {
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val btnView: GroupAssistantBtnView = itemView.findViewById(R.id.groupAssistBtnView)
    }
}
