/*
 * Shows the IM messages kept by GroupChatDbManager's debug store, and lets the user wipe them.
 * initView attaches an IMAdapter to the RecyclerView, loads the stored records into it, and wires
 * the clear button. That button empties both the database records and the adapter's in-memory
 * list. IMAdapter renders each ImMessage as one styled text block: a coloured header with the
 * group id and server time, then type, text, sender and both maps.
 */
package cn.syvefen.android.component.cg.groupChat.debug

import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.imlib.msg.ImMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Date

/**
 * im 消息记录
 */
@Router(path = "chat/group_chat_im_record")
class GroupChatIMRecord: BaseKotlinActivity() {

    override fun getLayoutId(): Int {
        return R.layout.c_ct_group_chat_im_record
    }

    override fun initView() {
        val adapter = IMAdapter()
        findViewById<RecyclerView>(R.id.im_record).adapter = adapter
        adapter.setList(GroupChatDbManager.getImInfoForDebug())
        findViewById<TextView>(R.id.clear).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() >= 500) {
                GroupChatDbManager.clearImDebugInfos()
                // Clearing the database alone would leave the old rows on screen, so the adapter's
                // list is emptied and fully refreshed too.
                adapter.data.clear()
                adapter.notifyDataSetChanged()
            }
            it.setLastClickTime(currentTimeMillis)
        }
    }

    class IMAdapter : BaseQuickAdapter<ImMessage, BaseViewHolder>(R.layout.c_ct_im_record_item, null) {

        override fun convert(holder: BaseViewHolder, item: ImMessage) {
            val builder = SpannableStringBuilder()
            builder.append("消息类型--> ${item.groupMsg.type}\n")
            builder.append("消息文本--> ${item.groupMsg.text}\n")
            builder.append("消息From--> ${item.groupMsg.userId}\n")
            builder.append("userInfoMap-->  ")
            // Each entry is appended as "key : value" followed by two spaces. An empty map leaves
            // only the label.
            item.groupMsg.userInfoMap.entries.forEach {
                builder.append("${it.key} : ${it.value}  ")
            }
            builder.append("\n")
            builder.append("dataMap-->")
            item.groupMsg.dataMap.entries.forEach {
                builder.append("${it.key} : ${it.value}  ")
            }
            val time = DateUtil.date2HHmmss(Date(item.serverTime))
            // The foreground colour is applied only to the header span appended just before it.
            // The builder text that follows keeps the default style.
            holder.setText(R.id.text_record,
                SpanUtils.with(holder.getView<TextView>(R.id.text_record))
                    .append("群id-->${item.groupMsg.groupId}  消息时间-->$time")
                    .setForegroundColor(-65536)
                    .append("\n")
                    .append(builder)
                    .create()
            )
        }

    }
}
