/*
 * Shows a paged list of group members to pick for removal, sharing an activity-scoped view model
 * with the host activity. initView reads the group id, wires the list, click and load-more
 * handling, then observeViewModel registers observers and sends the first page request. Each
 * groupUsers result is filtered, then replaces the list on page 1 or is appended on later pages,
 * and hasNext decides whether more can load. A sort change restarts at page 1, and selection
 * changes come back through the view model to refresh the matching row.
 */
package cn.syvefen.android.component.group.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.myInfoInGroup
import cn.syvefen.android.component.group.GroupDelMemberActivity
import cn.syvefen.android.component.group.adapter.NormalFriendAdapter
import cn.syvefen.android.component.group.vm.GroupDeleteMemberViewModel
import cn.syvefen.android.view.WrapContentLinearLayoutManager

/**
 * Desc: 群成员删除fragment
 */
class GroupDelMemberFragment : BaseKotlinFragment() {
    private var mGroupId: String? = null
    /**
     * One map is reused for every request; sortType and pageNum are overwritten in place before
     * each call.
     */
    private val mQueryMap: HashMap<String, Any?> = HashMap()
    /**
     * Taken from the activity's store, so the host activity and this fragment see the same
     * selection state.
     */
    private val mGroupDeleteMemberViewModel by lazy { ViewModelProvider(requireActivity()).get(GroupDeleteMemberViewModel::class.java) }

    private val mNormalFriendAdapter: NormalFriendAdapter by lazy {
        val adapter = NormalFriendAdapter()
        adapter.setViewMode(mGroupDeleteMemberViewModel)
        return@lazy adapter
    }

    /**
     * Set only from a response's hasNext, so load-more does nothing until a page says more exists.
     */
    private var mCanLoadMore = false
    private var mPageIndex = 1

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_del_member2
    }

    override fun initView() {
        // With no arguments nothing is wired and no request is sent.
        val params = arguments ?: return
        mGroupId = params.getString("groupId")
        mQueryMap["groupId"] = mGroupId
        mQueryMap["sortType"] = 0
        mQueryMap["pageNum"] = mPageIndex

        rootView?.findViewById<RecyclerView>(R.id.normalFriendRv)?.apply {
            layoutManager = WrapContentLinearLayoutManager(context)
            adapter = mNormalFriendAdapter
        }
        initAdapterClickEvent()

        mNormalFriendAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // 加载更多
        mNormalFriendAdapter.loadMoreModule.setOnLoadMoreListener {
            if (mCanLoadMore) {
                // Pre-increment: after page 1 this requests page 2; the response's curPageNum then
                // overwrites mPageIndex.
                mQueryMap["pageNum"] = ++mPageIndex
                mGroupDeleteMemberViewModel.getGroupUserList(mQueryMap)
            }
        }

        observeViewModel()
    }

    // 过滤原始数据
    private fun filterOriginData(delUserList: ArrayList<GroupUserModel>): List<GroupUserModel> {
        // Filtering is per page, so a filtered page can hold fewer rows than the server sent; role
        // 1 drops the current user, role 2 keeps only role 3 members, anything else passes all.
        return if (mGroupDeleteMemberViewModel.filterGroupUsers) {
            val myInfoInGroup = GroupChatDriver.instance?.myInfoInGroup
            when {
                myInfoInGroup != null && myInfoInGroup.role == 1 -> { // 去掉自己
                    delUserList.filter { it.userIdEcpt != DataCenter.getUserIdEcpt() }
                }
                myInfoInGroup != null && myInfoInGroup.role == 2 -> { // 只保留 role 为 3 的成员
                    delUserList.filter { it.role == 3 }
                }
                else -> {
                    delUserList
                }
            }
        } else {
            delUserList
        }
    }

    private fun handleClickGroupUserModel(model: GroupUserModel) {
        // Toggle first, then check the cap: with mLimitSize 10 and 10 already selected, a new pick
        // is flipped back and limitSizeLiveData fires, while a deselect always passes.
        model.isSelected = !model.isSelected
        if (model.isSelected && mGroupDeleteMemberViewModel.getSelectedMap().size >= mGroupDeleteMemberViewModel.mLimitSize) {
            mGroupDeleteMemberViewModel.limitSizeLiveData.value = true
            model.isSelected = false
            return
        }
        mGroupDeleteMemberViewModel.selectUsersLiveData.value = model

        activity?.let { bindActivity ->
            bindActivity.findViewById<CommonSearchView>(R.id.searchLayout)?.etSearch?.let {
                KeyboardHelper.showKeyboard(activity, it, false)
            }
        }
    }

    private fun initAdapterClickEvent() {
        mNormalFriendAdapter.setOnItemClickListener { adapter, _, position ->
            val model = adapter.data[position] as GroupUserModel
            handleClickGroupUserModel(model)
        }
    }

    private fun observeViewModel() {
        mGroupDeleteMemberViewModel.groupUsers.observe(this) {
            it?.run {
                mGroupDeleteMemberViewModel.hideIvEnterLiveData.value = (requireActivity() as? GroupDelMemberActivity)?.hideIvEnter()
                // Page 1 replaces the list so a sort change does not mix old rows with new ones.
                val curModels = filterOriginData(gmUserModelList)
                if (curPageNum == 1) {
                    mNormalFriendAdapter.setList(curModels.toMutableList())
                } else {
                    mNormalFriendAdapter.addData(curModels)
                }
                // Completes the current load before a possible loadMoreEnd, keeping the module's
                // state in order.
                mNormalFriendAdapter.loadMoreModule.loadMoreComplete()

                // 加载更多
                mCanLoadMore = hasNext
                mPageIndex = curPageNum
                if (!hasNext) {
                    mNormalFriendAdapter.loadMoreModule.loadMoreEnd(true)
                }
            }
        }

        mGroupDeleteMemberViewModel.selectSorType.observe(this) {
            mQueryMap["sortType"] = it
            // A new sort restarts paging at 1.
            mPageIndex = 1
            mQueryMap["pageNum"] = mPageIndex
            mGroupDeleteMemberViewModel.getGroupUserList(mQueryMap)
        }

        // Sent after the groupUsers observer is registered.
        mGroupDeleteMemberViewModel.getGroupUserList(mQueryMap)
        mGroupDeleteMemberViewModel.observeSelectedList(this) { clickModel ->
            val index = mNormalFriendAdapter.data.indexOfFirst {
                it?.userIdEcpt == clickModel.userIdEcpt
            }
            if (index != -1) {
                mNormalFriendAdapter.notifyItemChanged(index, listOf(1))
            }
        }
    }

    companion object {
        /**
         * Stores the id under the "groupId" key that initView reads back.
         */
        fun newInstance(groupId: String?): GroupDelMemberFragment =
            GroupDelMemberFragment().apply {
                arguments = Bundle().apply { putString("groupId", groupId) }
            }
    }

}
