/*
 * Binds group rows whose whole layout is GroupClassifyExposeView2, built in code rather than
 * inflated. A full bind hands the bean and adapter position to the view and, if an event key is
 * set, reports the group id. A bind with payloads only refreshes the view's button.
 */
package cn.syvefen.android.chatroom.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.utils.GroupChatEventUtil
import cn.syvefen.android.chatroom.view.GroupClassifyExposeView2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The layout id 0 is never inflated because createBaseViewHolder builds the view itself.
 */
class GroupClassifyAdapter2 : BaseQuickAdapter<GroupClassifyDetailBean, BaseViewHolder>(0), LoadMoreModule {

    private var eventKey = ""

    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
        // Uses the attached RecyclerView's context, so holders can only be created after the
        // adapter is attached; parent and layoutResId are ignored.
        return super.createBaseViewHolder(GroupClassifyExposeView2(recyclerView.context))
    }

    fun setEventKey(eventKey: String) {
        this.eventKey = eventKey
    }

    override fun convert(
        helper: BaseViewHolder,
        item: GroupClassifyDetailBean,
        payloads: List<Any>
    ) {
        // An empty payload list means a full bind. Any payload skips bindData and the event report
        // and only updates the button.
        if (payloads.isEmpty()) {
            convert(helper, item)
        } else {
            val itemView = helper.itemView as GroupClassifyExposeView2
            itemView.refreshBtn(item)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: GroupClassifyDetailBean) {
        val itemView = holder.itemView as GroupClassifyExposeView2
        itemView.bindData(item, holder.bindingAdapterPosition)

        if (!TextUtils.isEmpty(eventKey)) {
            item.groupId?.let {
                GroupChatEventUtil.doDataEvent(eventKey, it.toLong())
            }
        }

    }


}
