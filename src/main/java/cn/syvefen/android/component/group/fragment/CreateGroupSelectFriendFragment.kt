/*
 * Lists the user's friends page by page so group members can be picked. initView binds the
 * adapter, observes the view model and requests the first page. Each reply arrives through
 * mGroupUserLiveData and either replaces or extends the list, and pageCursor keeps the cursor the
 * reply returned. Taps toggle selection within a cap taken from GroupConfigLimitModel and publish
 * the user to selectUsersLiveData. Selection changes from any screen come back through
 * observeSelectedList and redraw the matching row.
 */
package cn.syvefen.android.component.group.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.group.adapter.GroupSelectUserAdapter
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.vm.GroupSelectPersonViewModel
import cn.syvefen.android.component.utils.GroupDataConvertUtils
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.widget.toast.MateToast

class CreateGroupSelectFriendFragment : BaseKotlinFragment() {
    /**
     * "0" asks for the first page and makes the next reply replace the list instead of appending.
     */
    private var pageCursor = "0"
    /**
     * Read once when the fragment is created; if it is null, the cap below falls back to 14.
     */
    private val mGroupConfigLimitModel: GroupConfigLimitModel? =
        GroupChatGlobalDriver.instance?.get(GroupConfigLimitModel::class.java)

    private val groupSelectPersonViewModel: GroupSelectPersonViewModel
        get() = ViewModelProvider(requireActivity()).get(GroupSelectPersonViewModel::class.java)

    private val mAdapter: GroupSelectUserAdapter by lazy {
        GroupSelectUserAdapter().apply {
            setViewModel(groupSelectPersonViewModel)
            showManagerLabel(false)
            selectedType = 1
        }
    }

    private fun getUserFriends() {
        groupSelectPersonViewModel.getUserFriends("2", pageCursor, 30, "")
    }

    private fun initRecycleView() {
        rootView.findViewById<RecyclerView>(R.id.rv_member).layoutManager =
            WrapContentLinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.rv_member).adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->

            if (!mAdapter.data[position].isSelected && (mGroupConfigLimitModel?.limitSize ?: 14) + 1 == groupSelectPersonViewModel.getSelectedMap().size) {
                MateToast.showToast(CornerStone.getContext().resources.getString(R.string.c_ct_group_max_over))
                return@setOnItemClickListener
            }

            val item = mAdapter.data[position]
            item.isSelected = !item.isSelected
            groupSelectPersonViewModel.selectUsersLiveData.value = item
        }
        // Load-more requests the next page with the cursor stored from the last reply.
        mAdapter.loadMoreModule.setOnLoadMoreListener { getUserFriends() }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initVm() {
        groupSelectPersonViewModel.mGroupUserLiveData.observe(this) {
            val mLists =
                it?.userList?.map { userFollow -> GroupDataConvertUtils.userBean2GroupUserModel(userFollow) }?.toMutableList()
            // An empty first page shows the hint, clears old rows and ends loading; an empty later
            // page only completes the load.
            if (mLists == null || mLists.isEmpty()) {
                if ("0" != pageCursor) {
                    mAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    view?.findViewById<TextView>(R.id.tv_search_empty)?.visibility = View.VISIBLE
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }
            // The hint is hidden only when this page has friends, so the hint set visible just
            // above stays shown.
            if (!mLists.isNullOrEmpty()) view?.findViewById<TextView>(R.id.tv_search_empty)?.visibility = View.GONE
            // The cursor still holds the value used for this request here, so "0" means this reply
            // is the first page.
            if (pageCursor == "0") {
                mAdapter.setNewInstance(mLists)
            } else {
                if (mLists !=null){
                    mAdapter.addData(mLists)
                }
            }
            // A cursor of "-1" in the reply marks the last page and stops further load-more calls.
            if ("-1" == it?.pageCursor) {
                mAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
            // Stored last so the checks above still see the cursor this page was requested with.
            pageCursor = it?.pageCursor ?: ""
        }

        groupSelectPersonViewModel.observeSelectedList(this) { user ->
            val pos = mAdapter.data.indexOfFirst { mUser -> mUser.userIdEcpt == user.userIdEcpt }
            // indexOfFirst gives -1 when the user is not in the loaded pages, so no row is
            // redrawn; the listOf(1) payload asks the adapter for a partial update of that row.
            if (pos >= 0) mAdapter.notifyItemChanged(pos, listOf(1))
        }

    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_group_select_friend
    }

    /**
     * The list and observers are set up before the first request, so its reply is observed.
     */
    override fun initView() {
        initRecycleView()
        initVm()
        getUserFriends()
    }

    companion object {
        fun newInstance(): CreateGroupSelectFriendFragment {
            return CreateGroupSelectFriendFragment()
        }
    }
}
