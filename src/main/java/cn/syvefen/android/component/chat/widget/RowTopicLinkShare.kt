/*
 * Renders a chat row that shows a shared link card, and uses the same layout and binding for sent
 * and received messages. bindView gets a JsonMsg from one of two places: the parsed "link" JSON of
 * a message whose msgType is 10, or the chat message content. It then fills three text fields,
 * loads two images with Glide and sets a click listener that routes through RingRouter.
 */
package cn.syvefen.android.component.chat.widget

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import com.bumptech.glide.Glide
import org.json.JSONObject

class RowTopicLinkShare(
    type: Int,
    toUser: ImUserBean,
    listener: AbsChatDualItem.OnRowChatItemClickListener,
) : SimpleRowChatDualLayoutItem(type, toUser, listener) {

    private fun bindView(holder: AbsChatDualItem.ViewHolder?, message: ImMessage?) {
        // Group messages carry the shared link as a JSON string under "link" in the data map
        val msgContent: JsonMsg? = if (message?.msgType == 10) {
            // If "link" is missing, JSONObject("") throws and getOrNull yields null. Every text
            // field then shows an empty string and both images load null.
            kotlin.runCatching {
                val json = JSONObject(message.groupMsg?.dataMap?.get("link") ?: "")
                JsonMsg(json.optString("messageType"), json.optString("content"), json.optString("notice"))
            }.getOrNull()
        } else {
            // Content that is not a JsonMsg casts to null and takes the same empty fallback.
            message?.chatMessage?.msgContent as? JsonMsg
        }
        val title  = msgContent?.getExt("title") as?String?:""
        val content  = msgContent?.getExt("content") as?String?:""
        val subTitle  = msgContent?.getExt("subTitle") as?String?:""
        val icon  = msgContent?.getExt("icon") as?String
        var thumbImage  = msgContent?.getExt("thumbImage") as?String
        // "thumb" is read only when "thumbImage" is absent or empty.
        if(TextUtils.isEmpty(thumbImage)){
            thumbImage  = msgContent?.getExt("thumb") as?String
        }
        val url  = msgContent?.getExt("url") as?String?:""
        val ringUrl  = msgContent?.getExt("ringUrl") as?String?:""
        holder?.setText(R.id.topic_title, title)
        holder?.setText(R.id.topic_content, content)
        holder?.setText(R.id.share_topic_name, subTitle)
        holder?.obtainImageView(R.id.topic_icon)?.let {
            Glide.with(context).load(icon).fitCenter().into(it)
        }
        holder?.obtainImageView(R.id.topic_img)?.let {
            Glide.with(context).load(thumbImage).centerCrop().into(it)
        }

        // Binding sets the listener again each time, so a recycled row navigates to its current
        // message. ringUrl takes priority over url, and when both are empty a tap does nothing.
        holder?.container?.findViewById<ConstraintLayout>(R.id.root_view)?.setOnClickListener {
            if (!TextUtils.isEmpty(ringUrl)) {
                RingRouter.instance().build(ringUrl).navigate()
            } else if (!TextUtils.isEmpty(url)) {
                RingRouter.instance().build(url).navigate()
            }
        }
    }

    override fun bindReceiveView(
        holder: AbsChatDualItem.ReceiveViewHolder?, message: ImMessage?, position: Int, list: List<Any?>?,
    ) = bindView(holder, message)

    override fun bindSendView(
        holder: AbsChatDualItem.SendViewHolder?, message: ImMessage?, position: Int, list: List<Any?>?,
    ) = bindView(holder, message)

    /**
     * Both directions share this layout, so bindView's view IDs resolve for either holder.
     */
    override fun getReceiveContentLayout(): Int = R.layout.c_ct_row_chat_message_topic_share
    override fun getSendContentLayout(): Int = R.layout.c_ct_row_chat_message_topic_share

    companion object {
        const val TAG = "TopicShare"
    }
}
