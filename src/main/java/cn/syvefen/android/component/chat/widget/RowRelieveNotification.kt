/*
 * Shows a notification card that looks the same for sent and received messages. It is built from
 * the JSON body parsed into a RelieveNewMsgBean and shows an icon, the content text and a link
 * caption. Each bind wraps the incoming holder in a new local ViewHolder that looks up the three
 * views. Tapping the bubble opens the bean's linkUrl through the router when one is present.
 */
package cn.syvefen.android.component.chat.widget

import android.view.View
import android.widget.TextView

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.RelieveNewMsgBean
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib_input.view.AbsScreenshotItem

class RowRelieveNotification(messageType: Int, toUser: ImUserBean, listener: AbsChatDualItem.OnRowChatItemClickListener) : SimpleRowChatDualLayoutItem(messageType, toUser, listener) {

    override fun getReceiveContentLayout(): Int = R.layout.c_ct_row_relieve_notification

    override fun bindReceiveView(holder: AbsChatDualItem.ReceiveViewHolder?, message: ImMessage?, position: Int, payloads: MutableList<Any>?) {
        // A new ViewHolder is built on each bind, so the three view lookups repeat every time; a
        // null holder skips binding.
        bind(message, holder?.let { ViewHolder(holder) })
    }

    override fun getSendContentLayout(): Int = R.layout.c_ct_row_relieve_notification

    override fun bindSendView(holder: AbsChatDualItem.SendViewHolder?, message: ImMessage?, position: Int, payloads: MutableList<Any>?) {
        bind(message, holder?.let { ViewHolder(holder) })
    }


    class ViewHolder(viewHolder: EasyViewHolder) : AbsScreenshotItem.ViewHolder(viewHolder.itemView) {

        val ivIcon: MateImageView = obtainView(R.id.iv_icon)

        val tvContent: TextView = obtainView(R.id.tv_content)

        val tvTips: TextView = obtainView(R.id.tv_tips)
    }

    /**
     * Returns without touching the views when the holder, message or parsed bean is null; the cast
     * assumes a JsonMsg body.
     */
    private fun bind(imMessage: ImMessage?, holder: ViewHolder?) {
        holder ?: return
        imMessage ?: return

        val chatMessage = imMessage.chatMessage
        val messageContent = chatMessage?.msgContent as JsonMsg?

        GsonTool.jsonToEntity(messageContent?.content, RelieveNewMsgBean::class.java)?.let { bean ->
            messageContent?.let {
                holder.ivIcon.load(bean.imageUrl)
                holder.tvContent.text = bean.content
                holder.tvTips.text = bean.linkText

            }
        }
    }

    /**
     * The message is parsed again on click. A null or empty linkUrl, or a failed parse, navigates
     * nowhere, and true is returned in every case.
     */
    override fun onBubbleClick(view: View?, message: ImMessage?, position: Int): Boolean {
        GsonTool.jsonToEntity((message?.chatMessage?.msgContent as JsonMsg?)?.content, RelieveNewMsgBean::class.java)?.linkUrl?.let { url ->
                url.takeIf { it.isNotEmpty() }?.let { RingRouter.instance().build(url).navigate() }
            } ?: return true

        return true
    }
}
