/*
 * Renders each TagInfo as a bold category title above a nested four-column grid of its topics,
 * which InterestTagAdapter draws and which receives the optional selectBlock callback for topic
 * selection.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.TagInfo
import cn.syvefen.cpnt_voiceparty.bean.TopicInfoModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupInterestGroupTagAdapter(
    private val selectBlock:((TopicInfoModel) -> Unit)? = null
) : BaseQuickAdapter<TagInfo, BaseViewHolder>(R.layout.c_vp_interest_tag_item) {

    /**
     * This runs once per created holder, so the bold paint and the disabled nested scrolling carry
     * over across rebinds, and the inner grid scrolls together with the outer list.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.itemView.findViewById<TextView>(R.id.tvGroup).paint.isFakeBoldText = true
        viewHolder.itemView.findViewById<RecyclerView>(R.id.rvChannel).isNestedScrollingEnabled = false

    }

    override fun convert(holder: BaseViewHolder, item: TagInfo) {
        holder.itemView.findViewById<TextView>(R.id.tvGroup).text = item.categoryName
        // Each bind installs a new layout manager and a new adapter on the inner list, replacing
        // whatever the recycled row held before.
        holder.itemView.findViewById<RecyclerView>(R.id.rvChannel).layoutManager = GridLayoutManager(context,4)
        holder.itemView.findViewById<RecyclerView>(R.id.rvChannel).adapter=InterestTagAdapter(item.topicInfoModelList,selectBlock)


    }

}
