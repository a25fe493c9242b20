/*
 * Binds group-listing rows for a load-more list: each bind fills the avatar, name, optional
 * description, tag row and a join button. The join button's text, colour and enabled state come
 * from joinStatus combined with fullStatus. When an event key has been set, every bind also
 * reports the row's group id through GroupChatEventUtil. The payload overload does not do partial
 * updates: it always runs the full bind.
 */
package cn.syvefen.android.chatroom.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.utils.GroupChatEventUtil
import cn.syvefen.android.chatroom.view.GroupTagLayout
import cn.syvefen.android.lib.common.utils.visibleOrGone
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupClassifyAdapter : BaseQuickAdapter<GroupClassifyDetailBean, BaseViewHolder>(
    R.layout.c_ct_group_chat_classify_detail_item
), LoadMoreModule {

    /**
     * Starts empty, which turns event reporting off. It is read on every bind, so setEventKey must
     * be called before rows are bound for them to be reported.
     */
    private var eventKey = ""

    fun setEventKey(eventKey: String) {
        this.eventKey = eventKey
    }

    override fun convert(
        helper: BaseViewHolder,
        item: GroupClassifyDetailBean,
        payloads: List<Any>
    ) {

        // Payloads are ignored. A partial refresh therefore reloads the avatar and fires the data
        // event again.
        convert(helper, item)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: GroupClassifyDetailBean) {

        // This runs on every bind, including rebinds after scrolling, so one group can be reported
        // several times. A null groupId skips the report.
        if (!TextUtils.isEmpty(eventKey)) {
            item.groupId?.let {
                GroupChatEventUtil.doDataEvent(eventKey, it.toLong())
            }
        }

        holder.getView<ImageView>(R.id.ivGroupAvatar).apply {
            // The same default avatar serves as the loading placeholder and as the failure image.
            // Because of this, a recycled row never keeps the previous group's picture while the
            // new one loads.
            Glide.with(context).load(item.avatarUrl)
                .placeholder(R.drawable.c_ct_default_msg_avatar)
                .error(R.drawable.c_ct_default_msg_avatar)
                .into(this)
        }

        holder.getView<TextView>(R.id.tvGroupName).apply {
            val tvPaint = paint
            if (tvPaint != null) {
                tvPaint.isFakeBoldText = true
            }
            text = item.groupName
        }

        val tvInstroduce = holder.getView<TextView>(R.id.tvGroupDesc).apply {
            text = item.introduction
        }
        // The description view is collapsed when the introduction is null or empty, so rows
        // without text take no space.
        tvInstroduce.visibleOrGone((item.introduction ?: "").isNotEmpty())
        holder.getView<GroupTagLayout>(R.id.rvTagContainer).updateTag(item)

        val tvJoin = holder.getView<TextView>(R.id.tvJoin)


        // A missing joinStatus is treated as the plain join case. For example, joinStatus null
        // with fullStatus 1 gives a disabled grey button with the fixed full label.
        var status = item.joinStatus ?: GroupClassifyStatus.STATUS_JOIN_GROUP.type
        when (status) {
            GroupClassifyStatus.STATUS_JOIN_GROUP.type -> {
                //加入群
                if (item.fullStatus == 1) {
                    tvJoin.isEnabled = false
                    tvJoin.setTextColor(tvJoin.context.resources.getColor(R.color.color_s_19))
                    tvJoin.text = "已满员"
                } else {
                    tvJoin.isEnabled = true
                    tvJoin.setTextColor(tvJoin.context.resources.getColor(R.color.c_ct_color_fff_21f))
                    tvJoin.text = GroupClassifyStatus.STATUS_JOIN_GROUP.typeDesc
                }
            }
            GroupClassifyStatus.STATUS_APPLY_JOIN.type -> {
                //申请加入
                if (item.fullStatus == 1) {
                    tvJoin.isEnabled = false
                    tvJoin.setTextColor(tvJoin.context.resources.getColor(R.color.color_s_19))
                    tvJoin.text = "已满员"
                } else {
                    tvJoin.isEnabled = true
                    tvJoin.setTextColor(tvJoin.context.resources.getColor(R.color.c_ct_color_fff_21f))
                    tvJoin.text = GroupClassifyStatus.STATUS_APPLY_JOIN.typeDesc
                }
            }
            // Already-joined rows are disabled whatever fullStatus is.
            GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type -> {
                tvJoin.isEnabled = false
                tvJoin.setTextColor(tvJoin.context.resources.getColor(R.color.color_s_19))
                tvJoin.text = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.typeDesc
            }
            else -> {
                // Every status other than the three matched above lands here, including unknown
                // values, and shows the already-applied label disabled.
                tvJoin.isEnabled = false
                tvJoin.setTextColor(tvJoin.context.resources.getColor(R.color.color_s_19))
                tvJoin.text = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.typeDesc
            }
        }
    }


}
