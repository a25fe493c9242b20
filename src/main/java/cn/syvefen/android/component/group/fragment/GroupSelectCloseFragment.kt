/*
 * Lists close friends for a group, one page at a time, and lets the user pick them into a
 * selection held by an activity-scoped GroupAddUserViewModel. The view model is shared with other
 * fragments of the same activity. This fragment asks it for pages through getFriendlyMemberList
 * and draws each page it posts on closeFriendLiveData. Taps are sent back through
 * selectUsersLiveData. Changes to the selected list, from here or elsewhere, come back through
 * observeSelectedList and redraw the matching row. The observers are set up before the first
 * request, so its answer is not missed.
 */
package cn.syvefen.android.component.group.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupSelectUserAdapter
import cn.syvefen.android.component.group.vm.GroupAddUserViewModel
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast

/**
 * Description:选择群成员密友
 */
class GroupSelectCloseFragment : BaseKotlinFragment() {
    private var mGroupId: String? = null
    /**
     * One query map is built once and reused. Only its pageNum entry changes as more pages load.
     */
    private val mQueryMap: HashMap<String, Any> by lazy {
        HashMap()
    }
    private var mPageIndex = 1
    private var mRecyclerView: RecyclerView? = null
    private var mEmptyLayout: TextView? = null
    private var mCanLoadMore = false
    private val mGroupAddUserViewModel by lazy {
        // The view model is scoped to the activity, so this needs the fragment to be attached.
        // Every fragment of that activity gets the same instance.
        ViewModelProvider(requireActivity()).get(GroupAddUserViewModel::class.java)
    }
    private val mAdapter by lazy {
        val adapter = GroupSelectUserAdapter()
        adapter.setViewModel(mGroupAddUserViewModel)
        adapter.showManagerLabel(false)
        adapter.selectedType = 1
        adapter
    }

    private fun getIntentFromData() {
        mGroupId = arguments?.getString("groupId")
    }

    private fun initViewModel() {
        mGroupAddUserViewModel.observeSelectedList(this) {
            // The first row whose userIdEcpt matches the changed user is found; -1 means that user
            // is not on this list.
            val selectedPosition = mAdapter.data.indexOfFirst { data ->
                it.userIdEcpt == data.userIdEcpt
            }
            if (selectedPosition != -1) {
                // Passing a payload rebinds only part of the row rather than the whole item.
                mAdapter.notifyItemChanged(selectedPosition, mutableListOf(1))
            }
        }
        mGroupAddUserViewModel.closeFriendLiveData.observe(this) {
            if (it != null) {
                // Page 1 replaces the list. An empty page 1 shows the empty view and returns
                // before load-more is reset.
                if (it.currentPage == 1) {
                    if (it.data.isNullOrEmpty()) {
                        mEmptyLayout.letVisible()
                        return@observe
                    }
                    mEmptyLayout.letInvisible()
                    mAdapter.setList(it.data)
                } else {
                    mAdapter.addData(it.data)
                }
                mAdapter.loadMoreModule.loadMoreComplete()
                // For example, page 2 of 3 leaves loading open, while page 3 of 3 ends it.
                mCanLoadMore = it.currentPage < it.totalPageNum
                if (!mCanLoadMore) {
                    // Passing true to loadMoreEnd ends loading without showing the end-of-list
                    // footer.
                    mAdapter.loadMoreModule.loadMoreEnd(true)
                }
            } else mEmptyLayout.letVisible()
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_group_select_friend
    }

    override fun initView() {
        // The group id must be read from the arguments before the query map is filled below.
        getIntentFromData()
        initViewModel()

        rootView?.apply {
            mRecyclerView = findViewById(R.id.rv_member)
            mEmptyLayout = findViewById(R.id.tv_search_empty)
        }
        mRecyclerView?.apply {
            adapter = mAdapter
            layoutManager = WrapContentLinearLayoutManager(context)
        }
        with(mQueryMap) {
            put("groupId", mGroupId.toString())
            put("pageNum", mPageIndex)
        }
        mAdapter.loadMoreModule.apply {
            // When the first page does not fill the screen, the next page is not loaded by itself.
            isEnableLoadMoreIfNotFullPage = false
            setOnLoadMoreListener {
                // Scrolling to the end only asks for the next page while the last answer said more
                // pages remain.
                if (mCanLoadMore) {
                    mPageIndex++
                    mQueryMap["pageNum"] = mPageIndex
                    mGroupAddUserViewModel.getFriendlyMemberList(mQueryMap)
                }
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // The flag is flipped first, and the limits are checked only when a user is being
            // added. Removing a user always goes through.
            item.isSelected = !item.isSelected
            // When the limit type is 1 or 2 the flip is undone, a message is shown and nothing is
            // posted.
            if (item.isSelected && mGroupAddUserViewModel.getLimitType() == 1) {
                item.isSelected = false
                MateToast.showToast(getString(R.string.c_ct_max_select_member))
                return@setOnItemClickListener
            }
            if (item.isSelected && mGroupAddUserViewModel.getLimitType() == 2) {
                item.isSelected = false
                MateToast.showToast(CornerStone.getContext().resources.getString(R.string.c_ct_group_max_over))
                return@setOnItemClickListener
            }
            // The item is marked as a close friend and posted on both select and deselect.
            // Observers tell which one it was from isSelected.
            item.isCloseFriend = true
            mGroupAddUserViewModel.selectUsersLiveData.value = item
        }
        // This first request asks for page 1.
        mGroupAddUserViewModel.getFriendlyMemberList(mQueryMap)
    }

    companion object {
        /**
         * The group id goes into the arguments, where getIntentFromData reads it under the same
         * key.
         */
        fun newInstance(groupId: String?): GroupSelectCloseFragment {
            val fragment = GroupSelectCloseFragment()
            val arg = Bundle()
            arg.putString("groupId", groupId)
            fragment.arguments = arg
            return fragment
        }
    }
}
