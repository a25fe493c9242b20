/*
 * Renders a group chat message that carries a web link, and moves that link through a string state
 * machine stored in the message's dataMap under "linkState". Binding reads the "webLink" JSON and
 * shows the views for the current state. For unresolved states it also schedules delayed work: a
 * server lookup that moves the message to "1" (card) or "3" (failed), a move from "3" to "2", or a
 * direct move to "4" when the pattern check rejects the link. Each change is saved to the
 * conversation and redraws the row through the adapter after 300 ms. The updated message is sent
 * through the group manager for "1", "2" and "4", but not for "3".
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.chat.bean.WebLinkModel
import cn.syvefen.android.chat.utils.PattenUtils
import cn.syvefen.android.chat.view.ShimmerTextViewPro
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.utils.ClashClickMovementMethod
import cn.syvefen.android.component.utils.ClickSpan
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class GroupChatWebLinkProvider : BaseMsgProvider() {

    override val itemViewType: Int = 18

    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_item_chat_message_web_link_receive
    }

    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_item_chat_message_web_link_send
    }

    /**
     * Entries without message data get only the base binding from super.
     */
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val msg = item.data?:return
        bind(helper, msg)
    }

    private fun bind(helper: BaseViewHolder, msg: ImMessage) {
        // The message id is kept as a view tag so that delayed callbacks in changeMsgState can
        // tell whether this holder still shows the same message.
        helper.itemView.setTag(R.id.tvLink, msg.msgId)
        // A missing, empty or unparsable webLink JSON, or one without externalLink, returns before
        // any link view is touched, so the views keep whatever an earlier binding set.
        val webLink = msg.groupMsg.dataMap["webLink"]
        if (webLink.isNullOrEmpty()) {
            return
        }
        val webLinkModel = GsonUtils.jsonToEntity(webLink, WebLinkModel::class.java) ?: return
        val externalLink = webLinkModel.externalLink
        if (externalLink.isNullOrEmpty()) {
            return
        }
        val linkState = msg.groupMsg.dataMap["linkState"]
        // A missing state counts as "0", unresolved. For example, a new message whose link passes
        // recognizeWebLink gets the shimmer and, one second later, the server lookup. A link that
        // fails the check is shown as static text and moved to "4" one second later.
        if (null == linkState || linkState == "0") {
            val canPlay = PattenUtils.recognizeWebLink(webLinkModel.externalLink!!)
            setWebLinkViewState(helper, "0", canPlay = canPlay)
            if (canPlay) {
                // Both branches wait 1000 ms before acting; a holder rebound to another message by
                // then keeps its view.
                LightExecutor.ui(1000L) {
                    getWebLinkDetail(msg, webLinkModel)
                }
            } else {
                LightExecutor.ui(1000L) {
                    changeMsgState(helper, msg, "4")
                }
            }
        } else {
            when (linkState) {
                "1" -> {
                    setWebLinkViewState(helper, linkState)
                    helper.setText(R.id.title, webLinkModel.title)
                    helper.setText(R.id.desc, webLinkModel.desc)
                    helper.setText(R.id.label, webLinkModel.externalLink)
                    val def = R.drawable.c_ct_icon_web_link_default
                    // Glide is given the application context, so the load is not bound to the
                    // screen's lifecycle. The default icon shows while loading and on error.
                    Glide.with(CornerStone.getContext())
                            .load(webLinkModel.picture)
                            .error(def)
                            .placeholder(def)
                            .into(helper.getView<ImageView>(R.id.image))
                }
                "2" -> {
                    setWebLinkViewState(helper, linkState)
                }
                "3" -> {
                    setWebLinkViewState(helper, "3")
                    LightExecutor.ui(1000L) {
                        changeMsgState(helper, msg, "2")
                    }
                }
                "4" -> {
                    setWebLinkViewState(helper, linkState)
                }
            }
        }

        // Only state "4" gets clickable spans on the link. Every other state shows the same text
        // in one color with no click handling.
        if (linkState == "4") {
            helper.getView<EmojiTextView>(R.id.tvLinkEnd).setOnTouchListener(ClashClickMovementMethod.newInstance())
            val spannableWebPro = getSpannableWebPro(webLinkModel.externalLink!!, "#095C98")
            helper.getView<ShimmerTextViewPro>(R.id.tvLink).text = spannableWebPro
            helper.getView<EmojiTextView>(R.id.tvLinkEnd).text = spannableWebPro
        } else {
            val spannableString = SpannableStringBuilder(webLinkModel.externalLink!!)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#095C98"))
            // The span covers the full length, so the whole link is colored; with
            // EXCLUSIVE_EXCLUSIVE, text inserted at either end would not take the color.
            spannableString.setSpan(colorSpan, 0, webLinkModel.externalLink!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.getView<ShimmerTextViewPro>(R.id.tvLink).text = spannableString
            helper.getView<EmojiTextView>(R.id.tvLinkEnd).text = spannableString
        }
    }

    /**
     * Applies a new state to the row only if the row is still bound to msg, saves the state, and
     * sends the updated message to the group.
     */
    private fun changeMsgState(helper: BaseViewHolder, msg: ImMessage, state: String) {
        // A holder rebound to another message keeps its view; the state is still stored and sent.
        if (helper.itemView.getTag(R.id.tvLink) == msg.msgId) setWebLinkViewState(helper, state)
        updateMessageLinkState(msg, state)
        msg.groupMsg.dataMap["linkState"] = state
        ImManager.getInstance().groupManager.sendMessage(msg)
    }

    /**
     * Each match from getMatchPosList becomes a click span drawn in tagColor, and a click passes
     * that match's link to GroupUtil.checkWebLinkClick. Any exception while building, such as a
     * span range outside the text, returns the plain text with no spans.
     */
    private fun getSpannableWebPro(newContent: String, tagColor:String): SpannableStringBuilder {
        return runCatching {
            val msgSpan = SpannableStringBuilder(newContent)
            val pairs = PattenUtils.getMatchPosList(newContent)
            for (i in pairs.indices) {
                msgSpan.setSpan(object : ClickSpan() {
                    override fun onClick(widget: View) {
                        // Any exception thrown while handling the click is caught and dropped.
                        runCatching {
                            val link = pairs[i].link
                            if (link != null) {
                                GroupUtil.checkWebLinkClick(link)
                            }
                        }
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor(tagColor)
                    }
                }, pairs[i].start, pairs[i].end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            msgSpan
        }.getOrDefault(SpannableStringBuilder(newContent))
    }

    /**
     * Asks the server to recognize the link. The state moves to "1" only when the reply has
     * functionSwitch on and a non-empty title. Any other reply, or a network error, gives "3".
     */
    private fun getWebLinkDetail(message: ImMessage, webLinkModel: WebLinkModel) {
        val externalLink = webLinkModel.externalLink
        if (externalLink.isNullOrEmpty()) {
            return
        }
        ChatUserService.recognizeLink(webLinkModel.externalLink!!, object : SimpleHttpCallback<WebLinkModel>() {
            override fun onError(code: Int, msg: String) {
                setLinkFailedState(message)
            }

            override fun onNext(linkModel: WebLinkModel) {
                if (linkModel.functionSwitch && !TextUtils.isEmpty(linkModel.title)) {
                    // The server's model replaces the stored webLink JSON, so the next bind in
                    // state "1" shows its title, desc and picture.
                    message.groupMsg.dataMap["webLink"] = GsonTool.entityToJson(linkModel)
                    updateMessageLinkState(message, "1")
                    message.groupMsg.dataMap["linkState"] = "1"
                    ImManager.getInstance().groupManager.sendMessage(message)
                    // Records a card exposure with CardStyle "0" for success; setLinkFailedState
                    // records "1" for failure.
                    PlatformUBTRecorder.onExposureEvent("ChatDetail_ExternalUrl", "CardStyle", "0", "ChatType", "1")
                } else {
                    setLinkFailedState(message)
                }
            }

        })
    }

    /**
     * Marks the message as failed ("3") on this device only. Unlike the other transitions, the
     * message is not sent to the group.
     */
    private fun setLinkFailedState(message: ImMessage) {
        message.groupMsg.dataMap["linkState"] = "3"
        val conversation = ChatManager.getInstance().getConversation(message.from)
        conversation?.updateMessage(message)
        // After 300 ms the row with this msgId is looked up and redrawn, so the next bind shows
        // the failure and starts the one-second move to "2".
        LightExecutor.ui(300L) {
            val adapter = getAdapter();
            val index = adapter?.data?.indexOfFirst {
                message.msgId == it.data?.msgId
            };
            if (index != null) {
                getAdapter()?.notifyItemChanged(index)
            };
        }
        PlatformUBTRecorder.onExposureEvent("ChatDetail_ExternalUrl", "CardStyle", "1", "ChatType", "1")
    }

    /**
     * Shows the views for one state. canPlay matters only for "0": true animates the shimmer on
     * tvLink, and false shows the static tvLinkEnd instead. States "2" and "4" give the same views
     * (unrecognized block, static link, no state text), while "3" also shows the failure string.
     */
    private fun setWebLinkViewState(viewHolder: BaseViewHolder, type: String, canPlay: Boolean? = true) {
        when (type) {
            "0" -> {
                letVisible(viewHolder.getView(R.id.webLinkUnRecognize))
                letGone(viewHolder.getView(R.id.webLinkRecognize))
                letVisible(viewHolder.getView(R.id.tvRecognizeState))
                viewHolder.getView<TextView>(R.id.tvRecognizeState).text = CornerStone.getContext().resources.getString(R.string.c_ct_recognize_web_linking)
                letVisible(viewHolder.getView(R.id.tvLink))
                letInvisible(viewHolder.getView(R.id.tvLinkEnd))

                if (canPlay == true) {
                    viewHolder.getView<ShimmerTextViewPro>(R.id.tvLink).play();
                } else {
                    letGone(viewHolder.getView(R.id.tvLink))
                    letVisible(viewHolder.getView(R.id.tvLinkEnd))
                }
            }
            "1" -> {
                letGone(viewHolder.getView(R.id.webLinkUnRecognize))
                letVisible(viewHolder.getView(R.id.webLinkRecognize))
            }
            "2" -> {
                letVisible(viewHolder.getView(R.id.webLinkUnRecognize))
                letGone(viewHolder.getView(R.id.webLinkRecognize))
                letGone(viewHolder.getView(R.id.tvLink))
                letVisible(viewHolder.getView(R.id.tvLinkEnd))
                viewHolder.getView<ShimmerTextViewPro>(R.id.tvLink).stop();
                viewHolder.getView<TextView>(R.id.tvRecognizeState).text = CornerStone.getContext().resources.getString(R.string.c_ct_recognize_web_linking)
                letGone(viewHolder.getView(R.id.tvRecognizeState))
            }
            "3" -> {
                letVisible(viewHolder.getView(R.id.webLinkUnRecognize))
                letGone(viewHolder.getView(R.id.webLinkRecognize))
                letVisible(viewHolder.getView(R.id.tvRecognizeState))
                viewHolder.getView<TextView>(R.id.tvRecognizeState).text = CornerStone.getContext().resources.getString(R.string.c_ct_un_recognize_web_link)
                letGone(viewHolder.getView(R.id.tvLink))
                letVisible(viewHolder.getView(R.id.tvLinkEnd))
                viewHolder.getView<ShimmerTextViewPro>(R.id.tvLink).stop()
            }
            "4" -> {
                letVisible(viewHolder.getView(R.id.webLinkUnRecognize))
                letGone(viewHolder.getView(R.id.webLinkRecognize))
                letGone(viewHolder.getView(R.id.tvLink))
                letVisible(viewHolder.getView(R.id.tvLinkEnd))
                viewHolder.getView<ShimmerTextViewPro>(R.id.tvLink).stop()
                viewHolder.getView<TextView>(R.id.tvRecognizeState).text = CornerStone.getContext().resources.getString(R.string.c_ct_recognize_web_linking)
                letGone(viewHolder.getView(R.id.tvRecognizeState))
            }
        }
    }


    /**
     * Writes the state into dataMap and saves the message in the conversation found by its sender.
     * It redraws the message's row after 300 ms and does not send the message.
     */
    private fun updateMessageLinkState(message: ImMessage, state: String) {
        message.groupMsg.dataMap["linkState"] = state
        val conversation = ChatManager.getInstance().getConversation(message.from)
        conversation?.updateMessage(message)
        LightExecutor.ui(300L) {
            val index = getAdapter()?.data?.indexOfFirst {
                message.msgId == it.data?.msgId
            };
            if (index != null) {
                getAdapter()?.notifyItemChanged(index)
            };
        }
    }
}
