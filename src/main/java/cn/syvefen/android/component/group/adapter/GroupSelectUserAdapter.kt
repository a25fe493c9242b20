/*
 * Binds group-member rows for a selection list, using BaseQuickAdapter with load-more support. On
 * each bind, the item's isSelected flag is set from the attached view model's selectedMembersMap.
 * A full bind also resolves the display name, draws the avatar, check box and an owner or admin
 * label. A bind with payloads only recomputes the selection and refreshes the check box, leaving
 * name, avatar and label as they were. Until setViewModel is called, no item is marked selected,
 * and selectedType and showLabel are read again on every bind.
 */
package cn.syvefen.android.component.group.adapter

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.ImageView

import cn.melvono.lib.ring_view.RingShapeTextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.managers
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.vm.BaseSelectViewModel
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.core.select
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 单选群成员，多选群成员，多选群好友
 */
open class GroupSelectUserAdapter : BaseQuickAdapter<GroupUserModel, BaseViewHolder>(R.layout.c_ct_item_chat_group_at_member),
    LoadMoreModule {

    /**
     * 群里面选择列表的View Model
     */
    protected var mViewModel: BaseSelectViewModel? = null
    /**
     * Only the value MUTITYPE_MODEL shows the check box; every other value behaves as single
     * selection and hides it.
     */
    var selectedType = SINGLE_MODEL // 0 单选  1 多选

    /**
     * When false, convert never touches tv_label, so a recycled row keeps whatever label
     * visibility its previous bind left.
     */
    private var showLabel = true

    /**
     * In multi mode the radio image follows item.isSelected, except that a member with
     * userInGroupStatus 1 is always drawn selected and made untappable; in single mode the check
     * box is hidden.
     */
    private fun refreshCheckBox(item: GroupUserModel, holder: BaseViewHolder) {
        // Reset first because holders are recycled; a row disabled for an earlier status-1 member
        // would otherwise stay disabled.
        holder.itemView.isEnabled = true
        if (selectedType == MUTITYPE_MODEL) {
            // item是否在已选名单列表里
            val res = select(item.isSelected == true,
                R.drawable.ic_radio_selected,
                R.drawable.ic_radio_unselected)
            holder.setVisible(R.id.check_box, true).getView<ImageView>(R.id.check_box)
                .setImageResource(res)
            if (item.userInGroupStatus == 1) { // 内部数据默认选中
                holder.itemView.isEnabled = false
                holder.getView<ImageView>(R.id.check_box).isEnabled = false
                holder.getView<ImageView>(R.id.check_box)
                    .setImageResource(R.drawable.ic_radio_selected)
            }else{
                holder.itemView.isSelected = false
                holder.getView<ImageView>(R.id.check_box).isEnabled = true
            }
            // These two lines set the final check box and row state regardless of the branch
            // above: status 1 gives a disabled check box and a selected row, and any other status
            // gives an enabled, unselected one.
            holder.getView<ImageView>(R.id.check_box).isEnabled = item.userInGroupStatus != 1
            holder.itemView.isSelected=item.userInGroupStatus == 1
        }else {
            // The image is still reset to unselected so a hidden check box holds a known state.
            holder.setGone(R.id.check_box, true).getView<ImageView>(R.id.check_box)
                .setImageResource(R.drawable.ic_radio_unselected)
        }
    }

    /**
     * 添加群聊成员界面viewmodel
     *
     * @param groupAtUserViewModel groupAtUserViewModel
     */
    fun setViewModel(groupAtUserViewModel: BaseSelectViewModel) {
        mViewModel = groupAtUserViewModel
    }

    fun showManagerLabel(showLabel: Boolean) {
        this.showLabel = showLabel
    }

    override fun convert(holder: BaseViewHolder, item: GroupUserModel, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Selection is looked up by userIdEcpt; any non-null entry counts as selected.
        val itemSel = mViewModel?.selectedMembersMap?.get(item.userIdEcpt) // item是否在已选名单列表里
        item.isSelected = itemSel != null
        // Empty payloads mean a full rebind; any payload takes the lighter check-box-only refresh.
        if (payloads.isEmpty()) {
            convert(holder, item)
        }else {
            refreshCheckBox(item, holder)
        }
    }

    override fun convert(holder: BaseViewHolder, item: GroupUserModel) {
        val itemSel = mViewModel?.selectedMembersMap?.get(item.userIdEcpt) // item是否在已选名单列表里
        item.isSelected = itemSel != null

        val headView = holder.getView<RingAvatarView>(R.id.avatar)

        // The name falls back from group alias to nickname to signature. For example, an empty
        // alias, a null nickname and the signature "Ann" give "Ann"; if all three are empty the
        // name stays empty.
        var name = GroupChatDbManager.getGroupUserAlias(item.groupId.toString(),
            DataCenter.genUserIdFromEcpt(item.userIdEcpt))

        if (name.isEmpty()) {
            name = GroupChatDbManager.getGroupUserNickName(item.groupId.toString(),
                DataCenter.genUserIdFromEcpt(item.userIdEcpt)) ?: ""
        }
        if (name.isEmpty()) {
            name = item.signature ?: ""
        }
        item.showName = name
        val remark: CharSequence
        holder.setText(R.id.tv_signature_name, name)
        // The at-all entry gets a fixed icon and its group remark as text, and refreshCheckBox is
        // not called for it in this bind.
        if (item.isAtAllBean) {
            remark = item.groupRemark ?: ""
            headView.setImageResource(R.drawable.c_ct_ic_at_all)
        } else {
            HeadHelper.setNewAvatar(headView, item.avatarName, item.avatarColor)
            remark = name
            refreshCheckBox(item, holder)
        }
        // This replaces the text set above, so the shown text is the remark: the group remark for
        // the at-all entry, otherwise the resolved name.
        holder.setText(R.id.tv_signature_name, remark)

        if (showLabel) {
            val labelText = holder.getView<RingShapeTextView>(R.id.tv_label)
            val managerInfos = GroupChatDriver.instance?.managers
            val owner = managerInfos?.owner
            // Owner is checked first, so an owner who also appears in managerMap is labelled as
            // owner.
            if (owner != null && owner.userId == item.userId) {  // 群主
                letVisible(labelText)
                labelText.text = "群主"
                labelText.setTextColor(labelText.resources.getColor(R.color.color_s_01))
                // The label background is cast to GradientDrawable. The 0.5 dp stroke is converted
                // with the system display metrics and truncated, so density 3.0 gives 1 px and
                // density 1.0 gives 0 px.
                val bg = labelText.background as GradientDrawable
                bg.setStroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                    Resources.getSystem().displayMetrics).toInt(), labelText.resources.getColor(R.color.color_s_01))
            }else {
                val isAdmin =
                    managerInfos?.managerMap?.containsKey(item.userId.toString()) ?: false
                if (isAdmin) { // 管理员
                    letVisible(labelText)
                    labelText.text = "管理"
                    labelText.setTextColor(labelText.resources.getColor(R.color.color_s_11))
                    val bg = labelText.background as GradientDrawable
                    bg.setStroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                        Resources.getSystem().displayMetrics).toInt(), labelText.resources.getColor(R.color.color_s_11))
                }else {
                    // Invisible rather than gone, so the label's space stays reserved in the row.
                    letInvisible(labelText)
                }
            }
        }
    }

    companion object {
        const val SINGLE_MODEL = 0  // 单选model
        const val MUTITYPE_MODEL = 1 // 多选model
    }
}
