/*
 * Searches the user's friends for the select-friends screen and shows either the matches or an
 * empty-result message. searchUserList filters the searchList held by this fragment on a
 * LightExecutor worker when that list has entries, and otherwise asks GroupChatApiService for
 * followed users that match the keyword. Both paths end in showSearchData and showSearchList,
 * which switch visibility between the result RecyclerView and the empty view. Clicks on a result
 * and on the empty view reach the host only when it is a ChatSelectFriendsActivity.
 * initViewsAndEvents reads the selection limits from the arguments written by newInstance before
 * it builds the adapter from them.
 */
package cn.syvefen.android.component.chat.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.component.chat.ChatSelectFriendsActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.SelectFriendsIntimateAdapter
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.interfaces.SelectItemClick
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 搜索
 */
class ChatSelectFriendSearchFragment : BaseFragment<IPresenter>() {
    private var searchName: TextView? = null
    private var mSearchRecyclerView: RecyclerView? = null
    private var refresh_empty: LinearLayout? = null
    private var searchListAdapter: SelectFriendsIntimateAdapter? = null
    private var flAll:FrameLayout? = null
    /**
     * Set from outside; when it holds at least one user, searches filter it locally and make no
     * network request.
     */
    var searchList: ArrayList<UserBean>? = null
    /**
     * These four fields keep their defaults unless arguments are present, and they are passed to
     * the adapter only once, when it is built.
     */
    private var selectSize = 0
    private var selectType = 0
    private var selectGender = 0
    private var strictGender = false

    /**
     * The type check also covers a detached fragment, because a null activity fails `is`, so no
     * cast error or null dereference can occur.
     */
    private fun safeRemoveSearchFrag() {
        if (activity is ChatSelectFriendsActivity) {
            (activity as ChatSelectFriendsActivity?)!!.removeSearchFrag()
        }
    }

    private fun safeSearchItemClick(data: UserBean, pos: Int) {
        if (activity is ChatSelectFriendsActivity) {
            (activity as ChatSelectFriendsActivity?)!!.searchItemClick(data, pos)
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fragment_group_search
    }

    /**
     * Arguments are read first because the adapter built further down takes selectSize,
     * selectGender and strictGender in its constructor.
     */
    override fun initViewsAndEvents(rootView: View?) {
        if (arguments != null) {
            selectType = requireArguments().getInt("select_type", 0)
            // With no "maxSize" argument the limit defaults to 1.
            selectSize = requireArguments().getInt("maxSize", 1)
            selectGender = requireArguments().getInt("genderType", 0)
            strictGender = requireArguments().getBoolean("strictGender", false)
        }
        if (rootView != null) {
            flAll = rootView.findViewById(R.id.flAll)
            searchName = rootView.findViewById(R.id.searchName)
            refresh_empty = rootView.findViewById(R.id.refresh_empty)
            mSearchRecyclerView = rootView.findViewById(R.id.rv_search)
            if (mSearchRecyclerView != null) {
                mSearchRecyclerView!!.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            }
            // The adapter exists only when rootView is non-null, so searches made before this
            // point find searchListAdapter null and update visibility without showing any data.
            searchListAdapter = SelectFriendsIntimateAdapter(activity, selectSize, selectGender, strictGender)
            mSearchRecyclerView!!.adapter = searchListAdapter
            if (searchListAdapter != null) {
                searchListAdapter!!.setSelectItemClick(object : SelectItemClick<UserBean> {
                    override fun onItemClick(item: UserBean?, position: Int, viewType: Int) {
                        safeSearchItemClick(item!!, viewType)
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (refresh_empty != null) {
            // Tapping the empty-result view asks the host activity to remove this search fragment.
            refresh_empty!!.setOnClickListener(View.OnClickListener { v: View? -> safeRemoveSearchFrag() })
        }
    }

    /**
     * The local path returns early, so the server request further down runs only when searchList
     * is null or empty.
     */
    fun searchUserList(searchKeyword: String) {
        if (searchList != null) {
            if (searchList!!.size > 0) {
                // The filter runs off the calling thread so that a large local list does not block
                // it, and the views are updated afterwards on the UI thread.
                LightExecutor.execute(object : MateRunnable("selectFriend") {
                    override fun execute() {
                        // A fresh list is built on each search, so the adapter's dataset is
                        // replaced rather than added to.
                        val showSearchData = ArrayList<UserBean>()
                        if (searchList != null) {
                            for (userBean in searchList!!) {
                                // The match ignores case, so a keyword with capitals still
                                // matches. A hit on signature skips
                                // the alias check, so each user is added at most once.
                                if (!TextUtils.isEmpty(userBean.signature) && userBean.signature.toLowerCase().contains(
                                        searchKeyword, true
                                    )
                                ) {
                                    showSearchData.add(userBean)
                                } else if (!TextUtils.isEmpty(userBean.alias) && userBean.alias.toLowerCase()
                                        .contains(
                                            searchKeyword, true
                                        )
                                ) {
                                    showSearchData.add(userBean)
                                }
                            }
                        }
                        // View changes must run on the main looper, so the result is posted to the
                        // UI handler when the filter ran on a worker thread and applied directly
                        // otherwise.
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            LightExecutor.uiHandler
                                .post(Runnable { showSearchData(showSearchData, searchKeyword) })
                        } else {
                            showSearchData(showSearchData, searchKeyword)
                        }
                    }
                })
                return
            }
        }
        // Server fallback: it asks for at most 30 followed users matching the keyword, and the
        // other arguments are fixed for each call.
        GroupChatApiService.getFollowUserLists(
            "2", "0", 30, searchKeyword, 1,
            object : SimpleHttpCallback<UserFollowBean>() {
                override fun onNext(userFollowBean: UserFollowBean?) {
                    if (userFollowBean != null && userFollowBean.userList.size > 0) {
                        // showSearchData already calls showSearchList(searchKeyword, true), so the
                        // call after it sets the same visibility a second time.
                        showSearchData(userFollowBean.userList, searchKeyword)
                        showSearchList(searchKeyword, true)
                    } else {
                        // A null response or an empty userList shows the empty view and leaves the
                        // adapter's previous data in place.
                        showSearchList(searchKeyword, false)
                    }
                }
            })
    }

    /**
     * 显示搜索数据
     */
    fun showSearchData(showSearchData: ArrayList<UserBean>?, searchKeyword: String?) {
        // An empty or null result leaves the adapter unchanged and only switches to the empty
        // view.
        if (showSearchData != null && showSearchData.size > 0) {
            if (searchListAdapter != null) {
                searchListAdapter!!.updateDataSet(showSearchData)
            }
            showSearchList(searchKeyword, true)
        } else {
            showSearchList(searchKeyword, false)
        }
    }

    fun showSearchList(searchKeyword: String?, hasData: Boolean) {
        // An empty keyword hides both the list and the empty view, whatever hasData says.
        if (TextUtils.isEmpty(searchKeyword)) {
            if (refresh_empty != null) {
                refresh_empty!!.visibility = View.GONE
            }
            if (mSearchRecyclerView != null) {
                mSearchRecyclerView!!.visibility = View.GONE
            }
        } else {
            if (hasData) {
                if (refresh_empty != null) {
                    refresh_empty!!.visibility = View.GONE
                }
                if (mSearchRecyclerView != null) {
                    mSearchRecyclerView!!.visibility = View.VISIBLE
                }
            } else {
                if (refresh_empty != null) {
                    refresh_empty!!.visibility = View.VISIBLE
                }
                if (mSearchRecyclerView != null) {
                    mSearchRecyclerView!!.visibility = View.GONE
                }
                //设置颜色
                val builder = SpannableStringBuilder("\"$searchKeyword\"")
                val redSpan = ForegroundColorSpan(Color.parseColor(NAME_COLOR))
                // The span runs from index 1 to the keyword length plus one, so it colours the
                // keyword and leaves out the quotes; for "ab" the text is "\"ab\"" with length 4,
                // and the span covers indexes 1 to 3.
                builder.setSpan(redSpan, 1, searchKeyword!!.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (searchName != null) {
                    searchName!!.text = builder
                }
            }
        }
    }

    override fun initData() {}
    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Parsed by Color.parseColor to colour the searched keyword in the empty-result message.
         */
        private const val NAME_COLOR = "#25d4d0"

        /**
         * The keys written here must match the keys that initViewsAndEvents reads back.
         */
        fun newInstance(selectType: Int, selectSize: Int, selectGender: Int): ChatSelectFriendSearchFragment {
            val fragment = ChatSelectFriendSearchFragment()
            val args = Bundle()
            args.putInt("select_type", selectType)
            args.putInt("genderType", selectGender)
            args.putInt("maxSize", selectSize)
            args.putBoolean("strictGender", fragment.strictGender)
            fragment.arguments = args
            return fragment
        }
    }
}
