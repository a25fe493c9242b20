/*
 * Renders a chat row from a JSON message by parsing its content into a RingChatMsgBean and filling
 * the cached views from its payload. bindView1 hands each bind to bind(), and the ViewHolder
 * caches the looked-up views. bind() shows the image only when the payload has an image URL. It
 * then uses styleType to choose between a row where a tap anywhere navigates and a row with
 * buttons.
 */
package cn.syvefen.android.component.chat.widget

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.RingChatMsgBean
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.utils.ext.visiable
import cn.syvefen.lib_input.view.AbsScreenshotItem
import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform

class RowFriendMomentWidget: AbsChatSingleItem<RowFriendMomentWidget.ViewHolder>() {

    @SuppressLint("CheckResult")
    private fun bind(message: ImMessage, holder: ViewHolder) {
        // A message without chatMessage returns before any view is touched, so a recycled holder
        // keeps what its previous binding set.
        message.chatMessage ?: return
        // An unchecked cast: if the content is not a JsonMsg, this throws ClassCastException
        // instead of returning.
        val jsonMsg = message.chatMessage.msgContent as JsonMsg
        if (TextUtils.isEmpty(jsonMsg.content)) return
        val ringChatMsgBean = GsonUtils.jsonToEntity(jsonMsg.content, RingChatMsgBean::class.java)
        holder.tv_msg_content.text = ringChatMsgBean.payload?.content
        holder.tv_content.text = ringChatMsgBean.payload?.title
        if (ringChatMsgBean.payload?.imgUrl != null) {
            holder.iv_dundun.visiable()
            // The image is shown first and then loaded with rounded corners.
            Glide.with(holder.iv_dundun).load(ringChatMsgBean.payload?.imgUrl).transform(GlideRoundTransform(8))
                    .into(holder.iv_dundun)
        } else {
            // Clearing the Glide request stops an earlier load for this recycled view from landing
            // after the view is hidden.
            Glide.with(holder.iv_dundun).clear(holder.iv_dundun)
            holder.iv_dundun.visibility = View.GONE
        }
        // Style "0" (or none): whole row jumps; otherwise show the reply/install buttons
        if (ringChatMsgBean.styleType == "0" || ringChatMsgBean.styleType == null) {
            holder.ll_go_container.visibility = View.GONE
            // The listener captures this binding's bean, so it opens the jumpUrl parsed here, even
            // when that is null.
            holder.row_container.setOnClickListener {
                RingRouter.instance()
                        .build(ringChatMsgBean.payload?.jumpUrl)
                        .navigate()
            }
        } else {
            holder.ll_go_container.visibility = View.VISIBLE
            // The row listener is removed so that a holder reused from a style "0" row no longer
            // navigates on a tap anywhere in the row.
            holder.row_container.setOnClickListener(null)
            holder.tv_go_reply.text = ringChatMsgBean.payload?.btn2Text
            holder.tv_go_reply.setOnClickListener {
                RingRouter.instance()
                        .build(ringChatMsgBean.payload?.btn2JumpUrl)
                        .navigate()
            }
            holder.tv_go_install.text = "如何安装"
        }
    }


    override fun getSingleItemLayout(): Int {
        return R.layout.c_ct_view_msg_friend_moment_widget
    }

    override fun bindView1(viewHolder: ViewHolder, data: ImMessage, i: Int, payloads: List<Any>) {
        bind(data, viewHolder)
    }

    override fun onCreateViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Each view is looked up once, when the holder is built.
     */
    class ViewHolder(itemView: View): AbsScreenshotItem.ViewHolder(itemView) {
        var row_container: View = obtainView(R.id.row_container)
        var tv_msg_content: TextView = obtainView(R.id.tv_msg_content)
        var tv_content: TextView = obtainView(R.id.tv_content)
        var ll_go_container: View = obtainView(R.id.ll_go_container)
        var tv_go_reply: TextView = obtainView(R.id.tv_go_reply)
        var tv_go_install: TextView = obtainView(R.id.tv_go_install)
        var iv_dundun: ImageView = obtainView(R.id.iv_dundun)
    }
}
