/*
 * Binds group cards in a group list and, in edit mode, tracks which cards the user has checked.
 * checkedList is the working selection. updateCheckedList, clearCheckedList and the CHECKED or
 * UNCHECKED payload path change it, and each change republishes the same list instance through
 * checkedLiveList for observers. A full bind reads editState, isAll, isOwner and ownerAvatarName,
 * so callers set these flags and then refresh the adapter for them to take effect. getTargetIds
 * turns the selection into a comma-separated id string.
 */
package cn.syvefen.android.component.group.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.widget.image.MateRequestOptions
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.view.GroupTagLayout
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.utils.GroupAvatarGenerator
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.common.base.Joiner

class PartyGroupAdapter :
    BaseQuickAdapter<GroupClassifyDetailBean, BaseViewHolder>(R.layout.c_ct_group_chat_classify_detail_item),
    LoadMoreModule {

    companion object {
        /**
         * These are the payload values the payload convert understands. Sending CHECKED also adds
         * the item to checkedList, so a payload notify doubles as a model update.
         */
        public const val CHECKED = "CHECKED"
        public const val UNCHECKED = "UNCHECKED"
    }

    /**
     * Gets the same list object again on every change; because it uses setValue, changes must come
     * from the main thread.
     */
    var checkedLiveList: MutableLiveData<ArrayList<GroupClassifyDetailBean>> =
        MutableLiveData<ArrayList<GroupClassifyDetailBean>>()
    var checkedList: ArrayList<GroupClassifyDetailBean> =
        ArrayList<GroupClassifyDetailBean>()
    /**
     * When false, the check icon is gone, but its checked state is still computed on every bind.
     */
    var editState: Boolean = false
    var isOwner: Boolean = false
    var isAll: Boolean = false
    var ownerAvatarName: String? = null

    private fun setCheckViewState(holder: BaseViewHolder, item: GroupClassifyDetailBean) {
        // With isAll on, cards whose messageType is 1 show as checked and disabled without
        // entering checkedList, so they never appear in getTargetIds.
        if (isAll && item.messageType != null && item.messageType == 1) {
            holder.getView<ImageView>(R.id.ivCheck).setImageResource(R.drawable.c_ct_ic_radio_user_selected)
            holder.getView<RelativeLayout>(R.id.item_all).isSelected = true
            holder.getView<RelativeLayout>(R.id.item_all).isEnabled = false
        } else {
            holder.getView<RelativeLayout>(R.id.item_all).isEnabled = true
            holder.getView<RelativeLayout>(R.id.item_all).isSelected = false
            // contains relies on the bean's equals, so the check mark follows whatever equality
            // GroupClassifyDetailBean defines.
            if (checkedList.contains(item)) {
                holder.getView<ImageView>(R.id.ivCheck).setImageResource(R.drawable.ic_radio_selected)
            } else {
                holder.getView<ImageView>(R.id.ivCheck).setImageResource(R.drawable.c_vp_btn_choose_normal)
            }

        }


    }

    fun clearCheckedList() {
        checkedList.clear()
        // Reassigning the value notifies observers even though the list object itself is
        // unchanged.
        checkedLiveList.value = checkedList

    }

    fun getTargetIds(): String {
        // An empty selection yields an empty string. Otherwise the groupIds are joined in
        // selection order; for example, groups 11 then 42 give "11,42".
        if (checkedList.isEmpty()) return ""
        val ids = ArrayList<String>()
        checkedList.forEach {
            ids.add("${it.groupId}")
        }
        return Joiner.on(",").join(ids)
    }


    fun judgeCheckedState(item: GroupClassifyDetailBean): Boolean {
        return checkedList.contains(item)
    }

    fun setOwnerState(isOwner: Boolean) {
        this.isOwner = isOwner
    }

    fun updateCheckedList(item: GroupClassifyDetailBean, mChecked: Boolean) {
        if (mChecked) {
            // add does not check for duplicates, and remove drops only the first equal entry.
            checkedList.add(item)
        } else {
            checkedList.remove(item)
        }
        checkedLiveList.value = checkedList
    }


    override fun convert(
        holder: BaseViewHolder,
        item: GroupClassifyDetailBean,
        payloads: List<Any>
    ) {
        // Only the first payload is inspected. Any other payload value leaves the row untouched
        // and also skips the full rebind.
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            val ivCheck = holder.getView<ImageView>(R.id.ivCheck)
            if (payloads[0] == CHECKED) {
                holder.getView<ImageView>(R.id.ivCheck).setImageResource(R.drawable.ic_radio_selected)
                updateCheckedList(item, true)
            } else if (payloads[0] == UNCHECKED) {
                holder.getView<ImageView>(R.id.ivCheck).setImageResource(R.drawable.c_vp_btn_choose_normal)
                updateCheckedList(item, false)
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: GroupClassifyDetailBean) {
        // The check icon is shown only in edit mode.
        holder.getView<ImageView>(R.id.ivCheck).visibleOrGone(editState)
        setCheckViewState(holder, item)
        val ivGroupAvatar = holder.getView<ImageView>(R.id.ivGroupAvatar)
        // The avatar comes from the group's own URL first; otherwise an image is generated from
        // the owner's avatar name at a 50 dp width.
        if (item.avatarUrl.isNullOrEmpty()) {
            // With no group avatar and no owner avatar name, the image view is cleared.
            if (ownerAvatarName.isNotEmpty()) {
                // The CDN test switch decides only whether the generated avatar is circle-cropped.
                if (CDNSwitchUtils.isCutTestA()) {
                    Glide.with(ivGroupAvatar.context).load(
                        GroupAvatarGenerator.getAvatarUrlByWidth(
                            ownerAvatarName, Dp2pxUtils.dip2px(50f)
                        )
                    ).apply(MateRequestOptions().circleCrop())
                        .into(ivGroupAvatar)
                } else {
                    Glide.with(ivGroupAvatar.context).load(
                        GroupAvatarGenerator.getAvatarUrlByWidth(
                            ownerAvatarName, Dp2pxUtils.dip2px(50f)
                        )
                    ).into(ivGroupAvatar)
                }

            } else {
                // Clearing through Glide cancels any pending load, so a recycled row cannot later
                // receive another group's avatar.
                Glide.with(ivGroupAvatar.context).clear(ivGroupAvatar)
                ivGroupAvatar.setImageDrawable(null)
            }
        } else {
            Glide.with(ivGroupAvatar.context).load(item.avatarUrl).into(ivGroupAvatar)
        }
        holder.getView<TextView>(R.id.tvGroupName).text = item.groupName
        val tvGroupDesc = holder.getView<TextView>(R.id.tvGroupDesc)
        tvGroupDesc.text = item.introduction
        // A null or empty introduction hides the description line.
        tvGroupDesc.visibleOrGone((item.introduction ?: "").isNotEmpty())
        val rvTagContainer = holder.getView<GroupTagLayout>(R.id.rvTagContainer)
        rvTagContainer.setOnTouchListener(object : View.OnTouchListener {
            // Touches on the tag area are passed to the whole row, and the row's result is
            // returned, so taps there act like taps on the card instead of being consumed by the
            // tags.
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                //更改事件的优先级
                return holder.itemView.onTouchEvent(event)
            }
        })
        rvTagContainer.updateTag(item)
        val tvJoin = holder.getView<TextView>(R.id.tvJoin)
        // Owners see no join button at all.
        if (isOwner) {
            tvJoin.letGone()
        } else {
            tvJoin.letVisible()
            // A missing join status is treated as joinable.
            val intValue = item.joinStatus ?: GroupClassifyStatus.STATUS_JOIN_GROUP.type
            when (intValue) {
                GroupClassifyStatus.STATUS_JOIN_GROUP.type -> {
                    // A full group disables the button in both the join and apply states,
                    // replacing the status text with the full-group text.
                    if (item.fullStatus == 1) { //答案不为1（即为0）表示没满员
                        tvJoin.isEnabled = false
                        tvJoin.setTextColor(
                            tvJoin.context.resources.getColor(
                                cn.syvefen.android.chatroom.R.color.color_s_19
                            )
                        )
                        tvJoin.text = "已满员"
                    } else {
                        tvJoin.isEnabled = true
                        tvJoin.setTextColor(
                            tvJoin.context.resources.getColor(
                                cn.syvefen.android.chatroom.R.color.c_ct_color_fff_21f
                            )
                        )
                        tvJoin.text =
                            GroupClassifyStatus.STATUS_JOIN_GROUP.typeDesc
                    }
                }
                GroupClassifyStatus.STATUS_APPLY_JOIN.type -> {
                    if (item.fullStatus == 1) { //答案不为1（即为0）表示没满员
                        tvJoin.isEnabled = false
                        tvJoin.setTextColor(
                            tvJoin.context.resources.getColor(
                                cn.syvefen.android.chatroom.R.color.color_s_19
                            )
                        )
                        tvJoin.text = "已满员"
                    } else {
                        tvJoin.isEnabled = true
                        tvJoin.setTextColor(
                            tvJoin.context.resources.getColor(
                                cn.syvefen.android.chatroom.R.color.c_ct_color_fff_21f
                            )
                        )
                        tvJoin.text = GroupClassifyStatus.STATUS_APPLY_JOIN.typeDesc
                    }
                }
                GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type -> {
                    tvJoin.isEnabled = false
                    tvJoin.setTextColor(
                        tvJoin.context.resources.getColor(
                            cn.syvefen.android.chatroom.R.color.color_s_19
                        )
                    )
                    tvJoin.text = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.typeDesc
                }
                else -> {
                    tvJoin.isEnabled = false
                    tvJoin.setTextColor(
                        tvJoin.context.resources.getColor(
                            cn.syvefen.android.chatroom.R.color.color_s_19
                        )
                    )
                    tvJoin.text = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.typeDesc
                }
            }
        }
    }
}
