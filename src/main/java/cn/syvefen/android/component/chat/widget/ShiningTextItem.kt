/*
 * Renders a chat row, sent or received, that plays a Lottie animation whose JSON comes inside the
 * message, with the message's notice text put in place of a placeholder. Both bind hooks go
 * through one bind routine. It wraps the holder, clears any earlier animation, reads the
 * lottieJsonStr field from the content JSON, breaks the notice into lines of five characters and
 * plays the result.
 */
package cn.syvefen.android.component.chat.widget

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import com.airbnb.lottie.LottieAnimationView
import org.json.JSONObject

class ShiningTextItem(
    type: Int,
    toUser: ImUserBean?,
    listener: AbsChatDualItem.OnRowChatItemClickListener?
) : SimpleRowChatDualLayoutItem(type, toUser, listener) {

    class ViewHolder(vh: EasyViewHolder) : EasyViewHolder(vh.itemView) {
        var ivShining: LottieAnimationView = obtainView<LottieAnimationView>(R.id.iv_shining)
    }

    override fun getReceiveContentLayout(): Int {
        return R.layout.c_ct_item_chat_shining_text_receive
    }

    override fun getSendContentLayout(): Int {
        return R.layout.c_ct_item_chat_shining_text_send
    }

    override fun bindReceiveView(
        vh: AbsChatDualItem.ReceiveViewHolder,
        data: ImMessage,
        position: Int,
        payloads: List<Any>
    ) {
        bind(vh, data)
    }

    override fun bindSendView(
        vh: AbsChatDualItem.SendViewHolder,
        data: ImMessage,
        position: Int,
        payloads: List<Any>
    ) {
        bind(vh, data)
    }

    private fun bind(holder: EasyViewHolder, message: ImMessage) {
        val viewHolder = ViewHolder(holder)
        // Rows are reused, so the old animation and drawable are cleared first; the early return
        // below then leaves the view blank instead of showing a stale animation.
        viewHolder.ivShining.cancelAnimation()
        viewHolder.ivShining.setImageDrawable(null)
        // Assumes the message content is a JsonMsg; the cast throws for any other type.
        val content = message.chatMessage.msgContent as JsonMsg
        if (content.content.isNullOrEmpty()) {
            return
        }
        //使用方法：
        //1. 后台约定好字段：lottieJsonStr
        //2. 前端写好 json
        //3. json 文件中使用 ___PLACEHOLDER___ 代表需要替换的文本
        //4. 需要替换的文本使用：content.notice
        //5. 最大替换文本：15个字，每5个字自动折行
        val json = JSONObject(content.content.toString()).getString("lottieJsonStr")
        if (json.isNotEmpty() && !content.notice.isNullOrEmpty()) {
            val contentBuilder = StringBuilder()
            // "\\n" in Kotlin source is a backslash plus n, a JSON escape, because the text is
            // placed raw inside a JSON string literal; the two leading breaks push the notice down
            // two lines.
            contentBuilder.append("\\n")
            contentBuilder.append("\\n")
            // The first matching range wins and empty notices were filtered out above. Length
            // counts UTF-16 chars. A 7-char notice "abcdefg" gives \n\nabcde\nfg\n. A notice
            // longer than 15 matches no branch, so only the two leading breaks replace the
            // placeholder and the notice is dropped.
            when (content.notice.length) {
                in 0..5 -> {
                    contentBuilder.append(escapeJson(content.notice))
                    contentBuilder.append("\\n")
                }
                in 0..10 -> {
                    contentBuilder.append(escapeJson(content.notice.substring(0, 5)))
                    contentBuilder.append("\\n")
                    contentBuilder.append(escapeJson(content.notice.substring(5)))
                    contentBuilder.append("\\n")
                }
                in 0..15 -> {
                    contentBuilder.append(escapeJson(content.notice.substring(0, 5)))
                    contentBuilder.append("\\n")
                    contentBuilder.append(escapeJson(content.notice.substring(5, 10)))
                    contentBuilder.append("\\n")
                    // Unlike the shorter cases, no trailing break follows the last line here.
                    contentBuilder.append(escapeJson(content.notice.substring(10)))
                }
            }
            val lottieJsonStr = json.replace("___PLACEHOLDER___", contentBuilder.toString())
            // The cache key is the hash of the final JSON, so the same template with the same
            // notice gets the same key.
            viewHolder.ivShining.setAnimationFromJson(lottieJsonStr, lottieJsonStr.hashCode().toString())
            viewHolder.ivShining.playAnimation()
        }
    }

    /**
     * JSONObject.quote escapes quotes, backslashes and control characters and wraps the result in
     * quotes. Stripping the outer pair lets the text sit inside an existing JSON string, so he
     * said "hi" becomes he said \"hi\".
     */
    private fun escapeJson(text: String): String {
        val quoted = JSONObject.quote(text)
        return quoted.substring(1, quoted.length - 1)
    }
}
