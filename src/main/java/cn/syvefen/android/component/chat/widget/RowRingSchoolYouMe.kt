/*
 * Binds a single-layout chat row from the "payload" object of a JSON message, filling a title, a
 * content text and an icon image, and makes the title open a fixed web route through RingRouter.
 * bindView1 forwards straight to bindData. Each view is written only when its key is present, so
 * an absent key leaves that view as it was. Any failure while parsing or binding is caught and
 * dropped, leaving the row partly bound.
 */
package cn.syvefen.android.component.chat.widget

import android.view.View
import android.widget.TextView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.chat.R
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib_input.view.AbsScreenshotItem
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide

class RowRingSchoolYouMe : AbsChatSingleItem<RowRingSchoolYouMe.ViewHolder>() {

    private fun bindData(viewHolder: ViewHolder?, data: ImMessage?) {
        if (data == null) {
            return
        }
        val chatMessage = data.chatMessage ?: return
        val jsonMsg = chatMessage.msgContent as? JsonMsg
        try {
            // A missing "payload" key makes o null, so the next call throws and the catch below
            // ends binding.
            val o = JSON.parseObject(jsonMsg?.content).getJSONObject("payload")
            // A key that is present with a null value writes an empty string.
            if (o.containsKey("title")) {
                val string = o.getString("title")
                (viewHolder?.obtainView<TextView>(R.id.tvTitle) as TextView).text = string ?: ""
            }
            if (o.containsKey("content")) {
                val string = o.getString("content")
                (viewHolder?.obtainView<TextView>(R.id.tvContent) as TextView).text = string ?: ""
            }
            if (o.containsKey("icon")) {
                val string = o.getString("icon")
                viewHolder?.obtainImageView(R.id.ivAvatar)?.let {
                    Glide.with(context)
                        .load(string)
                        .fitCenter()
                        .into(it)
                }
            }

            // The title gets this listener on every bind, even when the payload has no "title"
            // key.
            viewHolder?.obtainView<TextView>(R.id.tvTitle)?.setOnClickListener {
                RingRouter.instance().build("https://app.host.example/webview/#/school/home").navigate()
            }
        } catch (e: Throwable) {
        }
    }

    override fun getSingleItemLayout(): Int {
        return R.layout.c_ct_layout_row_school_item
    }

    override fun bindView1(h: ViewHolder, data: ImMessage, position: Int, payloads: MutableList<Any>) {
        bindData(h, data)
    }

    /**
     * itemView is asserted non-null here.
     */
    override fun onCreateViewHolder(itemView: View?): ViewHolder = ViewHolder(itemView!!)
    class ViewHolder(itemView: View) : AbsScreenshotItem.ViewHolder(itemView)
}
