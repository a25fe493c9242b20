/*
 * Searches one group conversation's messages by keyword and lists the matches, loading further
 * pages as the list scrolls. initView reads the group id, looks up the conversation and wires up
 * the search field, the clear button, the list and load-more. Pressing search stores the trimmed
 * keyword in mKeyWord and calls loadHistoryMsg(false), which replaces the list. Load-more calls
 * loadHistoryMsg(true), which uses the same mKeyWord and the adapter's last message to fetch and
 * append the next page. Tapping a result opens the group chat history at that message.
 */
package cn.syvefen.android.component.group

import android.annotation.SuppressLint
import android.os.Handler
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.view.inputmethod.EditorInfo

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.view.CustomLoadMoreView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupHistoryAdapter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast
import kotlinx.android.synthetic.main.c_ct_group_history_activity.*

@Router(path = "/chat/groupSearchHistory")
@Unrecoverable
class GroupChatSearchHistoryActivity : BaseKotlinActivity(), IPageParams {

    // Stays null if no conversation is found for the group id, in which case every search silently
    // does nothing and no empty view is shown.
    private var conversation: Conversation? = null

    // Page size for each search call, both first page and load-more.
    private val MAX_SEARCH_SIZE = 30

    private var mGroupId = ""

    // Load-more reuses this stored keyword, so later edits to the field do not affect paging until
    // search is pressed again.
    private var mKeyWord = ""

    val mSearchAdapter: GroupHistoryAdapter by lazy {
        GroupHistoryAdapter()
    }

    private fun initBundle() {
        // Missing intent or extras fall back to an empty group id.
        mGroupId = intent?.extras?.getString("groupId", "") ?: ""
        conversation = ImManager.getInstance().chatManager.getConversation(mGroupId, 1)
    }

    /**
     * 搜索历史消息
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun loadHistoryMsg(isLoadMore: Boolean) {
        // 加载更多时以当前最后一条消息为起点，结果追加到末尾
        var baseMsgId = ""
        // baseMsgId stays empty for a fresh search or an empty list, so the search starts from the
        // beginning.
        if (isLoadMore && mSearchAdapter.data.size != 0) {
            val message = mSearchAdapter.getItem(mSearchAdapter.data.size - 1)
            baseMsgId = message.msgId
        }
        conversation?.let {
            it.search(mKeyWord, MAX_SEARCH_SIZE, baseMsgId) { messages ->
                if (isLoadMore) {
                    if (messages.isEmpty()) {
                        // An empty page ends paging for the current keyword.
                        mSearchAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mSearchAdapter.addData(messages)
                        mSearchAdapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    if (messages.isEmpty()) {
                        // A fresh search with no hits clears the old results before showing the
                        // empty view.
                        mSearchAdapter.data.clear()
                        mSearchAdapter.notifyDataSetChanged()
                        showNoResultView(true)
                    } else {
                        // A fresh search replaces, rather than appends to, earlier results.
                        mSearchAdapter.setNewInstance(messages)
                        showNoResultView(false)
                    }
                }
            }
        }
    }

    fun showNoResultView(isShow: Boolean) {
        // INVISIBLE keeps the view's layout space when hidden.
        emptyView.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    override fun getLayoutId(): Int = R.layout.c_ct_group_history_activity

    override fun initView() {
        initBundle()

        // Caps typed input at 20 characters through MyLengthFilter below.
        searchView.etSearch?.filters = arrayOf<InputFilter>(MyLengthFilter(20))
        searchView.etSearch?.requestFocus()
        // The keyboard is shown after a 100 ms delay rather than immediately after requesting
        // focus.
        Handler().postDelayed({
            KeyboardUtil.autoShowKeyboard(searchView.etSearch)
        }, 100)

        cancelView.singleClick(500) { _ ->
            KeyboardUtil.hideKeyboard(searchView.etSearch)
            onBackPressed()
        }
        historyRecyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        historyRecyclerView.adapter = mSearchAdapter
        emptyView.emptyDesc = "没有内容"
        emptyView.emptyDescSize = 12f
        mSearchAdapter.setGroupId(mGroupId)
        // Consumes the event only when a non-empty search starts. Other actions and empty input
        // return false.
        searchView.etSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 回车查询
                val str = searchView.etSearch?.text.toString().trim()
                if (str.isNotEmpty()) {
                    KeyboardUtil.hideKeyboard(searchView.etSearch)
                    searchView.etSearch?.clearFocus()
                    mSearchAdapter.setSearchStr(str)
                    mKeyWord = str
                    loadHistoryMsg(false)
                    // The page-start event is reported on each successful search, not on activity
                    // creation.
                    RingAnalyticsV2.getInstance().onPageStart(this@GroupChatSearchHistoryActivity)
                    return@setOnEditorActionListener true
                } else {
                    MateToast.showToast("请输入搜索关键词")
                }
            }
            false
        }
        searchView.mIvSearchClean?.singleClick(500) { _ ->
            searchView.etSearch?.setText("")
            // Clearing empties the text and the list but leaves mKeyWord unchanged.
            mSearchAdapter.setNewInstance(mutableListOf())
            showNoResultView(false)
        }
        historyRecyclerView.setOnTouchListener { v, _ ->
            KeyboardUtil.hideKeyboard(searchView.etSearch)
            v.performClick()
            // Returning false lets the list still scroll after the keyboard is hidden.
            false
        }
        mSearchAdapter.loadMoreModule.setOnLoadMoreListener {
            if (mSearchAdapter.data.size != 0) {
                loadHistoryMsg(true)
            }
        }
        mSearchAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        mSearchAdapter.setOnItemClickListener { adapter, _, position ->
            val message = adapter.getItem(position) as ImMessage
            RingRouter.instance().build("/chat/groupChatHistory")
                .withSerializable("fromHistorySearch", message)
                .withLong("groupID", message.groupMsg.groupId.toLong()).navigate()
        }
    }

    // Page id reported through IPageParams for analytics.
    override fun id(): String {
        return "ChatGroup_InnerSearchlist"
    }

    override fun params(): Map<String, Any> {
        return HashMap<String, Any>()
    }


    class MyLengthFilter(val max: Int) : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // keep is the room left after the replaced range is removed. For example, with max 20,
            // dest length 18 and nothing replaced, keep is 2.
            val keep: Int = max - (dest.length - (dend - dstart))
            if (keep <= 0) {
                //如果没有可输入的长度
                ToastUtils.showCenter("最多可输入${max}字")
                return ""
            } else if (keep >= end - start) {
                // Null tells the EditText to accept the input unchanged.
                return null //如果当前要输入的还可以完全输入，可以对此间不做处理
            } else {
                //因keep可能将emoj字符拆分，所以保证keep不是高代理
                var allowList = start + keep
                // For example, with keep 3 and source "ab😀", the cut would land after the emoji's
                // high surrogate at index 2. allowList drops to 2, so only "ab" is inserted.
                if (Character.isHighSurrogate(source[allowList - 1])) {
                    allowList -= 1
                    if (allowList == start)
                        return "" //没有剩余长度则不输入
                }
                return source.subSequence(start, allowList)
            }
        }

    }


}
