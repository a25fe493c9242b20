/*
 * A search bar with an input field, a cancel label, a clear icon and two lists: suggestions shown
 * while typing and results shown after a search is submitted. Text edits, focus changes, the
 * keyboard search action, a suggestion tap, the cancel label and the clear icon each report to the
 * registered EditSearchListener. They then switch which list is visible through showAssociateRv,
 * showResultRV or setAllRvGone. The host attaches both adapters and the listener after
 * construction; every use of them is a null-safe call, so nothing is forwarded or cleared before
 * they are set.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.lib.common.utils.isEmpty
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.view.EmptyView
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.utils.KeyboardUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 搜索VIew
 */
@SuppressLint("ClickableViewAccessibility")
class EditSearchView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set true whenever either list is shown and back to false only when setAllRvGone hides both.
     */
    var isSearchModel: Boolean = false
    private var mEditSearchListener: EditSearchListener? = null
    /**
     * The clear icon is shown only while this flag is set and the field holds text; when false the
     * icon stays hidden on every edit.
     */
    private var needShowClearIcon: Boolean = false
    //#搜索联想结果
    private var mAssociateAdapter: BaseQuickAdapter<*, BaseViewHolder>? = null
    //#搜索结果
    private var mSearchResultAdapter: BaseQuickAdapter<*, BaseViewHolder>? = null
    /**
     * Created on first access, which happens in init when the default tip is set, so both empty
     * views exist once construction finishes.
     */
    private val mAssociateEmptyView by lazy {
        EmptyView(this@EditSearchView.context, "")
    }
    private val mSearchResultEmptyView by lazy {
        EmptyView(this@EditSearchView.context, "")
    }

    init {
        // Must run before any findViewById below, since all the child views come from this layout.
        inflate(context, R.layout.c_vp_base_edit_search_layout, this)
        val mTvCancel: TextView = findViewById(R.id.mTvCancel)
        mTvCancel.setOnClickListener {
            // Clearing the text fires afterTextChanged, which reports onEditTextEmpty and shows
            // the suggestion list; setAllRvGone runs last so both lists end up hidden.
            findViewById<EditText>(R.id.mEditText).setText("")
            // Losing focus makes the focus listener hide this cancel label and the keyboard.
            findViewById<EditText>(R.id.mEditText).clearFocus()
            mEditSearchListener?.cancel()
            setAllRvGone()
        }
        val mEditText: EditText = findViewById(R.id.mEditText)
        mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every change, including the programmatic setText calls from cancel, clear
            // and a suggestion tap, and each time switches back to the suggestion list.
            override fun afterTextChanged(s: Editable?) {
                if (!s.isEmpty()) {
                    mEditSearchListener?.onKeyWordEdit(s.toString())
                } else {
                    mEditSearchListener?.onEditTextEmpty()
                }
                showAssociateRv()
                // With the flag on, text "ab" shows the icon and an emptied field hides it.
                if (needShowClearIcon) {
                    findViewById<ImageView>(R.id.mIvSearchClean)
                            .visibleOrGone(needShowClearIcon && !TextUtils.isEmpty(s))
                } else {
                    findViewById<ImageView>(R.id.mIvSearchClean).visibleOrGone(false)
                }
            }
        })
        findViewById<ImageView>(R.id.mIvSearchClean).setOnClickListener {
            // Triggers afterTextChanged, so the listener gets onEditTextEmpty before clearKeyWord
            // below.
            mEditText.setText("")
            findViewById<ImageView>(R.id.mIvSearchClean).visibility = View.INVISIBLE
            mEditSearchListener?.clearKeyWord()
            // Keeps the keyboard open so the user can type a new keyword right away.
            KeyboardUtil.showKeyboard(mEditText)
        }
        // The cancel label is visible only while the field has focus, and the keyboard opens and
        // closes with focus; the listener hears about the change after both are updated.
        mEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (findViewById<TextView>(R.id.mTvCancel).visibility != VISIBLE) {
                    findViewById<TextView>(R.id.mTvCancel).visibility = VISIBLE
                }
                KeyboardUtil.showKeyboard(findViewById(R.id.mEditText))
            } else {
                if (findViewById<TextView>(R.id.mTvCancel).visibility == VISIBLE) {
                    findViewById<TextView>(R.id.mTvCancel).visibility = GONE
                }
                KeyboardUtil.hideKeyboard(findViewById<View>(R.id.mEditText))
            }
            mEditSearchListener?.onOnFocusChange(hasFocus)
        }
        // Only layout managers are set here; the adapters arrive later through the setters.
        findViewById<RecyclerView>(R.id.mAssociateRv).layoutManager = WrapContentLinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.mSearchResultRv).layoutManager = WrapContentLinearLayoutManager(context)
        // Default tip; the showXxxEmptyView methods replace it with one naming the keyword.
        mAssociateEmptyView.setEmptyView("没有搜索结果,换个试试?", R.drawable.c_vp_bg_search_chat_room_empty)
        mSearchResultEmptyView.setEmptyView("没有搜索结果,换个试试?", R.drawable.c_vp_bg_search_chat_room_empty)
        // Touching the suggestion list hides the keyboard; returning false leaves the touch to the
        // RecyclerView, so scrolling and item clicks still work.
        findViewById<RecyclerView>(R.id.mAssociateRv)
                .setOnTouchListener { v: View?, event: MotionEvent? ->
                    KeyboardUtil.hideKeyboard(findViewById<View>(R.id.mEditText))
                    false
                }
        // Only the IME search action is consumed; any other action returns false and keeps its
        // default handling.
        mEditText.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed for the listener only, so "  cat " is sent as "cat" while the field and
                // getSearchKeyWord keep the spaces.
                val keyWord = mEditText.text?.trim().toString()
                // Old results are cleared before the listener runs, so the list starts empty until
                // the host loads new data.
                mSearchResultAdapter?.data?.clear()
                mSearchResultAdapter?.notifyDataSetChanged()
                mEditSearchListener?.onKeyBordSearchViewClick(keyWord)
                showResultRV()
                KeyboardUtil.hideKeyboard(findViewById<View>(R.id.mEditText))
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }


    /**
     * Also empties both adapters' data, so a later search never shows stale rows.
     */
    private fun setAllRvGone() {
        isSearchModel = false
        mAssociateAdapter?.data?.clear()
        mSearchResultAdapter?.data?.clear()
        findViewById<RecyclerView>(R.id.mSearchResultRv).visibility = GONE
        findViewById<RecyclerView>(R.id.mAssociateRv).visibility = GONE
        mAssociateAdapter?.notifyDataSetChanged()
        mSearchResultAdapter?.notifyDataSetChanged()
    }

    /**
     * The two lists are kept exclusive: showing suggestions hides results, and showResultRV does
     * the reverse.
     */
    private fun showAssociateRv() {
        isSearchModel = true
        if (findViewById<RecyclerView>(R.id.mAssociateRv).visibility == GONE) {
            findViewById<RecyclerView>(R.id.mAssociateRv).visibility = VISIBLE
        }
        if (findViewById<RecyclerView>(R.id.mSearchResultRv).visibility == VISIBLE) {
            findViewById<RecyclerView>(R.id.mSearchResultRv).visibility = GONE
        }
    }

    private fun showResultRV() {
        isSearchModel = true
        if (findViewById<RecyclerView>(R.id.mAssociateRv).visibility == VISIBLE) {
            findViewById<RecyclerView>(R.id.mAssociateRv).visibility = GONE
        }
        if (findViewById<RecyclerView>(R.id.mSearchResultRv).visibility == GONE) {
            findViewById<RecyclerView>(R.id.mSearchResultRv).visibility = VISIBLE
        }
    }

    /**
     * Returns the raw text, untrimmed, unlike the keyword sent on a keyboard search.
     */
    fun getSearchKeyWord(): String {
        return findViewById<EditText>(R.id.mEditText).text.toString()
    }

    fun needShowClearIcon(needShowClearIcon: Boolean) {
        this.needShowClearIcon = needShowClearIcon
        // Applied at once to the current text, so enabling the flag after typing shows the icon
        // immediately.
        findViewById<ImageView>(R.id.mIvSearchClean).visibleOrGone(needShowClearIcon && !TextUtils.isEmpty(getSearchKeyWord()))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    interface EditSearchListener {
        fun onKeyWordEdit(keyWord: String)
        fun onAssociateResultSelect(item: Any?)
        fun onKeyBordSearchViewClick(keyWord: String)
        fun onOnFocusChange(hasFocus: Boolean)
        fun onKeyBordShow()
        fun onKeyBordHide()
        fun cancel()
        fun clearKeyWord()
        fun onEditTextEmpty()
    }

    fun setEditSearchListener(mEditSearchListener: EditSearchListener?) {
        this.mEditSearchListener = mEditSearchListener
    }

    fun setSearchAssociateAdapter(associateAdapter: BaseQuickAdapter<*, BaseViewHolder>) {
        mAssociateAdapter = associateAdapter
        findViewById<RecyclerView>(R.id.mAssociateRv).adapter = mAssociateAdapter
        // A tap clears old results, fills the field with the tapped item and switches to the
        // result list.
        mAssociateAdapter?.setOnItemClickListener { adapter1, _, position ->
            mSearchResultAdapter?.data?.clear()
            mSearchResultAdapter?.notifyDataSetChanged()
            // Guards against a position past the current data, for example after the data was
            // cleared.
            if (adapter1.data.size > position) {
                // This setText fires afterTextChanged, which reports onKeyWordEdit and shows
                // suggestions; showResultRV below must run afterwards to switch back to results.
                findViewById<EditText>(R.id.mEditText).setText((adapter1.data[position] as? String).toString())
                mEditSearchListener?.onAssociateResultSelect(adapter1.data[position])
            }
            showResultRV()
            KeyboardUtil.hideKeyboard(findViewById<View>(R.id.mEditText))
        }
    }

    fun setSearchBackground(background: Int) {
        findViewById<EditText>(R.id.mEditText).setBackgroundResource(background)
    }

    fun setSearchClearIcon(clearIcon: Int) {
        findViewById<ImageView>(R.id.mIvSearchClean)?.setImageResource(clearIcon)
    }

    fun setSearchHint(searchHint: String) {
        findViewById<EditText>(R.id.mEditText).hint = searchHint
    }

    fun setSearchHintColor(searchHintColor: Int) {
        findViewById<EditText>(R.id.mEditText).setHintTextColor(searchHintColor)
    }

    fun setSearchIcon(searchIcon: Int) {
        val emailIcon: Drawable? = ContextCompat.getDrawable(context, searchIcon)
        // setCompoundDrawables draws with the bounds as given, so they are set to the drawable's
        // own size first; a null drawable leaves no left icon.
        emailIcon?.setBounds(0, 0, emailIcon.intrinsicWidth, emailIcon.intrinsicHeight)
        findViewById<EditText>(R.id.mEditText).setCompoundDrawables(emailIcon, null, null, null)
    }

    fun setSearchResultAdapter(searchResultAdapter: BaseQuickAdapter<*, BaseViewHolder>) {
        mSearchResultAdapter = searchResultAdapter
        findViewById<RecyclerView>(R.id.mSearchResultRv).adapter = mSearchResultAdapter
    }

    fun setSearchTextColor(searchTextColor: Int) {
        findViewById<EditText>(R.id.mEditText).setTextColor(searchTextColor)
    }

    fun showAssociateEmptyView(keyWord: String) {
        // For keyWord "cat" the tip reads "\"cat\"没有搜索结果,换个试试?".
        mAssociateEmptyView.setEmptyTip("\"$keyWord\"没有搜索结果,换个试试?")
        mAssociateAdapter?.setEmptyView(mAssociateEmptyView)
        showAssociateRv()
    }

    fun showSearchResultEmptyView(keyWord: String) {
        mSearchResultEmptyView.setEmptyTip("\"$keyWord\"没有搜索结果,换个试试?")
        mSearchResultAdapter?.setEmptyView(mSearchResultEmptyView)
        showResultRV()
    }

    /**
     * Same as showSearchResultEmptyView but uses the given text as the tip instead of the keyword
     * template.
     */
    fun showSearchResultEmptyViewContent(content: String) {
        mSearchResultEmptyView.setEmptyTip(content)
        mSearchResultAdapter?.setEmptyView(mSearchResultEmptyView)
        showResultRV()
    }

}
