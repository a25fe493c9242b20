/*
 * Binds join-request records into a paged list. Each row gets an avatar, the applicant's
 * signature, a reason and a formatted time, and then updateStatus chooses between an agree button
 * and a status label. LoadMoreModule adds load-more paging to the adapter.
 */
package cn.syvefen.android.component.group.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.ApplyRecordModel
import cn.syvefen.android.component.group.bean.ApplyStatus
import cn.syvefen.android.component.utils.GroupDateUtil
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupApplyAdapter : BaseQuickAdapter<ApplyRecordModel, BaseViewHolder>(R.layout.c_ct_item_apply_list),
    LoadMoreModule {
    /**
     * Both branches set the visibility of both views and both text colors, because a recycled
     * holder would otherwise keep the previous row's state.
     */
    private fun updateStatus(holder: BaseViewHolder, item: ApplyRecordModel) {
        val btnAgree = holder.getView<TextView>(R.id.btnAgree)
        val tvStatus = holder.getView<TextView>(R.id.tvStatus)
        val tvName = holder.getView<TextView>(R.id.tvName)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        // Unreviewed or default requests still await a decision, so they show the agree button in
        // the normal colors; any other status hides the button and dims the row.
        if (item.status == ApplyStatus.UNREVIEWED.type
            || item.status == ApplyStatus.DEFAULT.type
        ) {
            btnAgree.letVisible()
            tvStatus.letGone()
            tvName.setTextColor(ContextCompat.getColor(context, R.color.color_s_02))
            tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_s03))
        } else {
            btnAgree.letGone()
            tvStatus.letVisible()
            // A null status is described with the UNREVIEWED text.
            tvStatus.text = ApplyStatus.transformDesc(item.status ?: ApplyStatus.UNREVIEWED.type )
            tvName.setTextColor(ContextCompat.getColor(context, R.color.color_s06))
            tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_s06))
        }
    }

    override fun convert(holder: BaseViewHolder, item: ApplyRecordModel) {
        HeadHelper.setNewAvatar(holder.getView<RingAvatarView>(R.id.ivHead), item.avatarName, item.avatarColor)
        // An empty or missing reason falls back to the generic apply-to-join string.
        holder.setText(R.id.tvName, item.signature)
                .setText(R.id.tvDesc, if (item.reason.isNullOrEmpty()) context.getString(R.string.c_ct_apply_join) else item.reason)
                .setText(R.id.tvTime, GroupDateUtil.formatDateForApply(item.createTime))
        updateStatus(holder, item)
    }
}
