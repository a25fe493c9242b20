/*
 * Shows group rows in GroupClassifyExposeView items and forwards their clicks and exposure to an
 * external IItemExposeCallBack. The source and callback set on the adapter are pushed into each
 * view on every bind. Exposure is reported both by the view and by onBindViewHolder, in each case
 * through the same external callback.
 */
package cn.syvefen.android.chatroom.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.callback.IItemExposeCallBack
import cn.syvefen.android.chatroom.view.GroupClassifyExposeView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupClassifyExposeAdapter : BaseQuickAdapter<GroupClassifyDetailBean, BaseViewHolder>(0), LoadMoreModule {
    /**
     * Passed to each item view on bind; null is forwarded as is.
     */
    private var source: ApplySource? = null
    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
        // Ignores parent and the layout id and builds the row view with the attached
        // RecyclerView's context.
        return super.createBaseViewHolder(GroupClassifyExposeView(recyclerView.context))
    }

    private var itemExposeCallBack: IItemExposeCallBack? = null

    private var activity: FragmentActivity? = null

    fun setApplySource(source: ApplySource?) {
        this.source = source
    }

    fun setItemExposeCall(itemExposeCallBack: IItemExposeCallBack?) {
        this.itemExposeCallBack = itemExposeCallBack
    }

    fun setOwnerActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: GroupClassifyDetailBean) {
        val itemView = holder.itemView as GroupClassifyExposeView
        itemView.bindData(item, holder.bindingAdapterPosition)
        itemView.setApplySource(source)
        // A fresh wrapper is installed on every bind. It swaps the view's position for
        // holder.bindingAdapterPosition read at call time, so clicks report the current position
        // after inserts or removals, or NO_POSITION if the holder is detached.
        itemView.setItemExposeCall(object : IItemExposeCallBack {
            override fun applySuccessClick(bean: GroupClassifyDetailBean, position: Int) {
                itemExposeCallBack?.applySuccessClick(bean, holder.bindingAdapterPosition)
            }

            override fun itemClick(bean: GroupClassifyDetailBean, position: Int) {
                itemExposeCallBack?.itemClick(bean, holder.bindingAdapterPosition)
            }

            override fun itemExpose(bean: GroupClassifyDetailBean, position: Int) {
                itemExposeCallBack?.itemExpose(bean, holder.bindingAdapterPosition)
            }

            override fun joinSuccessClick(bean: GroupClassifyDetailBean, position: Int) {
                itemExposeCallBack?.joinSuccessClick(bean, holder.bindingAdapterPosition)
            }
        })
    }

    /**
     * Every bind counts as an exposure. The size check skips rows past the data, such as the
     * load-more footer: with 10 items the footer sits at position 10 and is not reported.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position < data.size) {
            itemExposeCallBack?.itemExpose(data[position], position)
        }
    }

    /**
     * Plain holder for a join status and clicked position, both defaulting to 0.
     */
    class BtnStatusEvent {
        var joinStatus = 0
        var clickPosition = 0
    }

}
