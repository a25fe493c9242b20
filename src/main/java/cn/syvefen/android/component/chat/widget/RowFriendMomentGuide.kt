/*
 * Shows a friend-moment guide card from a chat message. bind accepts only msgType 35 whose JSON
 * messageType is "widgets_friend_moment_guide" and whose content parses into ChatFriendMomentBean.
 * It then fills the icon, title and content, and routes a tap to the payload's jumpUrl. Any failed
 * check falls back to defaultInit, which restores the layout texts and routes to the publish page.
 * The ViewHolder keeps the layout's own texts so recycled rows can restore them.
 */
package cn.syvefen.android.component.chat.widget

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.ChatFriendMomentBean
import cn.syvefen.android.lib.common.utils.FastClickUtil
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib_input.view.AbsScreenshotItem
import com.bumptech.glide.Glide

class RowFriendMomentGuide : AbsChatSingleItem<RowFriendMomentGuide.ViewHolder>(){

    class ViewHolder constructor(itemView: View) : AbsScreenshotItem.ViewHolder(itemView){
        var row_container: View = obtainView(R.id.row_container)
        /**
         * Read when the holder is created, before any bind writes to the view, so this holds the
         * layout's built-in text.
         */
        val defaultTitle: CharSequence? = itemView.findViewById<TextView>(R.id.tv_title)?.text
        val defaultContent: CharSequence? = itemView.findViewById<TextView>(R.id.tv_content)?.text
    }
    override fun onCreateViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }
    override fun getSingleItemLayout(): Int {
        return R.layout.c_ct_view_msg_friend_moment
    }



    override fun bindView1(viewHolder: ViewHolder, data: ImMessage, position: Int, payloads: List<Any>) {


        bind(data,viewHolder)


    }

    @SuppressLint("CheckResult")
    private fun bind(message: ImMessage,holder: ViewHolder) {
        val iMessage=message.chatMessage
        // A null chat message or any type other than 35 shows the default card.
        if(!(iMessage!=null && iMessage.msgType==35)){
            defaultInit(holder)
            return
        }

        val msgContent: JsonMsg? =message.chatMessage.msgContent as JsonMsg?
        if (msgContent==null || msgContent.messageType!="widgets_friend_moment_guide") { //消息messageType不正确或者消息内容为空
            defaultInit(holder)
            return
        }
        // A null result from parsing the JSON content falls back to the default card.
        val bean: ChatFriendMomentBean? =GsonTool.jsonToEntity(msgContent.content, ChatFriendMomentBean::class.java)
        if (bean == null) { //消息内容解析失败
            defaultInit(holder)
            return
        }


        val image = holder.itemView.findViewById<ImageView>(R.id.img)
        if(image!=null){
            // The icon comes from the payload; the image view is skipped if the layout lacks it.
            Glide.with(image).load(bean.payload?.icon).into(image)
        }

        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_title)
        if(tvTitle!=null){
            // An empty title or content shows the text from the layout.
            if(!TextUtils.isEmpty(bean.payload?.title)){
                tvTitle.text=bean.payload?.title
            } else {
                tvTitle.text=holder.defaultTitle
            }
        }

        val tvcontent = holder.itemView.findViewById<TextView>(R.id.tv_content)
        if(tvcontent!=null){
            if(!TextUtils.isEmpty(bean.payload?.content)){
                tvcontent.text=bean.payload?.content
            } else {
                tvcontent.text=holder.defaultContent
            }
        }

        // Rapid repeat taps are dropped by FastClickUtil. An empty jumpUrl makes the tap do
        // nothing rather than fall back to the publish route.
        holder.row_container.setOnClickListener{
            if (!FastClickUtil.canClick()) {
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(bean.payload?.jumpUrl)){
                return@setOnClickListener
            }
            RingRouter.instance().build(bean.payload?.jumpUrl).navigate()

        }


    }

    private fun defaultInit(holder: ViewHolder){

        // Restoring the saved texts undoes whatever a previous bind wrote into this recycled
        // holder.
        holder.itemView.findViewById<TextView>(R.id.tv_title)?.text=holder.defaultTitle
        holder.itemView.findViewById<TextView>(R.id.tv_content)?.text=holder.defaultContent
        holder.row_container.setOnClickListener{
            // This listener replaces any jumpUrl listener left by an earlier bind and always opens
            // the publish route with source "2".
            RingRouter.instance().build("/friendMoment/publish").withString("source","2").navigate()
        }

    }

}
