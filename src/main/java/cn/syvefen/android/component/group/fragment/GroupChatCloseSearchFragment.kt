/*
 * Searches members for one group and lets the user pick from the results, all through an
 * activity-scoped GroupAddUserViewModel shared with other screens. Typed text arrives on
 * editTextChangeStrLiveData and goes into the reused query map, and searchFriendlyMemberList is
 * called with it. Results come back on searchUsersLivedData, the current user is dropped, and the
 * rest fill the adapter or the empty state is shown. Row taps publish picks to
 * selectUsersLiveData, and selection changes from elsewhere refresh the matching row.
 */
package cn.syvefen.android.component.group.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupSelectUserAdapter
import cn.syvefen.android.component.group.vm.GroupAddUserViewModel
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast

/**
 * Description：发起群聊 要搜索的Fragment页
 */
class GroupChatCloseSearchFragment : BaseKotlinFragment() {

    companion object {
        /**
         * Colour applied to the searched keyword in the no-result text.
         */
        private val NAME_COLOR = "#25d4d0"
        /**
         * The id is stored under "groupId", which initView reads back into mGroupId.
         */
        fun newInstance(groupId: String): GroupChatCloseSearchFragment {
            return GroupChatCloseSearchFragment().apply {
                val bundle = Bundle()
                bundle.putString("groupId", groupId)
                arguments = bundle
            }
        }
    }
    private var flAll: FrameLayout?=null
    private var searchName: TextView?=null
    private var refresh_empty: LinearLayout?=null
    private var mSearchRecyclerView: RecyclerView? = null
    /**
     * Reused for every search: groupId is set once, and searchKey is overwritten per query.
     */
    private val mQueryMap by lazy { hashMapOf<String,Any>() }
    /**
     * Holds the last non-empty keyword so the no-result view can echo it.
     */
    private var mKeyWord: String? = ""
    private val groupAddUserViewModel by lazy {
        // requireActivity throws if the fragment is not attached; activity scope makes every
        // fragment of that activity share this instance.
        ViewModelProvider(requireActivity()).get(GroupAddUserViewModel::class.java)
    }
    private val searchMemberAdapter:GroupSelectUserAdapter by lazy {
        GroupSelectUserAdapter().apply {
            selectedType = 1
        }
    }
    /**
     * When 1, results replace the list; any other value appends them.
     */
    private var mPageIndex = 1
    private var mGroupId:String?=null
    override fun getRootLayoutRes() = R.layout.c_ct_fragment_group_search

    override fun initView() {
        arguments?.apply {
            mGroupId = getString("groupId")
        }

        rootView?.apply {
            flAll = findViewById(R.id.flAll)
            searchName = findViewById(R.id.searchName)
            refresh_empty = findViewById(R.id.refresh_empty)
            mSearchRecyclerView = findViewById(R.id.rv_search)
            mSearchRecyclerView?.layoutManager = LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL,
                false)
            // 初始化创建群聊列表
            searchMemberAdapter.setOnItemClickListener { _, _, position ->
                val item = searchMemberAdapter.getItem(position)
                // The flag is toggled before the limit check. Under limit types 1 and 2, a tap
                // that would select is reverted with a toast, so only deselection gets through.
                // For example, an unselected item becomes true, is reset to false, and nothing is
                // published.
                item.isSelected = !item.isSelected
                when (groupAddUserViewModel.getLimitType()) {
                    1 -> {
                        if (item.isSelected) {
                            item.isSelected = false
                            MateToast.showToast(getString(R.string.c_ct_max_select_member))
                            return@setOnItemClickListener
                        }
                    }
                    2 -> {
                        if (item.isSelected) {
                            item.isSelected = false
                            MateToast.showToast(CornerStone.getContext().resources.getString(R.string.c_ct_group_max_over))
                            return@setOnItemClickListener
                        }
                    }
                    else -> {
                    }
                }
                // At-all entries keep their toggled flag but are never published.
                if(item.isAtAllBean) return@setOnItemClickListener
                item.isCloseFriend = true
                // Other observers of the shared view model receive this item as the latest pick.
                groupAddUserViewModel.selectUsersLiveData.value = item
            }

            mSearchRecyclerView?.adapter = searchMemberAdapter
        }
        mQueryMap["groupId"] = mGroupId.toString()
        mQueryMap["searchKey"] = ""
        initViewModel()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Resolving the lazy view model needs the activity, which is available from here on.
        searchMemberAdapter.setViewModel(groupAddUserViewModel)
    }
    private fun initViewModel() {
        groupAddUserViewModel.editTextChangeStrLiveData.observe(this) {
            // Empty text clears the list and shows it instead of searching, so the empty-state
            // text is hidden.
            if (it.isNullOrEmpty()) {
                searchMemberAdapter.data.clear()
                searchMemberAdapter.notifyDataSetChanged()
                showResultData()
            } else {
                mKeyWord = it
                searchUsers(it)
            }
        }
        groupAddUserViewModel.searchUsersLivedData.observe(this) {
            // A null or empty result shows the no-result view with the last keyword.
            if (it == null || it.isEmpty()) {
                // 搜索结果为空
                showNoResult(mKeyWord)
            } else {
                //搜索结果 去除自己
                val users = java.util.ArrayList<GroupUserModel>()
                for (item in it) {
                    // Compares the string form of each id with the current user's id.
                    if (item.userIdEcpt.toString() != DataCenter.getUserIdEcpt()) {
                        users.add(item)
                    }
                }
                showResultData()
                if (mPageIndex == 1) searchMemberAdapter.setList(users) else searchMemberAdapter.addData(users)
            }
        }
        // Finds the first row with the same userIdEcpt and refreshes only it, passing the payload
        // listOf(1); if no row matches, nothing is redrawn.
        groupAddUserViewModel.observeSelectedList(this) {
            var position = -1
            for ((index, user) in searchMemberAdapter.data.withIndex()) {
                if (user.userIdEcpt == it.userIdEcpt) {
                    position = index
                    break
                }
            }

            if (position != -1) {
                searchMemberAdapter.notifyItemChanged(position, listOf(1))
            }
        }
    }
    private fun showNoResult(keyWord: String?) {
        refresh_empty?.visibility = View.VISIBLE
        mSearchRecyclerView?.visibility = View.GONE
        // The keyword is wrapped in quotes, and the span from 1 to length + 1 colours only the
        // keyword. For "abc", the text is five characters and indices 1 to 4 cover abc. keyWord!!
        // throws on null.
        val style = SpannableStringBuilder("\"$keyWord\"")
        style.setSpan(ForegroundColorSpan(Color.parseColor(NAME_COLOR)),
            1,
            keyWord!!.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        searchName?.text = style
    }

    private fun searchUsers(text: String?) {
        // A null text returns before the map is changed or a search is sent.
        mQueryMap["searchKey"] = text?:return
        groupAddUserViewModel.searchFriendlyMemberList(mQueryMap)
    }

    private fun showResultData() {
        // Shows the list, hides the empty state and clears the echoed keyword.
        refresh_empty?.letInvisible()
        mSearchRecyclerView?.letVisible()
        searchName?.text = ""
    }

}
