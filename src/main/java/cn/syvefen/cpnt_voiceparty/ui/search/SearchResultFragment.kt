/*
 * Shows paged voice-party room search results for a keyword. The host either sets a keyword with
 * setSearchKeyWord, which onResume then searches, or calls onSearch directly. onSearch resets
 * state when the keyword changes and asks VoicePartyService for one page, using searchId as a
 * paging cursor where "-1" means the first page. The callbacks replace or append adapter data,
 * switch between the list and the empty view, report to the parent SearchResultChatRoomFragment's
 * resultCallBack, and send analytics events. initData must run before any search, because it reads
 * the arguments and installs the layout manager, adapter and load-more listener.
 */
package cn.syvefen.cpnt_voiceparty.ui.search

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_voiceparty.api.VoicePartyService
import cn.syvefen.cpnt_voiceparty.bean.SearchChatRoomListResult
import cn.syvefen.cpnt_voiceparty.databinding.CVpFragmentSearchResultNewBinding
import cn.syvefen.lib.basic.utils.Tools
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Through IPageParams, id() and params() give analytics the page name and the current keyword; the
 * click and exposure events below pass them explicitly.
 */
class SearchResultFragment : BaseBindingFragment<CVpFragmentSearchResultNewBinding>(), IPageParams {

    companion object {
        private const val PARAMS_TAB = "tab"
        private const val PARAMS_NEED_UP_LOAD_DATA = "needUpLoadData"
        const val SEARCH_TAB_CHATROOM = "chatroom"
        const val SEARCH_TYPE_ROOM_OWNER = "owner"

        /**
         * The tab and the flag go into the fragment arguments, and bindParams reads them back
         * during initData.
         */
        fun newInstance(mTab: String, needUpLoadData: Boolean): SearchResultFragment {
            val searchResultFragment = SearchResultFragment()
            val bundle = Bundle()
            bundle.putString(PARAMS_TAB, mTab)
            bundle.putBoolean(PARAMS_NEED_UP_LOAD_DATA, needUpLoadData)
            searchResultFragment.arguments = bundle
            return searchResultFragment
        }
    }

    /**
     * Set to true once onSearch accepts a keyword; while it is false, onResume starts a search,
     * and clearSearchResult and setSearchKeyWord reset it.
     */
    private var haveUse = false
    private var needUpLoadData = false
    private var mTab = SEARCH_TAB_CHATROOM
    private var keyWord = ""
    /**
     * Paging cursor taken from the last response; "-1" makes onNext replace the list rather than
     * append to it.
     */
    private var searchId = "-1"

    private val adapter by lazy { SearchChatRoomAdapter(arrayListOf()) }


    private fun bindAdapter() {
        with(binding) {
            rvChatRoom.setHasFixedSize(true)
            // The chatroom tab shows a two-column grid, and every other tab shows a single-column
            // list.
            rvChatRoom.layoutManager = if (mTab == SEARCH_TAB_CHATROOM) {
                GridLayoutManager(context, 2)
            } else {
                WrapContentLinearLayoutManager(context)
            }
            rvChatRoom.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only the grid gets a 12dp right gap between columns; bindRvLayoutParams
                    // pairs this with a 4dp end margin for the grid and 16dp for the list.
                    if (mTab == SEARCH_TAB_CHATROOM) {
                        outRect.right = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
                        ).toInt()
                    }
                    outRect.bottom = if (mTab == SEARCH_TAB_CHATROOM) {
                        12.dp
                    } else {
                        20.dp
                    }
                }
            })
            rvChatRoom.adapter = adapter
            // Load-more repeats the unchanged keyWord, so onSearch does not clear anything and the
            // request continues from the stored searchId.
            adapter.loadMoreModule.setOnLoadMoreListener { onSearch(keyWord) }
        }
    }

    private fun bindEmptyView() {
        binding.rvChatRoom.letGone()
        binding.llEmpty.letVisible()

        // Long keywords are cut for display, so a 10-character "abcdefghij" becomes "abcdefgh...".
        val str = if (keyWord.length > 8) {
            keyWord.substring(0, 8) + "..."
        } else {
            keyWord
        }

        binding.tvEmptyContent.text = ("没有找到" + (str) + "相关派对")
        binding.tvCreateTip.text = ("创建一个派对，ring星君会帮你\n找到小伙伴一起聊" + str)
    }

    private fun bindListener() {
        binding.tvCreateChatRoom.setOnClickListener {
            RingRouter.instance().build("/im/createChatRoomActivity").navigate()
            RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "SearchResult_CreateChatRoomClick",
                id(),
                params(),
                LinkedHashMap()
            )
        }
    }

    private fun bindParams() {
        // Missing arguments fall back to the chatroom tab with page tracking turned off.
        mTab = arguments?.getString(PARAMS_TAB) ?: SEARCH_TAB_CHATROOM
        needUpLoadData = arguments?.getBoolean(PARAMS_NEED_UP_LOAD_DATA) ?: false
    }

    private fun bindRvLayoutParams() {
        val rvParams = binding.rvChatRoom.layoutParams as ConstraintLayout.LayoutParams
        rvParams.marginEnd = if (mTab == SEARCH_TAB_CHATROOM) {
            4.dp
        } else {
            16.dp
        }
        binding.rvChatRoom.layoutParams = rvParams
    }



    private fun canSearch(keyWord: String): Boolean {
        // Accepts exactly eight digits, optionally preceded by "fm" in any letter case and
        // optional whitespace; for example, "FM 12345678" matches, while "1234567" and
        // "fm1234567a" do not.
        val regex = Regex("(^(fm|Fm|FM|fM)?\\s*\\d{8}$|^\\d{8}$)")
        return regex.matches(keyWord)
    }

    /**
     * 派对搜索埋点
     *
     * @param searchWordChatRoom   搜索词
     * @param positionSearchResult 搜索来源
     * @param roomCntChatRoomSearch    搜索结果派对个数
     */
    private fun trackClickChatRoomSearchWord(
        searchWordChatRoom: String?,
        positionSearchResult: Int?,
        roomCntChatRoomSearch: Int?
    ) {
        // A HashMap is used because any of the three values may be null.
        val eventValues = HashMap<String, Any?>()
        eventValues["SearchWord_ChatRoom"] = searchWordChatRoom
        eventValues["Position_SearchResult"] = positionSearchResult
        eventValues["RoomCnt_ChatRoom_Search"] = roomCntChatRoomSearch
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "ChatRoom_SearchWord", eventValues)
    }

    /**
     * Resetting the cursor to "-1" and haveUse to false makes the next search start again from the
     * first page.
     */
    fun clearSearchResult() {
        keyWord = ""
        searchId = "-1"
        haveUse = false
        adapter.data.clear()
        adapter.setNewInstance(null)
    }

    /**
     * bindParams must run first, because the adapter, the item decoration and the margins all
     * branch on mTab.
     */
    override fun initData() {
        bindParams()
        bindAdapter()
        bindRvLayoutParams()
        bindListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        haveUse = false
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the onPageStart call in onSearch when this page is tracked.
        if (needUpLoadData) RingAnalyticsV2.getInstance().onPageEnd(this)
    }

    override fun onResume() {
        super.onResume()
        // The pending search uses the parent's keyWord, not this fragment's own field.
        if (haveUse.not()) {
            val parentFragment = (this.parentFragment as? SearchResultChatRoomFragment)
            onSearch(parentFragment?.keyWord)
        }
    }


    fun onSearch(searchWord: String?, forceClear: Boolean = false) {
        if (needUpLoadData) RingAnalyticsV2.getInstance().onPageStart(this)
        Tools.showSoftInput(activity, false)
        // A null or empty word still hides the keyboard and starts page tracking, but it requests
        // nothing.
        if (searchWord.isNullOrEmpty()) return
        // A new keyword, or forceClear, wipes the old results and the cursor, so the request
        // fetches the first page.
        if (keyWord != searchWord || forceClear) {
            clearSearchResult()
        }
        haveUse = true
        keyWord = searchWord
        if (!isVisible) return
        // When the word matches the eight-digit pattern, it goes in the second argument and the
        // first is empty; otherwise the two are swapped.
        val canSearch = canSearch(searchWord)

        VoicePartyService.searchRoom(
            if (canSearch) "" else searchWord,
            if (canSearch) searchWord else "",
            searchId,
            mTab,
            object : SimpleHttpCallback<SearchChatRoomListResult?>() {
                override fun onError(code: Int, errorMessage: String?) {
                    super.onError(code, errorMessage)
                    // The response can arrive after the fragment is detached or its view is
                    // destroyed; touching binding then would fail.
                    if (!isAdded || view == null) return
                    // If results are already shown, a failed later page keeps them and marks
                    // load-more as failed instead of showing the empty view.
                    if (adapter.data.isNotEmpty()) {
                        adapter.loadMoreModule.loadMoreFail()
                        return
                    }
                    // A failed first-page request resets the cursor, so a retry starts from the first page.
                    searchId = "-1"
                    binding.rvChatRoom.letGone()
                    binding.llEmpty.letVisible()
                    val str = if (searchWord.length > 8) {
                        searchWord.substring(0, 8) + "..."
                    } else {
                        searchWord
                    }
                    // Unlike bindEmptyView, this text wraps the shortened word in quotes.
                    binding.tvEmptyContent.text = "没有找到\"$str\"相关派对"
                    binding.tvCreateTip.text = "创建一个派对，ring星君会帮你\n找到小伙伴一起聊“\"${str}\"”"
                    RingAnalyticsV2.getInstance()
                        .onEvent(
                            "exp",
                            "SearchResult_CreateChatRoomExp",
                            id(),
                            params(),
                            LinkedHashMap()
                        )
                    // Clears any stale rows so the next onNext sees itemCount 0.
                    adapter.setNewInstance(arrayListOf())
                    val parentFragment = this@SearchResultFragment.parentFragment as? SearchResultChatRoomFragment
                    parentFragment?.resultCallBack?.hasResult(false, searchId)
                }

                override fun onNext(searchChatRoomListResult: SearchChatRoomListResult?) {
                    if (!isAdded || view == null) return
                    val list = searchChatRoomListResult?.searchChatRoomModels
                    // The empty state is used only when nothing is displayed yet; an empty later
                    // page falls through to the append path.
                    if ((list.isNullOrEmpty()) && adapter.itemCount == 0) {
                        searchId = "-1"
                        // The adapter gets the same cursor and tab as the fragment before its data
                        // is replaced.
                        adapter.searchId = searchId
                        adapter.mTab = mTab
                        adapter.setNewInstance(arrayListOf())
                        val parentFragment = this@SearchResultFragment.parentFragment as? SearchResultChatRoomFragment
                        parentFragment?.resultCallBack?.hasResult(false, searchId)
                        bindEmptyView()
                        RingAnalyticsV2.getInstance().onEvent(
                            "exp",
                            "SearchResult_CreateChatRoomExp",
                            id(),
                            params(),
                            LinkedHashMap()
                        )
                        return
                    }
                    // Ends the loading state that the load-more listener started.
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.searchId = searchId
                    adapter.mTab = mTab
                    binding.rvChatRoom.letVisible()
                    binding.llEmpty.letGone()
                    // A cursor of "-1" means this response is the first page, so it replaces the
                    // list; any other cursor appends.
                    if (searchId.equals("-1")) {
                        adapter.setNewInstance(list)
                    } else {
                        searchChatRoomListResult?.let {
                            if (list != null) {
                                adapter.addData(list)
                            }
                        }
                    }
                    // When the server reports no more pages, load-more stops; a null response
                    // leaves load-more enabled.
                    if (searchChatRoomListResult != null && !searchChatRoomListResult.hasMore) {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                    val lastSearchId = searchChatRoomListResult?.searchId
                    // The returned cursor is stored for the next page; a null cursor resets it to
                    // "-1", so the next load replaces the list.
                    searchId = lastSearchId ?: "-1"
                    //埋点
                    trackClickChatRoomSearchWord(
                        searchWord,
                        if (requireActivity() is SearchResultChatRoomActivity) {
                            if (mTab == SEARCH_TAB_CHATROOM) 1 else 2
                        } else 3,
                        adapter.itemCount
                    )
                    val parentFragment = this@SearchResultFragment.parentFragment as? SearchResultChatRoomFragment
                    // Reports true whenever a response object arrived, even when its list was
                    // empty on a later page.
                    parentFragment?.resultCallBack?.hasResult(searchChatRoomListResult != null, searchId)
                }
            })
    }

    /**
     * Only records the keyword and sets haveUse to false, so the search itself runs on the next
     * onResume; null or empty input is ignored.
     */
    fun setSearchKeyWord(keyWord: String?) {
        keyWord?.let {
            if (TextUtils.isEmpty(it)) return
            // The same keyword keeps the current results and cursor, so that resumed search
            // continues from the stored searchId.
            if (it != this.keyWord) clearSearchResult()
            haveUse = false
            this.keyWord = it
        }

    }

    fun setSource(source: Int?) {
        // Passes the source value to the adapter, which is created here if it does not exist yet.
        adapter.source = source
    }

    override fun id(): String = "RoomList_SearchResult"
    override fun params(): Map<String, Any> {
        return mapOf(
            "keyword" to keyWord
        )
    }

}
