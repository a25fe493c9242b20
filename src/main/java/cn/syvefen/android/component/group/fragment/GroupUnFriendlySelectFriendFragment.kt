/*
 * Lets the user pick non-friends to invite into a group, within invitation limits. initView reads
 * the group id and tab config from the arguments made by newInstance. It then builds the list,
 * whose header shows the config's limits, and only after that starts loading, since the observers
 * write into that adapter. Both view-model fields resolve to the same activity-scoped
 * GroupAddUserViewModel, so selections are shared with other fragments of that activity. A tap
 * toggles a user's isSelected, runs the limit checks and publishes the user to
 * selectUsersLiveData. The view model's selected-list callback then redraws that user's row.
 */
package cn.syvefen.android.component.group.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupSelectUserAdapter
import cn.syvefen.android.component.group.bean.UnFriendlyTabConfig
import cn.syvefen.android.component.group.vm.GroupAddUserViewModel
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.widget.toast.MateToast
import java.util.ArrayList

/**
 * 群聊选择非好友
 *
 */
class GroupUnFriendlySelectFriendFragment : BaseKotlinFragment() {
    private var groupId = 0L
    private var unFriendlyTabConfig: UnFriendlyTabConfig? = null
    private var selectFriendsMemberAdapter: GroupSelectUserAdapter? = null
    private val mGroupAddUserViewModel by lazy { ViewModelProvider(requireActivity()).get(GroupAddUserViewModel::class.java) }
    /**
     * Filled from each load response and defaulting to 0, so until a response arrives every new
     * selection is rejected by the remaining-count check.
     */
    private var mTotalLeftCount = 0 //剩余可邀请人数
    private val mGroupAtUserViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GroupAddUserViewModel::class.java)
    }

    companion object {
        const val LIST_HEAD_MODE = -1

        /**
         * Packs the arguments into a Bundle under fixed keys, which initView reads back.
         */
        fun newInstance(
            unFriendlyTabConfig: UnFriendlyTabConfig?,
            currentGroupUserList: ArrayList<UserBean>?, groupId: Long): GroupUnFriendlySelectFriendFragment {
            val fragment = GroupUnFriendlySelectFriendFragment()
            val args = Bundle()
            args.putLong("GROUP_ID", groupId)
            args.putSerializable("current_group_user_list", currentGroupUserList)
            args.putSerializable("UNFRIENDLY_TAB_CONFIG", unFriendlyTabConfig)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_group_select_friend
    }

    override fun initView() {
        arguments?.run {
            // A missing config stays null, and the header text then formats null values.
            unFriendlyTabConfig = getSerializable("UNFRIENDLY_TAB_CONFIG") as UnFriendlyTabConfig?
            groupId = getLong("GROUP_ID")
        }
        initRecycleView()
        initVM()
    }

    private fun initRecycleView() {
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.rv_member)
        recyclerView?.layoutManager = WrapContentLinearLayoutManager(context)
        selectFriendsMemberAdapter = GroupSelectUserAdapter().also { adapter ->
            adapter.selectedType = 1
            adapter.setViewModel(mGroupAtUserViewModel)
            // Tapping toggles selection; every check below runs after the toggle, and the
            // rejecting branches undo it.
            adapter.setOnItemClickListener { _, view, position ->
                selectFriendsMemberAdapter?.data?.get(position)?.run user@ {
                    isSelected = !this.isSelected
                    // Cleared on every tap, whether it selects or deselects.
                    this.isCloseFriend = false
                    if (this.isSelected) {
                        // The view model's limit type 1 or 2 rejects a new selection with its own
                        // message. Any other value lets it go on to the per-user checks.
                        // Deselecting skips this block.
                        when (mGroupAddUserViewModel.getLimitType()) {
                            1 -> {
                                this.isSelected = false
                                MateToast.showToast(getString(R.string.c_ct_max_select_member))
                                return@setOnItemClickListener
                            }
                            2 -> {
                                this.isSelected = false
                                MateToast.showToast(CornerStone.getContext().resources
                                    .getString(R.string.c_ct_group_max_over))
                                return@setOnItemClickListener
                            }
                        }
                    }
                    // The rejecting checks from here on clear isSelected before returning, so the
                    // item is not left selected without being published to the view model.
                    if (this.teenager) {
                        this.isSelected = false
                        ToastUtils.show(R.string.c_ct_group_teenager_toast)
                        return@setOnItemClickListener
                    }

                    //不能再邀请非好友了
                    if (this.residualInvitationCount <= 0) {
                        this.isSelected = false
                        ToastUtils.show(R.string.c_ct_unfriendly_can_not_invite_tip)
                        return@setOnItemClickListener
                    }

                    //不能再邀请非好友了
                    if (mTotalLeftCount <= 0) {
                        this.isSelected = false
                        ToastUtils.show(R.string.c_ct_unfriendly_can_not_invite_tip2)
                        return@setOnItemClickListener
                    }
                    if (userInGroupStatus == 1) {
                        return@setOnItemClickListener
                    }
                    // Every tap that passes the checks publishes the same user object,
                    // deselections included, so the view model sees the new isSelected value.
                    mGroupAtUserViewModel.selectUsersLiveData.value = this
                }
            }
        }
        val headLayout: View = View.inflate(context, R.layout.c_ct_item_select_unfriend_user_head, null)
        val headTextView = headLayout.findViewById<TextView>(R.id.tv_head)
        // Falls back to an empty format string if the fragment has no context.
        headTextView.text = String.format(context?.resources?.getString(R.string.c_ct_unfriendly_tip) ?: "",
            unFriendlyTabConfig?.invitationNoticeLimit, unFriendlyTabConfig?.invitedLimit)
        // The header takes adapter position 0, which shifts every data row down by one.
        selectFriendsMemberAdapter?.addHeaderView(headLayout)
        rootView.findViewById<RecyclerView>(R.id.rv_member).adapter = selectFriendsMemberAdapter
    }


    private fun initVM() {
        mGroupAtUserViewModel.getUnFriendlyUsers(groupId)
        mGroupAtUserViewModel.unCloseFriendLiveData.observe(this) {
            // Re-read on every response, so a reload resets the remaining overall count.
            mTotalLeftCount = it?.data?.invitationNoticeResidualCapacity ?: 0
            // Shows the list only when the response has a non-empty user list.
            if (it != null && !it.data?.userList.isNullOrEmpty()) {
                rootView.findViewById<TextView>(R.id.tv_search_empty).visibility = View.GONE
                selectFriendsMemberAdapter?.setNewInstance(it.data?.userList)
            } else {
                rootView.findViewById<TextView>(R.id.tv_search_empty).visibility = View.VISIBLE
                // Prefers the server's desc message and uses the default "no users" string only
                // when desc is null or empty.
                rootView.findViewById<TextView>(R.id.tv_search_empty).text =
                    if (!TextUtils.isEmpty(it?.desc)) it?.desc
                    else getString(R.string.c_ct_no_unfriendly_user)
            }
        }
        //如果选中列表数据有变，界面刷新
        mGroupAtUserViewModel.observeSelectedList(this) { selectedModel ->
            //@这里更新需要加上head的一个对象
            val index = (selectFriendsMemberAdapter?.data?.indexOfFirst {
                it.userIdEcpt == selectedModel.userIdEcpt
            } ?: 0) + 1
            // The payload asks for a partial rebind of the row instead of a full redraw.
            selectFriendsMemberAdapter?.notifyItemChanged(index, listOf(1))
        }
    }


}
