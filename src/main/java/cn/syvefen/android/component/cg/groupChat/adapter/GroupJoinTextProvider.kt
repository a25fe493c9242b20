/*
 * Shows a fixed notice of a new group join request, with a handle button that opens the group's
 * apply list.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.view.View
import android.widget.TextView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupJoinTextProvider: BaseSystemProvider() {
    override val layoutId: Int get() = R.layout.c_ct_item_join_group_chat

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data
        // Without data or groupMsg the row is not filled, and the handle button is neither made
        // visible nor given a listener.
        if (data?.groupMsg == null){
            return
        }
        val textView = helper.getView<TextView>(R.id.text)
        val tv_handle = helper.getView<TextView>(R.id.tv_handle)
        textView.text = "您有一条新的加群申请"
        tv_handle.visibility = View.VISIBLE
        tv_handle.setOnClickListener {
            // The listener captures this row's message, so the tap uses the group id that was
            // bound here, passed as a Long under group_id.
            RingRouter.instance().build("/im/GroupApplyListActivity").withLong("group_id", data.groupMsg.groupId.toLong()).navigate()
        }
    }

    //  群加入提示
    override val itemViewType: Int get() = 1021
}
