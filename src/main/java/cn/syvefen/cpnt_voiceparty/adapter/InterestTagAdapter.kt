/*
 * Renders topic tags as selectable chips, shortening long names and showing a new badge; a tap
 * hands the tapped TopicInfoModel to the optional selectBlock callback.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.TopicInfoModel
import cn.syvefen.lib.basic.utils.SPUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InterestTagAdapter(data: MutableList<TopicInfoModel>?, private val selectBlock: ((TopicInfoModel) -> Unit)? = null) :
    BaseQuickAdapter<TopicInfoModel, BaseViewHolder>(
        R.layout.c_vp_interest_tag_child_item,
        data
    ) {

    companion object {
        private const val MAX_NAME_LENGTH = 4
    }

    init {
        // Looks up the list passed to the constructor rather than adapter state; a null list or a
        // null callback makes the tap do nothing.
        setOnItemClickListener { _, _, position ->
            data?.get(position)?.let {
                selectBlock?.invoke(it)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: TopicInfoModel) {
        var topicName = item.topicName ?: ""
        holder.itemView.findViewById<TextView>(R.id.ivName).isSelected = item.select
        holder.itemView.findViewById<TextView>(R.id.ivName).text =
            if (topicName.length > MAX_NAME_LENGTH) {
                topicName.substring(0, MAX_NAME_LENGTH) + "..."
            } else {
                topicName
            }
        // The badge shows only when the stored flag is false (it reads as true when unset) and
        // newFlag is exactly true, so a null newFlag hides it.
        holder.itemView.findViewById<ImageView>(R.id.ivNewTag)
            .visibleOrGone(
                !SPUtils.getBoolean("open_interest_group_tag_dialog",
                    true) && item.newFlag == true
            )
    }
}
