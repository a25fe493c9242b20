/*
 * Searches groups by keyword and shows the paged results as a vertical list or a two-column
 * picture grid, depending on GroupChatABTestUtil.showGridItem(). An editor action on the search
 * field calls onSearch, which resets paging and calls doSearch. doSearch builds the request from
 * mSearchKey, currentPageNum and a cursor taken from the last loaded item. Its callback fills the
 * adapter, toggles the empty view and advances the page, and the adapter's load-more hook calls
 * doSearch again for the next page. initAdapter must run before bindListener, because every click
 * and load-more listener is attached through mAdapter.
 */
package cn.syvefen.android.component.group.fragment

import android.app.Activity
import android.content.res.Resources
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.android.chatroom.adapter.GroupClassifyAdapter
import cn.syvefen.android.chatroom.adapter.GroupClassifyAdapter2
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.callback.SimpleJoinGroupCallback
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.ConversationGroupActivity
import cn.syvefen.android.component.group.GroupClassifyActivity
import cn.syvefen.android.component.group.GroupSquareSearchActivity
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.GroupClassifyDetailResult
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.component.utils.GroupChatABTestUtil
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.lib.common.view.EmptyView
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Reports the page id "ChatGroup_Searchlist" with no extra params through IPageParams, and calls
 * sendPage on its host activity when GroupClassifyActivity or GroupSquareSearchActivity hosts it.
 */
class GroupClassifySearchFragment : BaseKotlinFragment(), IPageParams {

    companion object {
        private const val CREATE_GROUP_MAX_NAME_SIZE = 8
        /**
         * Maximum number of search-key characters quoted in the empty-result message before the
         * key is cut and "..." is added.
         */
        private const val EMPTY_GROUP_NAME_SIZE = 15
        /**
         * Passed to GroupBizUtil.itemClick and matched in onActivityResult, so a result that comes
         * back can update the join status of the clicked card.
         */
        private const val REQUEST_CODE = 11000

        /**
         * Gives the fragment an empty arguments bundle; it reads nothing from it.
         */
        fun createFragment(): GroupClassifySearchFragment {
           return GroupClassifySearchFragment().apply {
               arguments = Bundle()
           }
        }
    }

    /**
     * Left empty; all view setup happens in onViewCreated once the root view exists.
     */
    override fun initView() {
    }

    override fun getRootLayoutRes(): Int =
        R.layout.c_ct_fragment_group_chat_classify_search

    /**
     * Last submitted keyword, reused by every page request and cleared when the fragment is
     * hidden.
     */
    private var mSearchKey = ""
    /**
     * Stays null until initAdapter runs, so every later use goes through a null-safe call.
     */
    private var mAdapter: BaseQuickAdapter<GroupClassifyDetailBean, BaseViewHolder>? = null
    /**
     * One-based page number: onSearch resets it to 1, and checkPlusPageNum raises it only while
     * the server reports more pages.
     */
    private var currentPageNum = 1
    private var emptyContent = ""

    override fun params(): MutableMap<String, Any> = hashMapOf()

    override fun id(): String = "ChatGroup_Searchlist"


    private fun initAdapter() {
        if (GroupChatABTestUtil.showGridItem()) {
            setBStyleAdapter()
        } else {
            setAStyleAdapter()
        }
        // Attached only after the style method has set the matching layout manager on the same
        // RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.rvSearch)?.adapter = mAdapter
    }

    /**
     * 样式A
     */
    private fun setAStyleAdapter() {
        val adapter = GroupClassifyAdapter()
        mAdapter = adapter
        // Event key handed to the list-style adapter, distinct from the grid style's key.
        adapter.setEventKey("ChatGroup_Searchlist_Card_Exp")
        requireView().findViewById<RecyclerView>(R.id.rvSearch)
            .layoutManager = WrapContentLinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvSearch)
            .layoutManager = WrapContentLinearLayoutManager(requireContext())
    }

    /**
     * 样式B
     */
    private fun setBStyleAdapter() {
        val adapter = GroupClassifyAdapter2()
        mAdapter = adapter
        adapter.setEventKey("ChatGroup_Searchlist_PicCard_Exp")
        requireView().findViewById<RecyclerView>(R.id.rvSearch)
            .layoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.rvSearch)
            .addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Every card gets a 12dp top gap, converted to pixels with the system display
                    // metrics rather than the fragment's context.
                    outRect.top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
                    // The left column gets 16dp outside and 6dp inside, and the right column
                    // mirrors this. For example, position 3 gets left 6dp and right 16dp, so the
                    // two columns sit 12dp apart.
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
                        outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                    } else {
                        outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                        outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
                    }
                }
            })
    }

    private fun bindListener() {
        // The search view's right-hand text becomes the cancel label, and tapping it acts as Back.
        requireView().findViewById<CommonSearchView>(R.id.etSearchView)
            ?.rightContent = CornerStone.getContext().resources.getString(R.string.c_ct_cancel)

        requireView().findViewById<CommonSearchView>(R.id.etSearchView)?.setTvRightClickCallBack(object: CommonSearchView.ItvRightClick{
            override fun tvRightClick() {
                // Only these two host activities are handled; under any other host the cancel tap
                // does nothing.
                if (requireActivity() is GroupClassifyActivity) {
                    (requireActivity() as GroupClassifyActivity).onBackPressed()
                } else if (requireActivity() is GroupSquareSearchActivity) {
                    (requireActivity() as GroupSquareSearchActivity).onBackPressed()
                }
            }
        })

        // Focus is requested 200 ms later, through the nullable view because the view may already
        // be gone by then.
        LightExecutor.ui(200) {
            view?.findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.requestFocus()
        }
        requireView().findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only a missing or key-down event with one of these IME actions triggers a search;
                // returning false leaves the event to default handling.
                if ((event == null || event.action == KeyEvent.ACTION_DOWN) && (actionId == EditorInfo.IME_NULL
                            || actionId == EditorInfo.IME_ACTION_GO
                            || actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_ACTION_SEND
                            || actionId == EditorInfo.IME_ACTION_DONE)
                ) {
                    //搜索
                    if (!StringUtils.isEmpty(v?.text)) {
                        // Blank text starts no search, but the keyboard is hidden either way.
                        onSearch(v?.text.toString())
                    }
                    requireView().findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.let { KeyboardUtil.hideKeyboard(it) }
                }
                return false
            }
        })
        requireView().findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.addTextChangedListener(object: SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing the field only switches back to the list view; the loaded results and
                // mSearchKey stay until the next search.
                val s1 = s.toString()
                if (s1.isEmpty()) {
                    showEmptyView(false)
                }
            }
        })

        // Taps are limited to one per 500 ms; users who fail isNormalUser get a toast and no
        // create flow.
        requireView().findViewById<TextView>(R.id.tvCreateGroup)?.singleClick(500) {
            if (!GroupChatGlobalDriver.isNormalUser()) {
                MateToast.showToast("功能维护中")
                return@singleClick
            }
            GroupChatEventUtils.doCreateGroupClickEvent()
            GroupUtil.handleCreateGroupChatWork()
        }
        // Registers the join button so that its taps reach the child-click listener below instead
        // of the item-click handler.
        mAdapter?.addChildClickViewIds(R.id.tvJoin)
        mAdapter?.setOnItemClickListener { _, _, _ ->
            context?.let { KeyboardUtil.hideKeyboard(it) }
        }
        mAdapter?.setOnItemChildClickListener { adapter, _, position ->
            (adapter.getItem(position) as? GroupClassifyDetailBean)?.let { onJoinGroup(it, position) }
        }

        // Tracks the click with an event chosen by host activity and list style, then opens the
        // group through GroupBizUtil with REQUEST_CODE so the result returns to onActivityResult.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val adapterItem = adapter.getItem(position) as? GroupClassifyDetailBean
            adapterItem?.let {
                if (requireActivity() is GroupClassifyActivity) {
                    if (GroupChatABTestUtil.showGridItem()) {
                        GroupChatEventUtils.trackClickChatGroup_Square_PicCard_Clk(
                            it.groupId.toString(), position)
                    } else {
                        GroupChatEventUtils.trackClickChatGroup_Square_Card(it.groupId.toString(), requireActivity() as GroupClassifyActivity)
                    }
                } else if (requireActivity() is GroupSquareSearchActivity) {
                    if (GroupChatABTestUtil.showGridItem()) {
                        GroupChatEventUtils.trackClickChatGroup_Square_PicCard_Clk(it.groupId.toString(), position)
                    } else {
                        GroupChatEventUtils.trackClickChatGroup_Square_Card(it.groupId.toString(), requireActivity() as GroupSquareSearchActivity)
                    }
                }
                GroupBizUtil.itemClick(it, position, ApplySource.GROUP_SEARCH, REQUEST_CODE, requireActivity())
            }
        }

        // Load-more reuses the current key and page; checkPlusPageNum has already advanced
        // currentPageNum after the previous response.
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            doSearch()
        }
    }

    /**
     * Runs JoinGroupChecker's flow for one card; the callbacks update that card's status in place
     * and refresh only its position.
     */
    private fun onJoinGroup(detailBean: GroupClassifyDetailBean, position: Int) {
        JoinGroupChecker.joinCheck(
            childFragmentManager,
            JoinGroupChecker.convertCheckModel(detailBean),
            object : SimpleJoinGroupCallback() {
                override fun applySuccess() {
                    super.applySuccess()
                    // An application needs approval, so the card is marked as applied; payload 1
                    // asks for a partial rebind of that card.
                    detailBean.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                    mAdapter?.notifyItemChanged(position, 1)
                    if (GroupChatABTestUtil.showGridItem()) {
                        GroupChatEventUtils.trackClickChatGroup_Join_Pic(detailBean.groupId?.toString() ?: "")
                    } else {
                        GroupChatEventUtils.trackClickChatGroup_Square_Join(detailBean.groupId?.toString() ?: "", getJoinType(detailBean), this@GroupClassifySearchFragment)
                    }
                }

                override fun joinSuccess(message: Any?) {
                    super.joinSuccess(message)
                    // Any message that is not a JoinGroupV2Bean ends the callback, with no toast
                    // and no tracking.
                    if (message !is JoinGroupV2Bean) return
                    if (message.success) {
                        updateGroupItemStatus(detailBean)
                        mAdapter?.notifyItemChanged(position, 1)
                        // Only when experiment "2100" returns 'a' does a successful join also open
                        // the group conversation.
                        if (Exp.getValue("2100", Char::class, ExpUtils.default_(Char::class), false) == 'a') {
                            detailBean.groupId?.let {
                                ConversationGroupActivity.launchForResult(requireActivity(), it)
                            }
                        }
                    }
                    // The server's desc is shown whether or not the join succeeded, and the join
                    // event below is tracked in both cases.
                    if (message.desc.isNotEmpty()) {
                        ToastUtils.show(message.desc)
                    }
                    if (GroupChatABTestUtil.showGridItem()) {
                        GroupChatEventUtils.trackClickChatGroup_Join_Pic(detailBean.groupId?.toString() ?: "")
                    } else {
                        GroupChatEventUtils.trackClickChatGroup_Square_Join(detailBean.groupId?.toString() ?: "", getJoinType(detailBean), this@GroupClassifySearchFragment)
                    }
                }

                // Closing the join dialog requests again with the current mSearchKey,
                // currentPageNum and cursor.
                override fun onDialogDismiss() {
                    doSearch()
                }
            }
        )
    }

    /**
     * 加入状态，1是通过申请，2是直接加入
     */
    private fun getJoinType(data: GroupClassifyDetailBean): String {
        // Any other status, such as a group not yet joined, maps to an empty string.
        return when (data.joinStatus) {
            (GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type) -> "1"
            (GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type) -> "2"
            else -> ""
        }
    }

    /**
     * 更新在当前列表的Item的数据
     */
    private fun updateGroupItemStatus(data: GroupClassifyDetailBean?) {
        // Moves "can join" to "joined" and "can apply" to "applied"; other statuses and a null
        // bean are left unchanged.
        data?.let {
            if (it.joinStatus == GroupClassifyStatus.STATUS_JOIN_GROUP.type) {
                it.joinStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
            } else if (it.joinStatus == GroupClassifyStatus.STATUS_APPLY_JOIN.type) {
                it.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
            }
        }
    }

    /**
     * Each new search starts from page 1, so the next response replaces the list instead of
     * appending to it.
     */
    private fun onSearch(key: String) {
        mSearchKey = key
        currentPageNum = 1
        setCreateGroupContent()
        if (mSearchKey.isNotEmpty()) {
            showEmptyView(false)
            doSearch()
        } else {
            // An empty key hides the list; showEmptyView still keeps the empty message hidden
            // because the key is empty.
            showEmptyView(true)
        }
    }

    /**
     * 更新列表
     */
    private fun loadGroupListData(list: List<GroupClassifyDetailBean>) {
        // The first page replaces the adapter's data even when the list is empty. Later pages
        // append, and an empty later page ends loading more.
        if (currentPageNum == 1) {
            if (requireActivity() is GroupClassifyActivity) {
                (requireActivity() as GroupClassifyActivity).sendPage(mSearchKey)
            } else if (requireActivity() is GroupSquareSearchActivity) {
                (requireActivity() as GroupSquareSearchActivity).sendPage(mSearchKey)
            }
            mAdapter?.setNewInstance(list.toMutableList())
        } else {
            if (list.isNullOrEmpty()) {
                mAdapter?.loadMoreModule?.loadMoreEnd()
            } else {
                if (requireActivity() is GroupClassifyActivity) {
                    (requireActivity() as GroupClassifyActivity).sendPage(mSearchKey)
                } else if (requireActivity() is GroupSquareSearchActivity) {
                    (requireActivity() as GroupSquareSearchActivity).sendPage(mSearchKey)
                }
                mAdapter?.addData(list)
            }
        }
    }

    /**
     * 执行搜索
     */
    private fun doSearch() {
        GroupChatApiService.onSearchGroupList(buildRequestParams(),
            object : RingNetCallback<GroupClassifyDetailResult?>() {

                override fun onNext(result: GroupClassifyDetailResult?) {
                    // The load-more spinner is cleared before the data is applied; a null result
                    // or null data adds nothing.
                    mAdapter?.loadMoreModule?.loadMoreComplete()
                    result?.data?.let {
                        loadGroupListData(it)
                    }
                    // The empty state follows what the adapter holds, so a later page that brings
                    // nothing still leaves earlier results shown.
                    showEmptyView(mAdapter?.data.isNullOrEmpty())
                    checkPlusPageNum(result)
                }

                // On failure, loading more is closed for this search and the empty view is shown
                // when the first page fails, so a new search is needed to page again.
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    (message ?: "").toast()
                    mAdapter?.loadMoreModule?.loadMoreEnd()
                    if (currentPageNum == 1) {
                        showEmptyView(true)
                    }
                }
            })
    }

    /**
     * From page 2 on, the cursor is the groupId of the last loaded item. For example, page 2 after
     * a last card with groupId 987 sends 987. Page 1, an empty adapter or a null groupId send 0.
     */
    private fun getPageCursor(): Long {
        if (currentPageNum > 1 && !mAdapter?.data.isNullOrEmpty()) {
            return mAdapter?.data?.lastOrNull()?.groupId ?: 0L
        }
        return 0
    }

    /**
     * 自增页码
     */
    private fun checkPlusPageNum(result: GroupClassifyDetailResult?) {
        result?.let {
            // For example, currentPage 2 of totalPageNum 3 moves to page 3, while currentPage 3 of
            // 3 ends loading. If both values are null, 0 < 0 is false, so loading also ends.
            if ((it.currentPage ?: 0) < (it.totalPageNum ?: 0)) {
                currentPageNum++
            } else {
                mAdapter?.loadMoreModule?.loadMoreEnd()
            }
        }
    }

    /**
     * 参数
     */
    private fun buildRequestParams(): HashMap<String, Any> {
        // pageNum and pageCursor are sent as numbers, while the page size is the string "10".
        return hashMapOf(
            "searchKey" to mSearchKey, //搜索词
            "pageNum" to currentPageNum, //页码
            "size" to "10", //分页大小
            "pageCursor" to getPageCursor(),
        )
    }

    private fun setCreateGroupContent() {
        // If the fragment has no context, emptyContent keeps its previous value, which may still
        // be the initial empty string.
        context?.let {
            emptyContent = it.resources.getString(R.string.c_ct_group_classify_create_group_title)
        }
        requireView().findViewById<TextView>(R.id.tvCreateGroup)?.text = emptyContent
    }

    /**
     * Hides the list when show is true. The empty message appears only with a non-empty key, and
     * the create button follows show only when groupSquareCreate is enabled; otherwise it is
     * always gone.
     */
    private fun showEmptyView(show: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.rvSearch)?.visibleOrGone(!show)
        requireView().findViewById<EmptyView>(R.id.emptyView)?.visibleOrGone(show && mSearchKey.isNotEmpty())

        if (!GroupChatABTestUtil.groupSquareCreate()) {
            requireView().findViewById<TextView>(R.id.tvCreateGroup)?.letGone()
        } else {
            requireView().findViewById<TextView>(R.id.tvCreateGroup)?.visibleOrGone(show)
        }

        if (show) {
            // The create-group exposure event fires on every call that shows the empty state.
            GroupChatEventUtils.doCreateGroupEvent()
        }
        // The message quotes the key, shortened by getOmitContent to at most 15 characters plus
        // "...".
        requireView().findViewById<EmptyView>(R.id.emptyView)?.setEmptyView("\"${getOmitContent(EMPTY_GROUP_NAME_SIZE)}\"\n没有找到相关群组", R.drawable.img_empty_chat)
    }

    private fun getOmitContent(maxSize: Int): String {
        // For example, a 20-character key with maxSize 15 becomes its first 15 characters followed
        // by "...".
        return if (mSearchKey.length > maxSize) {
            return mSearchKey.substring(0, maxSize) + "..."
        } else {
            return mSearchKey
        }
    }

    /**
     * Public so that host activities can dismiss the keyboard on this fragment's search field.
     */
    fun hideKeyBoard() {
        KeyboardUtil.hideKeyboard(requireView().findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            // A missing position extra defaults to 0, and only positions below the adapter's size
            // are applied.
            val position = data?.getIntExtra("group_position", 0)
            if ((position ?: 0) < (mAdapter?.data?.size ?: 0)) {
                // buttonType 3 marks the card as applied and 2 as joined; any other value changes
                // no status, but the whole list is still refreshed.
                when (data?.getIntExtra("buttonType", 0)) {
                    3 -> {
                        (mAdapter?.getItem(position ?: 0))?.let {
                            it.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                        }
                    }
                    2 -> {
                        (mAdapter?.getItem(position ?: 0))?.let {
                            it.joinStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                        }
                    }
                }
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the nullable view because the view may already be torn down at this point.
        view?.findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.let {
            KeyboardUtil.hideKeyboard(it)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hiding clears the key and the input text and switches back to the list view; already
            // loaded adapter data is kept.
            mSearchKey = ""
            requireView().findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.let {
                KeyboardUtil.hideKeyboard(it)
                it.setText("")
            }
            showEmptyView(false)
        } else {
            requireView().findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.let {
                // On showing again, the keyboard opens at once and focus is requested after the
                // same 200 ms delay used in bindListener.
                KeyboardUtil.showKeyboard(it)
            }
            LightExecutor.ui(200) {
                view?.findViewById<CommonSearchView>(R.id.etSearchView)?.etSearch?.requestFocus()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: bindListener attaches its listeners through mAdapter, which initAdapter
        // creates.
        initAdapter()
        bindListener()
        // The create button's first visibility depends only on groupSquareCreate; later
        // showEmptyView calls also take the empty state into account.
        if (!GroupChatABTestUtil.groupSquareCreate()) {
            requireView().findViewById<TextView>(R.id.tvCreateGroup)?.letGone()
        } else {
            requireView().findViewById<TextView>(R.id.tvCreateGroup)?.letVisible()
        }
    }
}
