/*
 * Shows search results for a group member deletion picker and lets the user toggle members in
 * them, sharing state with the host activity through an activity-scoped
 * GroupDeleteMemberViewModel. A keyword arriving on searchKeyWordChange triggers searchGroupUser,
 * and the results come back on searchUsers. Those results are filtered by the current user's group
 * role before they reach the adapter. A row tap toggles the member's selection, enforces
 * mLimitSize and publishes the member on selectUsersLiveData, and the selected-list observer then
 * redraws the matching row. initView must run first, because it sets the group id and registers
 * every observer.
 */
package cn.syvefen.android.component.group.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getMyInfoInGroup
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.GroupDelMemberActivity
import cn.syvefen.android.component.group.adapter.NormalFriendAdapter
import cn.syvefen.android.component.group.vm.GroupDeleteMemberViewModel
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

class GroupDelMemberSearchFragment : BaseKotlinFragment() {
    private var mGroupId: String? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Holds the latest keyword, so an empty result can echo it back in the empty view.
     */
    private var mKeyWord: String? = ""
    private val mQueryMap: HashMap<String, Any?> = HashMap()

    /**
     * Scoped to the activity, so the activity and this fragment read and write the same LiveData
     * and selection map.
     */
    private val mGroupDeleteMemberViewModel: GroupDeleteMemberViewModel by lazy {
        ViewModelProvider(requireActivity())[GroupDeleteMemberViewModel::class.java]
    }

    private var mPageIndex = 1
    /**
     * Built lazily so the view model is attached before any row binds.
     */
    private val mSearchAdapter: NormalFriendAdapter by lazy {
        val normalFriendAdapter = NormalFriendAdapter().apply {
            setViewMode(mGroupDeleteMemberViewModel)
        }
        normalFriendAdapter
    }

    companion object {
        fun newInstance(groupId: String?): GroupDelMemberSearchFragment {
            val args = Bundle().apply {
                putString("groupId", groupId)
            }
            val fragment = GroupDelMemberSearchFragment().apply {
                arguments = args
            }
            return fragment
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_del_search_member2
    }

    override fun initView() {

        // Without arguments the fragment returns here, leaving the list unbound and no observers
        // registered.
        if (arguments == null) {
            return
        }

        mGroupId = arguments?.getString("groupId")

        mQueryMap["groupId"] = mGroupId
        mQueryMap["sortType"] = 0
        mQueryMap["pageNum"] = mPageIndex

        mRecyclerView = rootView.findViewById(R.id.search_result_rv)
        mRecyclerView?.layoutManager =
            WrapContentLinearLayoutManager(context)
        mRecyclerView?.adapter = mSearchAdapter

        observeViewModel()
        initAdapterClickEvent()
    }


    /**
     * 过滤权限
     */
    private fun filterOriginData(delUserList: List<GroupUserModel>): List<GroupUserModel> {
        // Returns the input unchanged when filterGroupUsers is false or my role is neither 1 nor
        // 2. Role 1 drops only the entry whose userIdEcpt matches DataCenter's; role 2 keeps only
        // role-3 members, e.g. roles [1,2,3,3] yield the two role-3 entries.
        var temp = delUserList
        if (mGroupDeleteMemberViewModel.filterGroupUsers) {
            temp = delUserList
            // 过滤自己。
            val myInfoInGroup = GroupChatDriver.instance?.getMyInfoInGroup()
            if (myInfoInGroup != null && myInfoInGroup.role == 1 ) {
                temp = ArrayList()
                for (data in delUserList) {
                    if (data.userIdEcpt != DataCenter.getUserIdEcpt()) {
                        temp.add(data)
                    }
                }
            } else if (myInfoInGroup != null && myInfoInGroup.role == 2) {
                // 仅保留 role 为 3 的成员
                temp = ArrayList()
                for (data in delUserList) {
                    if (data.role == 3) {
                        temp.add(data)
                    }
                }
            }
        }
        return temp
    }

    private fun handleClickGroupUserModel(clickModel: GroupUserModel) {
        val it = clickModel
        // The flag is flipped first and checked afterwards. With a limit of 10 and 10 already
        // selected, tapping an unselected user makes it true, the check 10 >= 10 then reverts it
        // and raises the limit flag. Deselecting never hits the limit.
        it.isSelected = !it.isSelected
        if (it.isSelected && mGroupDeleteMemberViewModel.getSelectedMap().size >= mGroupDeleteMemberViewModel.mLimitSize) {
            mGroupDeleteMemberViewModel.limitSizeLiveData.value = true
            clickModel.isSelected = false

            return
        }

        // Posts the toggled model so the view model and the selected-list observer below can
        // react.
        mGroupDeleteMemberViewModel.selectUsersLiveData.value = it

        activity?.findViewById<CommonSearchView>(R.id.searchLayout)?.etSearch?.let { searchField ->
            KeyboardHelper.showKeyboard(activity,
                searchField, false)
        }
    }

    private fun initAdapterClickEvent() {
        mSearchAdapter.setOnItemClickListener { adapter, _, position ->
            handleClickGroupUserModel(adapter.data[position] as GroupUserModel)
        }
    }

    private fun observeViewModel() {
        //结果集变化
        mGroupDeleteMemberViewModel.searchUsers.observe(this) {
            // A null or empty result shows the empty view for the current keyword instead of
            // touching the adapter.
            if (it == null || it.isEmpty()) {
                showSearchNone(mKeyWord)
                return@observe
            }

            showSearchResult()

            // The filtered result is copied into a fresh mutable list, so the adapter holds its
            // own list.
            var list =  filterOriginData(it.toMutableList())

            mSearchAdapter.setList(list.toMutableList())

            // Becomes null when the host is not a GroupDelMemberActivity.
            mGroupDeleteMemberViewModel.hideIvEnterLiveData.value =
                (requireActivity() as? GroupDelMemberActivity)?.hideIvEnter()
        }


        // Finds the first row with the same userIdEcpt and redraws only that row, using a payload
        // for a partial rebind.
        mGroupDeleteMemberViewModel.observeSelectedList(this) { clickModel->
            var position = -1
            for ((index, element) in mSearchAdapter.data.withIndex()) {
                if (element?.userIdEcpt.toString() == clickModel.userIdEcpt) {
                    position = index
                    break
                }
            }
            if (position != -1) {
                mSearchAdapter.notifyItemChanged(position, listOf(1))
            }
        }

        // Any change of sort type hides this search result view in the host activity.
        mGroupDeleteMemberViewModel.selectSorType.observe(this) {
            (activity as GroupDelMemberActivity).hideSearchResult()

        }

        mGroupDeleteMemberViewModel.searchKeyWordChange.observe(this) {
            mKeyWord = it
            //展示空页面
            if (it.isNullOrEmpty()) {
                // An empty keyword clears the rows, and showSearchNone("") hides the empty layout
                // too, so nothing is shown.
                mSearchAdapter.data.clear()
                mSearchAdapter.notifyDataSetChanged()
                showSearchNone("")
                return@observe
            }

            (activity as GroupDelMemberActivity).showSearchResult()

            //获得最新的搜索结果
            mGroupDeleteMemberViewModel.searchGroupUser(mGroupId, mKeyWord)
        }

    }

    /**
     * An empty keyword only hides the empty layout. Otherwise the empty layout replaces the list
     * and shows the keyword in quotes.
     */
    private fun showSearchNone(s: String?) {
        if (TextUtils.isEmpty(s)) {
            letInvisible(requireView().findViewById(R.id.mEmptyLayout))
            return
        }
        letVisible(requireView().findViewById(R.id.mEmptyLayout))
        letInvisible(mRecyclerView)
        val sbTitle = SpannableStringBuilder(
            StringBuilder().append("\"")
                .append(s)
                .append("\"")
                .toString()
        )
        val span = ForegroundColorSpan(Color.parseColor("#25d4d0"))
        // The span covers only the keyword, not the quotes: for s = "ab" the text is "ab" in
        // quotes (4 characters), and the range 1..3 colours just ab.
        sbTitle.setSpan(span, 1, s!!.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView()
            .findViewById<View>(R.id.mEmptyLayout)
            .findViewById<TextView>(R.id.searchName).setText(sbTitle)
    }

    private fun showSearchResult() {
        letInvisible(requireView().findViewById(R.id.mEmptyLayout))
        letVisible(mRecyclerView)
    }


}
