/*
 * Shows group search results in a recycler list backed by a lazily created adapter, with an empty
 * view whose message names the searched keyword. The host must call initView (through the base
 * fragment) before search, because initView installs the adapter and empty view that search
 * updates. Each search clears the list, stores the keyword and requests page data. An empty result
 * puts a "not found" message on the empty view; a non-empty one stores the returned page cursor
 * and closes the load-more footer.
 */
package cn.syvefen.android.component.group.fragment

import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.chatroom.adapter.GroupClassifyAdapter
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.Tools
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class GroupSquareSearchFragment : BaseKotlinFragment() {

    private var keyWord = ""

    private var pageCursor = "0"

    private var commonEmptyView: CommonEmptyView? = null

    private val adapter by lazy { GroupClassifyAdapter() }

    /**
     * Shortens the keyword for the empty message: a 10-character keyword becomes its first 8
     * characters plus "...", while 8 or fewer are kept whole.
     */
    private val trueContent: String
        get() {
            return if (keyWord.length > 8) keyWord.substring(0, 8) + "..." else keyWord
        }

    private fun initAdapter() {
        // Stops before any view work if the fragment is not attached, leaving commonEmptyView
        // null.
        context ?: return
        rootView.findViewById<RecyclerView>(R.id.recycleView).run {
            setHasFixedSize(true)
            layoutManager = WrapContentLinearLayoutManager(context)
        }
        commonEmptyView = CommonEmptyView(requireContext())
        // The adapter shows this view whenever its list is empty, which is what search relies on
        // after clearing the list.
        adapter.setEmptyView(commonEmptyView!!)
        adapter.loadMoreModule.setOnLoadMoreListener {
        }
        rootView.findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
    }


    companion object {

        fun newInstance(): GroupSquareSearchFragment {
            return GroupSquareSearchFragment()
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_group_square_search
    }

    override fun initView() {
        initAdapter()
    }

    fun search(key: String?) {
        // Hides the keyboard even when the search is then skipped.
        Tools.showSoftInput(activity, false)
        if (!isVisible || key.isNullOrEmpty()) {
            return
        }
        keyWord = key
        // Clearing first makes the empty view visible until the response arrives.
        adapter.setList(null)
        GroupChatApiService.getFollowUserLists("2", "0",
            30, key, 1,
            object : SimpleHttpCallback<UserFollowBean?>() {
                override fun onNext(followData: UserFollowBean?) {
                    if (followData == null) {
                        return
                    }
                    val lists = followData.userList
                    if (lists.isNullOrEmpty()) {
                        // Only reached for an empty or missing list; the earlier cursor is kept in
                        // that case.
                        commonEmptyView?.emptyDesc = "没有找到\"${trueContent}\""
                        return
                    }
                    pageCursor = followData.pageCursor
                    adapter.loadMoreModule.loadMoreComplete()
                    // Passing true ends load-more for this result, so the footer does not keep
                    // asking for more pages.
                    adapter.loadMoreModule.loadMoreEnd(true)
                }

            })
    }
}
