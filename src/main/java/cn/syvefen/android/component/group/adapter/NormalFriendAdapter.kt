/*
 * Binds rows of a group-member picker: each row shows a member's avatar, display name, owner or
 * manager badge, activity tag, profile arrow and a selection mark. Selection is not stored in the
 * adapter. Every bind recomputes GroupUserModel.isSelected from the selected map of the view model
 * passed to setViewMode, keyed by the encrypted user id as a string. A bind with an empty payload
 * list runs the full convert, while any payload only redraws the check box, so callers can refresh
 * selection cheaply with a payload notify. With no view model set, every row reads as unselected
 * and the delete-screen rules are skipped.
 */
package cn.syvefen.android.component.group.adapter

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.melvono.lib.ring_view.RingShapeTextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.managers
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.vm.BaseSelectViewModel
import cn.syvefen.android.component.group.vm.GroupDeleteMemberViewModel
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.HeadKtHelper
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NormalFriendAdapter :
    BaseQuickAdapter<GroupUserModel?, BaseViewHolder>(R.layout.c_ct_group_item_select_friend_member),
    LoadMoreModule {
    /**
     * Supplies the selected map and, when it is a GroupDeleteMemberViewModel, the switches for the
     * activity tag and the profile arrow; it stays null until setViewMode is called.
     */
    private var mViewModel: BaseSelectViewModel? = null

    fun setViewMode(viewModel: BaseSelectViewModel) {
        mViewModel = viewModel
    }

    override fun convert(holder: BaseViewHolder, item: GroupUserModel?, payloads: List<Any>) {
        item?.apply {
            // Selection is recomputed here as well, because the payload path below skips the full
            // convert that would otherwise set it.
            isSelected = mViewModel?.getSelectedMap()?.get(userIdEcpt.toString()) != null
        }
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            bindCheckBox(holder, item)
        }
        super.convert(holder, item, payloads)
    }

    override fun convert(holder: BaseViewHolder, item: GroupUserModel?) {
        item?.apply {
            isSelected = mViewModel?.getSelectedMap()?.get(userIdEcpt.toString()) != null
        } ?: return
        // Nickname and alias are read from the local group database on every bind, using the plain
        // user id decoded from the encrypted one.
        item.groupNickName = GroupChatDbManager.getGroupUserNickName(
            item.groupId.toString(),
            DataCenter.genUserIdFromEcpt(item.userIdEcpt)
        )
        var alias = GroupChatDbManager.getGroupUserAlias(
            item.groupId.toString(),
            DataCenter.genUserIdFromEcpt(item.userIdEcpt)
        )
        holder.getView<RingAvatarView>(R.id.avatar).setTag(
            R.id.tag_key_im_user_id,
            item.userIdEcpt
        )
        HeadKtHelper.loadAvatarPendant(
            item.commodityUrl,
            holder.getView(R.id.avatar),
            ScreenUtils.dpToPx(64f).toInt()
        )
        holder.getView<View>(R.id.name).visibility = View.VISIBLE
        // The display name falls back in order: alias, then group nickname, then signature, then
        // an empty string. For example, an empty alias with nickname "x" shows "x".
        if (alias.isEmpty()) {
            alias = item.groupNickName ?: ""
        }
        if (alias.isEmpty()) {
            alias = item.signature ?: ""
        }
        holder.setText(R.id.name, alias)
        HeadHelper.setNewAvatar(
            holder.getView(R.id.avatar),
            item.avatarName,
            item.avatarColor
        )
        //标签显示规则：群主>管理员
        val tvLabel = holder.getView<RingShapeTextView>(R.id.tv_label)
        val managers = GroupChatDriver.instance?.managers
        // The owner check runs first, so an owner who is also listed in managerMap still gets the
        // owner badge.
        val isOwn = managers?.owner?.userId == item.userId
        if (isOwn) {//群主
            tvLabel.letVisible()
            tvLabel.text = "群主"
            tvLabel.setTextColor(tvLabel.resources.getColor(R.color.color_s_01))
            (tvLabel.background as GradientDrawable).setStroke(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 0.5F, Resources.getSystem().displayMetrics
                ).toInt(),
                tvLabel.resources.getColor(R.color.color_s_01)
            )
        } else {
            // managerMap is keyed by the user id as a string; with no driver or no manager data
            // the member counts as neither owner nor manager.
            val isManage = managers?.managerMap?.containsKey(item.userId.toString()) ?: false
            if (isManage) {
                tvLabel.letVisible()
                tvLabel.text = "管理"
                tvLabel.setTextColor(tvLabel.resources.getColor(R.color.color_s_11))
                (tvLabel.background as GradientDrawable).setStroke(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0.5F, Resources.getSystem().displayMetrics
                    ).toInt(),
                    tvLabel.resources.getColor(R.color.color_s_11)
                )

            } else {//不是群主也不是管理员
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                tvLabel.letInvisible()

            }
        }

        //用户活跃标签
        if (!ListUtils.isEmpty(item.activeLabel)) {
            holder.getView<TextView>(R.id.tagView).text = item.activeLabel?.get(0)
            holder.getView<TextView>(R.id.tagView).visibility = View.VISIBLE
            // Only delete-member screens can hide the tag: with showActiveLabel false the tag is
            // gone even though a label exists, while other view models always show the first
            // label.
            if (mViewModel is GroupDeleteMemberViewModel) {
                val vm = mViewModel as? GroupDeleteMemberViewModel
                if (vm != null && vm.showActiveLabel) {
                    holder.getView<TextView>(R.id.tagView).visibility = View.VISIBLE
                } else {
                    holder.getView<TextView>(R.id.tagView).visibility = View.GONE
                }
            }
        } else {
            holder.getView<View>(R.id.tagView).visibility = View.GONE
        }
        // The arrow stays visible unless the view model is a GroupDeleteMemberViewModel whose hide
        // flag holds true; a null LiveData value counts as visible.
        holder.getView<View>(R.id.ivEnter).visibility =
            if ((mViewModel as? GroupDeleteMemberViewModel)?.hideIvEnterLiveData?.value == true) View.INVISIBLE else View.VISIBLE
        holder.getView<View>(R.id.ivEnter).setOnClickListener {
            // Tapping the arrow on one's own row does nothing; for other members it opens their
            // home page with the encrypted id and a GroupChat source key.
            if (DataCenter.getUserId() != DataCenter.genUserIdFromEcpt(item.userIdEcpt)) {
                RingRouter.instance().route("/user/userHomeActivity").withString(
                    "KEY_USER_ID_ECPT", item.userIdEcpt
                ).withString("KEY_SOURCE", "GroupChat").navigate()
            }
        }
        bindCheckBox(holder, item)
    }

    private fun bindCheckBox(holder: BaseViewHolder, item: GroupUserModel?) {
        // item_all is cleared in both branches, so selection is shown only through the check box's
        // selected state and its icon.
        if (item?.isSelected == true) {
            holder.getView<View>(R.id.check_box).isSelected = true
            holder.getView<ImageView>(R.id.check_box).setImageResource(R.drawable.ic_radio_selected)
            holder.getView<View>(R.id.item_all).isSelected = false
        } else {
            holder.getView<View>(R.id.item_all).isSelected = false
            holder.getView<ImageView>(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected)
            holder.getView<View>(R.id.check_box).isSelected = false
        }
    }

}
