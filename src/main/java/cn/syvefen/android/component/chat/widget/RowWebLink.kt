/*
 * Renders a chat message that carries a web link, choosing its layout from a "linkState" string
 * kept in the extras of the message's JsonMsg, and moves that state forward. bind reads the state,
 * shows the matching layout through setWebLinkViewState, and for states "0" and "3" schedules a
 * step one second later. That step is either a network lookup in getWebLinkDetail or a move to "4"
 * or "2" through changeMsgState. Results are written back into the message and saved through the
 * conversation, and a SingleRefreshChatEvent makes the list re-bind the row so it renders the new
 * state.
 */
package cn.syvefen.android.component.chat.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import cn.syvefen.android.chat.bean.WebLinkModel
import cn.syvefen.android.chat.event.SingleRefreshChatEvent
import cn.syvefen.android.chat.utils.PattenUtils
import cn.syvefen.android.chat.view.ShimmerTextViewPro
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.utils.ClashClickMovementMethod
import cn.syvefen.android.component.utils.ClickSpan
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.vanniktech.emoji.EmojiTextView
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 网络链接ChatItem
 */
internal class RowWebLink(type: Int, toUser: ImUserBean, listener: AbsChatDualItem.OnRowChatItemClickListener) : SimpleRowChatDualLayoutItem(type, toUser, listener) {
    @SuppressLint("ClickableViewAccessibility")
    private fun bind(holder: EasyViewHolder, message: ImMessage) {
        // The message id is tagged onto tvLink before any early return, so a delayed
        // changeMsgState can compare the tag and leave the views alone once the holder shows
        // another message.
        holder.obtainView<View>(R.id.tvLink).setTag(R.id.tvLink, message.msgId)
        // The cast expects this row to receive only JsonMsg content and throws ClassCastException
        // for any other content type.
        val jsonMsg = message.chatMessage.msgContent as JsonMsg
        if (TextUtils.isEmpty(jsonMsg.content)) return
        val model: WebLinkModel = GsonUtils.jsonToEntity(jsonMsg.content, WebLinkModel::class.java) ?: return
        if (TextUtils.isEmpty(model.externalLink)) return
        // If reading the extra throws, the state falls back to "0", so such a message starts in
        // the recognizing state.
        val state: String = try {
            jsonMsg.getExt("linkState")
        } catch (ignore: Throwable) {
            "0"
        }
        // "0" means recognizing, "1" a loaded card, "3" failed, "2" unavailable and "4" a plain
        // link. "0" moves to "1" or "3" through the lookup, or to "4" directly, and "3" moves to
        // "2"; this code never moves a message out of "1", "2" or "4".
        when (state) {
            "0" -> {
                // 正在识别中
                val needRecognition = PattenUtils.recognizeWebLink(
                    model.externalLink!!
                )
                // Passing needRecognition as canPlay means a link that needs no lookup shows as
                // static text instead of the shimmer while still in "0".
                setWebLinkViewState(holder, "0", needRecognition)
                if (needRecognition) {
                    // The lookup is scheduled on every bind that sees state "0", so each re-bind
                    // before a result arrives schedules another request.
                    LightExecutor.ui(1000) {
                        getWebLinkDetail(message, model)
                    }
                } else {
                    // 不需要识别
                    LightExecutor.ui(1000) {
                        // The holder is captured here, and changeMsgState checks its tag before
                        // touching views, because the row may be recycled within the second.
                        changeMsgState(holder, message, jsonMsg, "4")
                    }
                }
            }
            "1" -> {
                // 加载完成
                setWebLinkViewState(holder, "1")
                holder.setText(R.id.title, model.title)
                holder.setText(R.id.desc, model.desc)
                holder.setText(R.id.label, model.externalLink)
                val res = R.drawable.c_ct_icon_web_link_default
                val resource = holder.obtainImageView(R.id.image)
                // The default drawable serves as both placeholder and error image, so a missing or
                // failing picture still shows the default icon.
                Glide.with(CornerStone.getContext()).load(model.picture)
                    .error(res)
                    .placeholder(res).into(resource)
            }
            "3" -> {
                // 加载失败
                setWebLinkViewState(holder, "3")
                // The failure layout stays up for one second before becoming "2", and this step
                // also re-sends the message through MessageSender, which setLinkFailedState does
                // not.
                LightExecutor.ui(1000) {
                    changeMsgState(holder, message, jsonMsg, "2")
                }
            }
            "4" -> {
                // 不需要识别
                setWebLinkViewState(holder, "4")
            }
            "2" -> {
                // 切换到连接不可用页面
                setWebLinkViewState(holder, "2")
            }
            else -> {
            }
        }
        // Only state "4" gets tappable spans, with the touch listener on tvLinkEnd so taps reach
        // them. Every other state shows the whole link in one colour with no click handling.
        if ("4" == state) {
            holder.obtainView<EmojiTextView>(R.id.tvLinkEnd).setOnTouchListener(
                ClashClickMovementMethod.newInstance()
            )
            val spannable = getSpannableWebPro(model.externalLink!!, "#095C98")
            val tv = holder.obtainView<ShimmerTextViewPro>(R.id.tvLink)
            tv.text = spannable
            holder.obtainView<EmojiTextView>(R.id.tvLinkEnd).text = spannable
        } else {
            val builder = SpannableStringBuilder(model.externalLink!!)
            val color = Color.parseColor("#095C98")
            val colorSpan = ForegroundColorSpan(color)
            // The span runs from 0 to the full length, so every character of the link is coloured.
            builder.setSpan(colorSpan, 0, model.externalLink!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.obtainView<ShimmerTextViewPro>(R.id.tvLink).text = builder
            holder.obtainView<EmojiTextView>(R.id.tvLinkEnd).text = builder
        }
    }

    /**
     * 改变消息状态
     * 1 本地化，2 刷新UI
     */
    private fun changeMsgState(holder: EasyViewHolder, message: ImMessage, msgContent: JsonMsg, state: String) {
        // The view, if it still shows this message, is switched first so the new layout shows at
        // once; persisting and re-sending follow.
        if (holder.obtainView<View>(R.id.tvLink).getTag(R.id.tvLink) == message.msgId) {
            // The layout is switched only while the tag still equals this message id; persisting
            // and sending go ahead either way.
            setWebLinkViewState(holder, state)
        }
        updateMessageLinkState(message, msgContent, state)
        msgContent.putExt("linkState", state)

        // The updated content is handed to MessageSender after the local copy is saved, so both
        // carry the same state.
        MessageSender.sendRecognizeWebLinkMsg(message, msgContent)
    }

    /**
     * Puts one ClickSpan over each range that PattenUtils.getMatchPosList reports. For a match
     * with start 4 and end 9, characters 4 to 8 get the span, because the end is exclusive.
     */
    private fun getSpannableWebPro(newContent: String, tagColor: String): SpannableStringBuilder {
        var spannable: SpannableStringBuilder
        try {
            spannable = SpannableStringBuilder(newContent)
            val matchList: ArrayList<PattenUtils.LinkInfo> = PattenUtils.getMatchPosList(newContent)
            for (i in matchList.indices) {
                val rangeSpan1: ClickSpan = object : ClickSpan() {
                    override fun onClick(widget: View) {
                        try {
                            // The lambda captures index i, so each span opens its own match. A
                            // null link is ignored, and errors while opening are swallowed.
                            val orderClick = matchList[i].link
                            if (orderClick != null) {
                                GroupUtil.checkWebLinkClick(orderClick)
                            }
                        } catch (ignore: Throwable) {
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // After the default link drawing, the colour is replaced by tagColor,
                        // which is parsed again on each draw.
                        ds.color = Color.parseColor(tagColor)
                    }
                }
                spannable.setSpan(
                    rangeSpan1,
                    matchList[i].start,
                    matchList[i].end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            // Any exception, such as an out-of-range match from setSpan, drops all spans and
            // returns the plain text.
            spannable = SpannableStringBuilder(newContent)
        }
        return spannable
    }

    private fun getWebLinkDetail(message: ImMessage, model: WebLinkModel) {
        if (TextUtils.isEmpty(model.externalLink)) return
        // Both callback paths end by persisting a new state, which triggers a re-bind that renders
        // it.
        ChatUserService.recognizeLink(model.externalLink!!, object : SimpleHttpCallback<WebLinkModel>() {
            override fun onError(errorCode: Int, msg: String) {
                setLinkFailedState(message)
            }

            override fun onNext(linkModel: WebLinkModel) {
                // A card needs functionSwitch to be true and a non-empty title. A response that
                // meets neither condition is handled like a network error.
                if (!linkModel.functionSwitch || TextUtils.isEmpty(linkModel.title)) {
                    //无法获取更多信息
                    setLinkFailedState(message)
                } else {
                    // A new "webLink" JsonMsg holding the server's model replaces the original
                    // content, so later binds read title, desc and picture from it.
                    val jsonMsg = JsonMsg("webLink", GsonTool.entityToJson(linkModel))
                    updateMessageLinkState(message, jsonMsg, "1")
                    jsonMsg.putExt("linkState", "1")
                    MessageSender.sendRecognizeWebLinkMsg(message, jsonMsg)
                    // Success is recorded with CardStyle "0"; the failure path records "1".
                    PlatformUBTRecorder.onExposureEvent(
                        "ChatDetail_ExternalUrl",
                        "CardStyle", "0",
                        "ChatType", "0"
                    )
                }
            }
        })
    }

    /**
     * 设置链接失败状态
     */
    private fun setLinkFailedState(message: ImMessage) {
        // Unlike the success path, the existing content is changed in place and the refresh is
        // posted at once rather than after a delay.
        val msgContent = message.chatMessage.msgContent as JsonMsg
        msgContent.putExt("linkState", "3")
        // If no conversation is found, nothing is saved, but the refresh is still posted.
        val conversation = ChatManager.getInstance().getConversation(DataCenter.genUserIdFromEcpt(
            mToUser.userIdEcpt
        ))
        conversation?.updateMessage(message)
        MartianEvent.post(SingleRefreshChatEvent(message.msgId))
        PlatformUBTRecorder.onExposureEvent(
            "ChatDetail_ExternalUrl",
            "CardStyle", "1",
            "ChatType", "0"
        )
    }

    /**
     * 链接状态
     *
     * @param viewHolder   ViewHolder
     * @param canPlay      是否显示loading效果
     */
    private fun setWebLinkViewState(viewHolder: EasyViewHolder, type: String, canPlay: Boolean = true) {
        // Switches between the unrecognized container and the card container and sets the status
        // text, link views and shimmer for each state; unknown types change nothing.
        when (type) {
            "0" -> {
                //1.正在识别中需要展示识别中的布局并给spannable添加动画
                viewHolder.obtainView<View>(R.id.webLinkUnRecognize).letVisible()
                viewHolder.obtainView<View>(R.id.webLinkRecognize).letGone()
                viewHolder.obtainView<View>(R.id.tvRecognizeState).letVisible()
                (viewHolder.obtainView<View>(R.id.tvRecognizeState) as TextView).text = CornerStone.getContext().resources.getString(R.string.c_ct_recognize_web_linking)
                viewHolder.obtainView<View>(R.id.tvLink).letVisible()
                viewHolder.obtainView<View>(R.id.tvLinkEnd).letInvisible()
                if (canPlay) {
                    (viewHolder.obtainView<View>(R.id.tvLink) as ShimmerTextViewPro).play()
                } else {
                    // With canPlay false, the static tvLinkEnd replaces the shimmering tvLink
                    // while the recognizing text stays visible.
                    viewHolder.obtainView<View>(R.id.tvLink).letGone()
                    viewHolder.obtainView<View>(R.id.tvLinkEnd).letVisible()
                }
            }
            "1" -> {
                viewHolder.obtainView<View>(R.id.webLinkUnRecognize).letGone()
                viewHolder.obtainView<View>(R.id.webLinkRecognize).letVisible()
            }
            "2", "4" -> {
                viewHolder.obtainView<View>(R.id.webLinkUnRecognize).letVisible()
                viewHolder.obtainView<View>(R.id.webLinkRecognize).letGone()
                viewHolder.obtainView<View>(R.id.tvLink).letGone()
                (viewHolder.obtainView<View>(R.id.tvLink) as ShimmerTextViewPro).stop()
                viewHolder.obtainView<View>(R.id.tvLinkEnd).letVisible()
                (viewHolder.obtainView<View>(R.id.tvRecognizeState) as TextView).text = CornerStone.getContext().resources.getString(R.string.c_ct_recognize_web_linking)
                viewHolder.obtainView<View>(R.id.tvRecognizeState).letGone()
            }
            "3" -> {
                // "3" keeps the status line visible with the unrecognized text, over a static
                // link.
                viewHolder.obtainView<View>(R.id.webLinkUnRecognize).letVisible()
                viewHolder.obtainView<View>(R.id.webLinkRecognize).letGone()
                viewHolder.obtainView<View>(R.id.tvRecognizeState).letVisible()
                (viewHolder.obtainView<View>(R.id.tvRecognizeState) as TextView).text = CornerStone.getContext().resources.getString(R.string.c_ct_un_recognize_web_link)
                viewHolder.obtainView<View>(R.id.tvLink).letGone()
                viewHolder.obtainView<View>(R.id.tvLinkEnd).letVisible()
                (viewHolder.obtainView<View>(R.id.tvLink) as ShimmerTextViewPro).stop()
            }
            else -> {
            }
        }
    }

    /**
     * 更新本地消息状态
     */
    private fun updateMessageLinkState(message: ImMessage, jsonMsg: JsonMsg, state: String) {
        jsonMsg.putExt("linkState", state)
        // The given JsonMsg becomes the message content before saving, which is how
        // getWebLinkDetail swaps in the server's model.
        message.chatMessage.msgContent = jsonMsg
        val conversation = ChatManager.getInstance().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt))
        conversation?.updateMessage(message)
        // 延迟刷新该条消息
        LightExecutor.ui(300) {
            // The refresh is posted 300 ms later on the UI executor.
            MartianEvent.post(SingleRefreshChatEvent(message.msgId))
        }
    }

    /**
     * Sent and received rows bind identically; only their layouts differ.
     */
    override fun bindReceiveView(vh: ReceiveViewHolder, data: ImMessage, position: Int, payloads: List<Any>) {
        bind(vh, data)
    }

    override fun bindSendView(vh: SendViewHolder, data: ImMessage, position: Int, payloads: List<Any>) {
        bind(vh, data)
    }

    override fun getReceiveContentLayout(): Int {
        return R.layout.c_ct_item_chat_message_web_link_receive
    }

    override fun getSendContentLayout(): Int {
        return R.layout.c_ct_item_chat_message_web_link_send
    }

    /**
     * 点击事件
     */
    @SuppressLint("CheckResult")
    override fun onBubbleClick(view: View?, message: ImMessage, position: Int): Boolean {
        val jsonMsg = message.chatMessage.msgContent as JsonMsg
        if (TextUtils.isEmpty(jsonMsg.content)) return true
        val model: WebLinkModel = GsonUtils.jsonToEntity(jsonMsg.content, WebLinkModel::class.java) ?: return true
        if (TextUtils.isEmpty(model.externalLink)) return true
        // 链接中不含中文时才处理点击
        if (!PattenUtils.haveChinese(model.externalLink!!)) {
            GroupUtil.checkWebLinkClick(model.externalLink!!)
        }
        // The click is always reported as handled, even when nothing was opened or the content
        // could not be parsed.
        return true
    }
}
