/*
 * Shows followed users that match the search text held in the activity-scoped view model, and lets
 * one of them be picked. Each new keyword sends a request, and currentKeyword lets only the reply
 * for the latest keyword reach the screen. A reply either fills the adapter or shows an empty hint
 * with the keyword quoted in color. Tapping a result, or tapping the empty hint, posts
 * RemoveSearchFragEvent so the fragment can be removed. A tapped result is also sent to the view
 * model's selectUsersLiveData.
 */
package cn.syvefen.android.component.group.fragment

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupSelectUserAdapter
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.event.RemoveSearchFragEvent
import cn.syvefen.android.component.group.vm.GroupSelectPersonViewModel
import cn.syvefen.android.component.utils.GroupDataConvertUtils
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class CreateGroupChatSearchFragment : BaseKotlinFragment() {
    private var mSearchRecyclerView: RecyclerView? = null
    private var flAll: FrameLayout? = null
    private var refresh_empty: LinearLayout? = null
    private var searchName: TextView? = null
    private var currentKeyword: String? = null


    /**
     * Each access asks a ViewModelProvider scoped to the activity, so this fragment and the friend
     * list share the same view model instance.
     */
    private val groupSelectPersonViewModel: GroupSelectPersonViewModel
        get() = ViewModelProvider(requireActivity()).get(GroupSelectPersonViewModel::class.java)

    /**
     * Lazy, so the view model is first read when initView binds the adapter, after the fragment is
     * attached; requireActivity throws before that.
     */
    private val mAdapter: GroupSelectUserAdapter by lazy {
        GroupSelectUserAdapter().apply {
            setViewModel(groupSelectPersonViewModel)
            showManagerLabel(false)
            selectedType = 1
        }
    }

    private fun initVm() {
        // Every change of the shared search text triggers a new request; responses for a keyword
        // that is no longer current are ignored.
        groupSelectPersonViewModel.editTextChangeStrLiveData.observe(this) {
            searchUserList(it)
        }
    }

    private fun safeRemoveSearchFrag() {
        MartianEvent.post(RemoveSearchFragEvent())
    }

    private fun searchUserList(searchKeyword: String?) {
        // The keyword is stored before the empty check, so clearing the text also drops any reply
        // still pending for the previous keyword.
        currentKeyword = searchKeyword
        // Null or empty text sends no request and hides both the list and the hint.
        if (searchKeyword == null || searchKeyword.isEmpty()) {
            showSearchList("", false)
            return
        }
        GroupChatApiService.getFollowUserLists("2", "0", 30, searchKeyword, 1, object : SimpleHttpCallback<UserFollowBean?>() {
            override fun onNext(userFollowBean: UserFollowBean?) {
                // For example, if "ab" is typed and then "abc", a late reply for "ab" sees
                // currentKeyword "abc" and returns here.
                if (searchKeyword != currentKeyword) return


                // Each reply replaces the whole list through setNewInstance; this screen has no
                // paging.
                if (userFollowBean != null && userFollowBean.userList.size > 0) {
                    mAdapter.setNewInstance(userFollowBean.userList.map {
                        GroupDataConvertUtils.userBean2GroupUserModel(it)
                    }.toMutableList())
                    showSearchList(searchKeyword, true)
                } else {
                    showSearchList(searchKeyword, false)
                }
            }
        })
    }

    /**
     * Empty s hides both views; a non-empty s shows the list when isNotNUll is true, and otherwise
     * shows the hint.
     */
    private fun showSearchList(s: String?, isNotNUll: Boolean) {
        if (TextUtils.isEmpty(s)) {
            refresh_empty?.visibility = View.GONE
            mSearchRecyclerView?.visibility = View.GONE
        } else {
            if (isNotNUll) {
                refresh_empty?.visibility = View.GONE
                mSearchRecyclerView?.visibility = View.VISIBLE
            } else {
                refresh_empty?.visibility = View.VISIBLE
                mSearchRecyclerView?.visibility = View.GONE
                val builder = SpannableStringBuilder("\"" + s + "\"")
                val nickSpan = ForegroundColorSpan(Color.parseColor("#25d4d0"))
                // For s = "abc" the text is "abc" wrapped in quote marks, 5 characters, and the
                // span covers 1 to 4, so only abc is colored. s is not null here because
                // TextUtils.isEmpty returned false.
                builder.setSpan(nickSpan, 1, s!!.length + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                searchName?.text = builder
            }
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fragment_group_search
    }

    override fun initView() {
        rootView?.apply {
            flAll = findViewById(R.id.flAll)
            searchName = findViewById(R.id.searchName)
            refresh_empty = findViewById(R.id.refresh_empty)
            mSearchRecyclerView = findViewById(R.id.rv_search)
            mSearchRecyclerView?.layoutManager = WrapContentLinearLayoutManager(this@CreateGroupChatSearchFragment.context)
            mSearchRecyclerView?.adapter = mAdapter
            // Unlike the friend list, a tap here has no member-limit check; it flips the flag,
            // publishes the user and closes the search.
            mAdapter.setOnItemClickListener { _, _, position ->
                val mSearchUser = mAdapter.data[position]
                mSearchUser.isSelected = !mSearchUser.isSelected
                groupSelectPersonViewModel.selectUsersLiveData.value = mSearchUser
                safeRemoveSearchFrag()
            }
        }
        // The empty hint also closes the search.
        refresh_empty?.setOnClickListener { safeRemoveSearchFrag() }
        // Observing starts only after the views are found, so the first keyword delivered has
        // views to update.
        initVm()
    }
    
    companion object {
        fun newInstance(): CreateGroupChatSearchFragment {
            return CreateGroupChatSearchFragment()
        }
    }
}
