/*
 * Drives the chat room search screen: it shows a history panel (saved recent searches and hot
 * search terms) and swaps it for the result fragment once a search runs. Typed input, the keyboard
 * search action, the right-side button, hot-term taps and history-chip taps all end in
 * inputSearch, which runs the fragment search and records the word in mQueue. mQueue is loaded
 * from storage once in initData, keyed per user. It is written back on onDestroy or emptied at
 * once by the clear button. Each search is also reported to analytics with a code naming where the
 * word came from.
 */
package cn.syvefen.cpnt_voiceparty.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.addFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getTrimText
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.SearchTagAdapter
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.VoicePartyService
import cn.syvefen.cpnt_voiceparty.bean.HotSearchWord
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.widget.GridSpaceItemDecoration
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.google.android.flexbox.FlexboxLayout
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Implements ClickTagListener so the history chips built in createFlexItem can call back into
 * onTagClick.
 */
@Router(path = "/chat/chatRoomSearch")
class SearchResultChatRoomActivity : BaseKotlinActivity(), ClickTagListener {

    /**
     * Most-recent-first list of past search words, capped at MAX_HISTORY_TAG_COUNT by
     * addHistoryTag; it is the in-memory copy that saveSearchTags persists.
     */
    private val mQueue: ArrayDeque<String> by lazy { ArrayDeque<String>(MAX_HISTORY_TAG_COUNT) }
    private val mDiscoverAdapter by lazy { SearchTagAdapter() }

    /**
     * One fragment instance is reused for every search and cleared when the input is emptied.
     */
    private val chatRoomFragment: SearchResultChatRoomFragment by lazy {
        SearchResultChatRoomFragment.newInstance(true)
    }

    companion object {
        const val SPAN_COUNT = 3
        const val MAX_HISTORY_TAG_COUNT = 5

        fun start(context: Context) {
            context.startActivity(Intent(context, SearchResultChatRoomActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.c_vp_activity_search_result_chat_room

    /**
     * The fragment is added first, so chatRoomFragment is attached before any search or clear call
     * can reach it.
     */
    override fun initView() {
        addFragment(this, chatRoomFragment, R.id.container)
        findViewById<RecyclerView>(R.id.rvDiscoverRecycler).run {
            layoutManager = GridLayoutManager(this@SearchResultChatRoomActivity, SPAN_COUNT)
            addItemDecoration(GridSpaceItemDecoration(SPAN_COUNT, dp(10), dp(24)))
            adapter = mDiscoverAdapter
        }
        mDiscoverAdapter.addChildClickViewIds(R.id.tvTag)
        // Hot-term taps search the tapped word and report source code 2; a non-String item becomes
        // null, which searches nothing.
        mDiscoverAdapter.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            val tag = item as? String
            tagSearch(tag)
            doSearchEvent(tag, 2)
        }

        // Clearing writes an empty list to storage immediately, rather than waiting for onDestroy
        // to save the emptied queue.
        findViewById<ImageView>(R.id.ivClear).singleClick {
            findViewById<FlexboxLayout>(R.id.rvHistoryBox).removeAllViews()
            letGone(findViewById<Group>(R.id.groupHistory))
            mQueue.clear()
            ChatMKVUtil.putModelObject(tagKey, mutableListOf<String>())
        }
        initData()

        findViewById<CommonSearchView>(R.id.etSearchLayout).apply {
            this.setSearchBackClickCallBack(object : CommonSearchView.ISearchBackClick {
                override fun ivSearchBackClick() {
                    finish()
                }
            })

            // The keyboard is requested 50 ms after posting rather than directly inside initView.
            etSearch?.let { editText ->
                editText.postDelayed({
                    KeyboardUtil.autoShowKeyboard(findViewById<CommonSearchView>(R.id.etSearchLayout).etSearch)
                }, 50)
            }
            // Pressing the IME search key behaves like the right-side button: search the trimmed
            // text and report source code 3.
            etSearch?.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    inputSearch(etSearch?.getTrimText())
                    doSearchEvent(etSearch?.getTrimText(), 3)
                }
                false
            }
            // Only an emptied field resets the screen. It hides results, redraws history from
            // mQueue and clears the fragment. This redraw is the point where searches added since
            // the screen opened first appear as chips.
            etSearch?.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    if (s == null || s.isEmpty()) {
                        showResult(show = false)
                        renderHistoryUI(mQueue.toList())
                        chatRoomFragment.clearSearchResult()
                    }
                }
            })
            tvRight?.singleClick {
                inputSearch(etSearch?.getTrimText())
                doSearchEvent(etSearch?.getTrimText(), 3)
            }
        }
    }

    @SuppressLint("AutoDispose")
    private fun initData() {
        // The hint depends on the switch: true or an error gives the longer hint, false or null
        // gives the party-number-only hint.
        VoicePartyService.groupChatSearchSwitch(object : SimpleHttpCallback<Boolean>() {
            override fun onError(code: Int, error: String?) {
                super.onError(code, error)
                findViewById<CommonSearchView>(R.id.etSearchLayout).hint = "搜索派对号，派对名称和群主"
            }

            override fun onNext(value: Boolean?) {
                if (value == true) {
                    findViewById<CommonSearchView>(R.id.etSearchLayout).hint = "搜索派对号，派对名称和群主"
                } else {
                    findViewById<CommonSearchView>(R.id.etSearchLayout).hint = "请输入派对号"
                }
            }
        })

        // The discover group is hidden on a null list, an empty list or a request error, and shown
        // only when terms arrive.
        ChatRoomApi.getHotSearchTermsList()
            .subscribe(object : HttpSubscriber<HotSearchWord>() {
                override fun success(t: HotSearchWord?) {
                    t?.hotSearchTerms?.let {
                        if (it.isEmpty()) {
                            letGone(findViewById<Group>(R.id.groupDiscover))
                        } else {
                            letVisible(findViewById<Group>(R.id.groupDiscover))
                            mDiscoverAdapter.setNewInstance(it.toMutableList())
                        }
                    } ?: letGone(findViewById<Group>(R.id.groupDiscover))
                }

                override fun error(code: Int, msg: String?) {
                    letGone(findViewById<Group>(R.id.groupDiscover))
                }
            })

        // This is the only place history is loaded into mQueue, so it runs once per activity
        // instance.
        renderHistoryUI(getHistorySearchTags())
    }

    /**
     * Reads the per-user JSON list and appends each word to mQueue in stored order, which keeps
     * the most-recent-first order saved earlier.
     */
    private fun getHistorySearchTags(): List<String>? {
        val historyTags = GsonTool.jsonToEntity(
                ChatMKVUtil.mmkv.getString(tagKey, ""), MutableList::class.java
        ) as MutableList<String>?
        historyTags?.forEach {
            mQueue.add(it)
        }
        return historyTags
    }

    /**
     * 渲染历史搜索记录标签
     */
    private fun renderHistoryUI(historyTags: List<String>?) {
        // Chips are rebuilt from scratch on every call, so repeated renders never duplicate tags.
        if (historyTags.isNullOrEmpty()) {
            letGone(findViewById<Group>(R.id.groupHistory))
        } else {
            letVisible(findViewById<Group>(R.id.groupHistory))
            findViewById<FlexboxLayout>(R.id.rvHistoryBox).removeAllViews()
            historyTags.forEach {
                findViewById<FlexboxLayout>(R.id.rvHistoryBox).addView(createFlexItem(it, this, this))
            }
        }
    }

    /**
     * History is saved only here or by the clear button, so words searched in this session persist
     * once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        saveSearchTags()
        KeyboardUtil.hideKeyboard(findViewById<CommonSearchView>(R.id.etSearchLayout).etSearch)
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onEvent("pv", "", "RoomList_Search", null, null)
    }

    /**
     * The hidden panel is made invisible, not gone, so both panels keep their layout space.
     */
    private fun showResult(show: Boolean) {
        if (show) {
            letVisible(findViewById<FrameLayout>(R.id.container))
            letInvisible(findViewById<ConstraintLayout>(R.id.historyContainer))
        } else {
            letInvisible(findViewById<FrameLayout>(R.id.container))
            letVisible(findViewById<ConstraintLayout>(R.id.historyContainer))
        }
    }

    /**
     * Empty or null input only switches back to the history panel; nothing is searched or
     * recorded.
     */
    private fun inputSearch(searchWord: String?) {
        showResult(!(searchWord.isNullOrEmpty()))

        if (searchWord.isNullOrEmpty()) {
            return
        }
        chatRoomFragment.search(searchWord)
        addHistoryTag(searchWord)
    }

    /**
     * History is stored separately for each user id.
     */
    private val tagKey: String
        get() = DataCenter.getUserId() + "_search_history"

    private fun saveSearchTags() {
        ChatMKVUtil.putModelObject(tagKey, mQueue.toMutableList())
    }

    /**
     * Puts the word into the field and moves the cursor to its end before searching. A null word
     * sets empty text, which fires the watcher's reset, and then inputSearch(null) shows history
     * again.
     */
    private fun tagSearch(tagWord: String?) {
        findViewById<CommonSearchView>(R.id.etSearchLayout).etSearch?.setText(tagWord ?: "")
        findViewById<CommonSearchView>(R.id.etSearchLayout).etSearch?.length()?.let { length ->
            if (length >= 1)
                findViewById<CommonSearchView>(R.id.etSearchLayout).etSearch?.setSelection(length)
        }
        inputSearch(tagWord)
    }

    /**
     * New words go to the front and the oldest is dropped past five. For example, [a,b,c,d,e] plus
     * f gives [f,a,b,c,d]. A repeated word only moves to the front: c gives [c,f,a,b,d].
     */
    private fun addHistoryTag(tag: String) {
        if (!mQueue.contains(tag)) {
            mQueue.addFirst(tag)
            if (mQueue.size > MAX_HISTORY_TAG_COUNT) {
                mQueue.removeLast()
            }
        } else {
            mQueue.remove(tag)
            mQueue.addFirst(tag)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun createFlexItem(tag: String, context: Context, listener: ClickTagListener?): TextView {
        val tagTv = TextView(context)
        // Labels longer than five characters are cut and given an ellipsis, so "abcdefg" shows as
        // "abcde...". The click still passes the full tag.
        if (tag.length > 5) {
            tagTv.text = (tag.subSequence(0, 5).toString() + "...")
        } else {
            tagTv.text = tag
        }
        tagTv.textSize = 14f
        tagTv.gravity = Gravity.CENTER
        tagTv.setPadding(dp(10), dp(3), dp(10), dp(3))
        tagTv.setTextColor(ContextCompat.getColor(context, R.color.color_s03))
        val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, dp(26)
        )
        lp.setMargins(0, 0, dp(10), dp(10))
        tagTv.layoutParams = lp
        tagTv.background = ContextCompat.getDrawable(context, R.drawable.c_vp_bg_search_tag)
        tagTv.maxLines = 1
        tagTv.setOnClickListener {
            listener?.onTagClick(it.id, tag)
        }
        return tagTv
    }

    /**
     * History-chip taps search the full tag and report source code 1.
     */
    override fun onTagClick(i: Int, tagWord: String?) {
        tagSearch(tagWord)
        doSearchEvent(tagWord, 1)
    }

    /**
     * KeyWordSource is 1 for history chips, 2 for hot terms and 3 for typed input; a null word is
     * sent as an empty string.
     */
    private fun doSearchEvent(keyWord: String?, keyWordSource: Int) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["KeyWord"] = keyWord ?: ""
        map["KeyWordSource"] = keyWordSource
        RingAnalyticsV2.getInstance().onEvent("clk", "RoomList_SearchWord", "RoomList_Search", null, map)
    }
}
