/*
 * Renders a chat row showing a question and its answer options, both taken from a JSON message's
 * extension object, for both the received and the sent layout. Both bind entry points delegate to
 * one routine. That routine styles the bubble by the peer's mask-open state, builds a list of
 * non-empty answers and reuses one adapter per message id from adapterMap. Picking an answer sends
 * it as a text message to the peer and sets the "answer_click" flag on the message. It then writes
 * the message back to the conversation, disables the adapter and posts a chat refresh event, so
 * later binds show the options as unclickable.
 */
package cn.syvefen.android.component.chat.widget

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.ChatMaskAnswerListAdapter
import cn.syvefen.android.component.chat.bean.MaskQuestionInfo
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.component.utils.ChatMaskUtil
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

/**
 * 解答群面具宴
 */
class RowBistroAnswerSelectItem(
    val type: Int,
    toUser: ImUserBean?,
    listener: AbsChatDualItem.OnRowChatItemClickListener?
) : SimpleRowChatDualLayoutItem(type, toUser, listener) {

    /**
     * Computed once per item instance as screen width minus 100dp, e.g. a 1080px screen at 3x
     * density gives 1080 - 300 = 780px, and applied to the bubble container on every bind.
     */
    private val width = MateScreenUtil.getScreenWidth() - MateScreenUtil.dp2px(100f)
    /**
     * Keyed by message id so a rebound message keeps the same adapter object; entries are only
     * ever added in this code.
     */
    private val adapterMap = hashMapOf<String, ChatMaskAnswerListAdapter>()

    override fun getReceiveContentLayout() = R.layout.c_ct_item_mask_answer_select_row

    override fun bindReceiveView(
        holder: AbsChatDualItem.ReceiveViewHolder?,
        message: ImMessage?, pos: Int, payloads: MutableList<Any?>?
    ) {
        bind(holder, message, pos, payloads)
    }

    override fun getSendContentLayout() = R.layout.c_ct_item_mask_answer_select_row

    override fun bindSendView(
        holder: AbsChatDualItem.SendViewHolder?,
        message: ImMessage?, pos: Int, payloads: MutableList<Any?>?
    ) {
        bind(holder, message, pos, payloads)
    }

    private fun bind(holder: AbsChatDualItem.ViewHolder?, message: ImMessage?, pos: Int, payloads: MutableList<Any?>?) {
        // Only messages with msgType 35, a non-empty id and a known peer are bound; otherwise the
        // views are left untouched.
        if (message == null || message.chatMessage.msgType != 35) return
        if (TextUtils.isEmpty(message.msgId)) return
        if (mToUser == null || holder == null) return
        val rvItems: RecyclerView = holder.obtainView(R.id.rvItems)
        val tvQuestion: TextView = holder.obtainView(R.id.tv_question)
        val ctClAnswerSelect: View = holder.obtainView(R.id.ctl_answer_select)
        // If the container has no layout params yet, the width is not applied.
        ctClAnswerSelect.layoutParams?.width = width
        // The peer's mask-open state picks the light or dark background and question text color,
        // and is also handed to the adapter.
        val maskOpenState = ChatMaskUtil.getMaskHasOpenState(mToUser.userId.toString())
        if (maskOpenState) {
            // Type 1 uses the right-side backgrounds and, below, never allows picking an answer.
            ctClAnswerSelect.setBackgroundResource(if (type == 1) R.drawable.c_ct_bg_right_eefcfc_corner_20 else R.drawable.c_ct_bg_left_eefcfc_corner_20)
            tvQuestion.resources?.getColor(R.color.color_s_02)?.let { tvQuestion.setTextColor(it) }
        } else {
            ctClAnswerSelect.setBackgroundResource(if (type == 1) R.drawable.c_ct_bg_right_3e3e52_corner_20 else R.drawable.c_ct_bg_left_3e3e52_corner_20)
            tvQuestion.setTextColor(Color.WHITE)
        }

        val msgContent: JsonMsg? = message.chatMessage.msgContent as JsonMsg?
        val maskQuestionInfo = try {
            // A parse failure logs and abandons the bind before the text and adapter are set.
            msgContent?.getExtObj(MaskQuestionInfo::class.java)
        } catch (e: Exception) {
            SLogApi.e("maskBistro", "answer select maskQuestionInfo json convert error is null")
            e.printStackTrace()
            return
        }
        if (maskQuestionInfo == null || ListUtils.isEmpty(maskQuestionInfo.answers)) {
            SLogApi.e("maskBistro", "answer select maskQuestionInfo is null or answers is empty")
            return
        }
        rvItems.layoutManager = WrapContentLinearLayoutManager(context)
        // Recorded on every bind, including rebinds of the same message.
        PlatformUBTRecorder.onExposureEvent("choicemessage_exp")
        val answerList = ArrayList<String>()
        // Null and empty entries are dropped, e.g. ["A", "", "B"] becomes ["A", "B"], so click
        // positions index this filtered list.
        for (it in maskQuestionInfo.answers!!) {
            if (!TextUtils.isEmpty(it)) {
                answerList.add(it!!)
            }
        }
        val chatMaskAnswerListAdapter =
            adapterMap.getOrElse(message.msgId) { ChatMaskAnswerListAdapter() }
        adapterMap[message.msgId] = chatMaskAnswerListAdapter
        chatMaskAnswerListAdapter.setList(answerList)
        chatMaskAnswerListAdapter.maskHasOpen = maskOpenState
        chatMaskAnswerListAdapter.msgId = message.msgId
        chatMaskAnswerListAdapter.clickable =
            !(message.chatMessage?.getBooleanTransExt("answer_click") ?: false) && type != 1
        chatMaskAnswerListAdapter.setOnItemClickListener { _, _, position ->
            if (message.chatMessage?.getBooleanTransExt("answer_click") == true) return@setOnItemClickListener
            if (type == 1) return@setOnItemClickListener
            PlatformUBTRecorder.onClickEvent("choicemessage_click")
            MessageSender.sendTextExtrasMessage(chatMaskAnswerListAdapter.data[position], DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt), null)
            // The flag is set on the message after sending and then written back through the
            // peer's conversation, when one exists, so the answered state travels with the
            // message.
            message.chatMessage?.putTransExt("answer_click", true)
            ChatManager.getInstance().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt))?.updateMessage(message)
            chatMaskAnswerListAdapter.clickable = false
            // Posted so the chat list can rebind and show this row as answered.
            MartianEvent.post(EventRefreshChat())
        }
        rvItems.adapter = chatMaskAnswerListAdapter
        tvQuestion.text = maskQuestionInfo.msgContent
    }
}
