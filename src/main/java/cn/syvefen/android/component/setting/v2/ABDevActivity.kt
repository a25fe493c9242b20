/*
 * Shows a developer screen that lists A/B experiment values and lets the user edit, add and clear
 * dev, mock and local overrides held by ABDev. bindEvent wires the list, search box, clear
 * buttons, add buttons and header. keySearch rebuilds the adapter from ABDev.allValues, filtered
 * by the search word. Row taps and the add buttons push an ABModify into a PublishSubject, whose
 * throttled subscriber opens ABTestDialog. The dialog's answer comes back through modify, which
 * writes to ABDev and patches the matching row. Subscriptions end through AutoDispose with the
 * scope that requestScope returns.
 */
package cn.syvefen.android.component.setting.v2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.component.setting.R
import cn.syvefen.android.component.setting.adapter.ABTestAdapter
import cn.syvefen.android.component.setting.bean.ABBean
import cn.syvefen.android.component.setting.bean.ABModify
import cn.syvefen.android.component.setting.dialog.ABDevChangeListener
import cn.syvefen.android.component.setting.dialog.ABDevHelper
import cn.syvefen.android.component.setting.dialog.ABTestDialog
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseAdapter
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter
import cn.syvefen.lib.abtest.ABDev
import cn.syvefen.lib.abtest.entities.ABValueSet
import cn.syvefen.lib.widget.toast.MateToast
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val ABDevActivity.ab_info: android.widget.TextView
    get() = findViewById(R.id.ab_info)
/**
 * Each read of these properties calls findViewById again, and they only resolve once init has set
 * the layout.
 */
private val ABDevActivity.dev_back: android.widget.ImageView
    get() = findViewById(R.id.dev_back)
private val ABDevActivity.dev_rv: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.dev_rv)
private val ABDevActivity.dev_title: android.widget.TextView
    get() = findViewById(R.id.dev_title)
private val ABDevActivity.et_search: androidx.appcompat.widget.AppCompatEditText
    get() = findViewById(R.id.et_search)
private val ABDevActivity.iv_clear: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.iv_clear)
private val ABDevActivity.tv_add_ab_dev: android.widget.TextView
    get() = findViewById(R.id.tv_add_ab_dev)
private val ABDevActivity.tv_add_ab_local: android.widget.TextView
    get() = findViewById(R.id.tv_add_ab_local)
private val ABDevActivity.tv_clear_dev: android.widget.TextView
    get() = findViewById(R.id.tv_clear_dev)
private val ABDevActivity.tv_clear_local: android.widget.TextView
    get() = findViewById(R.id.tv_clear_local)
private val ABDevActivity.tv_clear_mock: android.widget.TextView
    get() = findViewById(R.id.tv_clear_mock)

@Router(path = "/setting/ABDevActivity")
class ABDevActivity : BaseActivity<DevPresenter>(), ScopeProvider, ABDevChangeListener {

    // Assigned in initRecyclerView; any handler or modify call that runs before bindEvent would
    // throw UninitializedPropertyAccessException.
    private lateinit var abTestAdapter: ABTestAdapter<ABBean>
    // Carries edit requests from row taps and the add buttons to the subscriber in initAddEvent; a
    // PublishSubject drops values emitted while nobody is subscribed.
    private val observable = PublishSubject.create<ABModify>()

    // The caller (modify) keeps position below the list size; rows after it shift up by one.
    private fun dataDelNotify(position: Int) {
        abTestAdapter.dataList.removeAt(position)
        abTestAdapter.notifyItemRemoved(position)
    }

    // Appends a new row marked valid, with the value in the dev slot for type 1 and the local slot
    // for type 3. For example, with 4 rows, size is 4, the row lands at index 4, and the list
    // scrolls there.
    private fun dataInsertNotify(key: String, value: String, type: Int) {
        // The size before adding is the index of the new row, used both for the insert notice and
        // the scroll target.
        val size = abTestAdapter.dataList.size
        when (type) {
            1 -> {
                val item = ABValueSet(null, value, null, null)
                abTestAdapter.dataList.add(abTestAdapter.dataList.size, ABBean(key, item, true))
            }
            3 -> {
                val item = ABValueSet(null, null, null, value)
                abTestAdapter.dataList.add(abTestAdapter.dataList.size, ABBean(key, item, true))
            }
        }
        abTestAdapter.notifyItemInserted(size)
        dev_rv.scrollToPosition(size)
    }

    // Replaces one slot of the row's ABValueSet (remote, dev, mock, local) and keeps the others.
    // For example, ("k", r, "a", null, null) with type 2 and value "b" becomes ("k", r, "a", "b",
    // null). A key mismatch or an invalid row changes nothing and sends no notification.
    private fun dataNotify(key: String, value: String, position: Int, type: Int) {
        val item = abTestAdapter.dataList[position]
        // A blank value passed from modify is stored as is, so the slot shows an empty string
        // rather than null.
        if (item.key == key && item.valid) {
            val itemValue = item.value
            when (type) {
                1 -> {
                    val newItem = ABValueSet(itemValue.remote, value, itemValue.mock, itemValue.local)
                    abTestAdapter.dataList[position] = ABBean(key, newItem, item.valid)
                }
                2 -> {
                    val newItem = ABValueSet(itemValue.remote, itemValue.dev, value, itemValue.local)
                    abTestAdapter.dataList[position] = ABBean(key, newItem, item.valid)
                }
                3 -> {
                    val newItem = ABValueSet(itemValue.remote, itemValue.dev, itemValue.mock, value)
                    abTestAdapter.dataList[position] = ABBean(key, newItem, item.valid)
                }
            }
            abTestAdapter.notifyItemChanged(position)
        }
    }

    // Joins the keys in reverse order with commas, e.g. ["a","b","c"] gives "c,b,a"; an empty list
    // gives an empty string, and a null key is written as "null".
    private fun getKeysInfo(keys: List<String?>): String {
        val keysInfo = StringBuilder("")
        if (keys.isNotEmpty()) {
            for (key in keys.asReversed()) {
                if (keysInfo.isBlank()) {
                    keysInfo.append(key)
                } else {
                    keysInfo.append(",$key")
                }
            }
        }
        return keysInfo.toString()
    }

    // The search field's window token is null while it is detached, and then nothing is hidden.
    private fun hideSoftKeyBoard() {
        val binder = et_search.windowToken
        if (binder != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun initAddEvent() {
        // throttleFirst lets one request through and drops the others for 500 ms, so a double tap
        // opens a single dialog.
        observable
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    val dialog = ABTestDialog()
                    val bundle = Bundle()
                    bundle.putInt("type", it.type)
                    // Only row edits (type 1) carry the existing bean; the add buttons send just a
                    // type and ABModify's default position.
                    if (it.type == 1) {
                        bundle.putParcelable("data", it.abBean)
                    }
                    bundle.putInt("position", it.position)
                    dialog.arguments = bundle
                    dialog.show(supportFragmentManager, "abtest")
                }, { error ->
                    error.toString()
                })
        tv_add_ab_dev.setOnClickListener {
            currentFocus?.apply { clearFocus() }
            observable.onNext(ABModify(2))
        }
        // The long press only shows a hint. Returning false leaves the event unconsumed.
        tv_add_ab_dev.setOnLongClickListener {
            currentFocus?.apply { clearFocus() }
            MateToast.showToast("添加远程实验")
            false
        }
        tv_add_ab_local.setOnClickListener {
            currentFocus?.apply { clearFocus() }
            observable.onNext(ABModify(3))
        }
        tv_add_ab_local.setOnLongClickListener {
            currentFocus?.apply { clearFocus() }
            MateToast.showToast("添加本地实验")
            false
        }
    }

    // mockClear and devClear return the keys they could not clear. Those keys go into a toast, or
    // a pointer to the log filter when there are more than five. Each button then reloads the list
    // with the current search word, so the filter stays in place.
    private fun initClearEvent() {
        tv_clear_mock.setOnClickListener {
            currentFocus?.apply { clearFocus() }
            val keys = ABDev.mockClear()
            if (keys.isNotEmpty()) {
                val clearKeys = getKeysInfo(keys)
                MateToast.showToast(
                        (if (keys.size > 5) {
                            "超过5个key(详见日志,Filter by 'ClearMock')"
                        } else {
                            "Key:$clearKeys"
                        }) + " 属于Snap模式\n不能被清除，建议重启生效")
            } else {
                MateToast.showDebugToast("ABMock清除成功")
            }
            // trim() on the Editable gives a CharSequence; a null text falls back to an empty
            // word, which lists every key.
            val word = et_search.text?.trim()?.toString() ?: ""
            keySearch(abTestAdapter, word)
        }
        tv_clear_dev.setOnClickListener {
            currentFocus?.apply { clearFocus() }
            val keys = ABDev.devClear()
            if (keys.isNotEmpty()) {
                val clearKeys = getKeysInfo(keys)
                MateToast.showToast(
                        (if (keys.size > 5) {
                            "超过5个key(详见日志,Filter by 'ClearDev')"
                        } else {
                            "Key:$clearKeys"
                        }) + " 属于Snap模式\n清除后不能立即生效，可重启生效")
            } else {
                MateToast.showDebugToast("ABDev清除成功")
            }
            val word = et_search.text?.trim()?.toString() ?: ""
            keySearch(abTestAdapter, word)
        }
        tv_clear_local.setOnClickListener {
            currentFocus?.apply { clearFocus() }
            // localClear returns nothing here, so only the success debug toast is shown.
            ABDev.localClear()
            MateToast.showDebugToast("ABLocal清除成功")
            val word = et_search.text?.trim()?.toString() ?: ""
            keySearch(abTestAdapter, word)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initOtherEvent() {
        dev_back.setOnClickListener {
            finish()
        }
        ab_info.text = spannableString()
        // Acts only on ACTION_DOWN and returns false, so the title still gets the rest of the
        // gesture while the keyboard is hidden and focus is cleared.
        dev_title.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideSoftKeyBoard()
                currentFocus?.apply { clearFocus() }
            }
            false
        }
    }

    private fun initRecyclerView() {
        dev_rv.layoutManager = LinearLayoutManager(this)
        abTestAdapter = ABTestAdapter(this)
        // The RecyclerView holds the wrapper, not abTestAdapter, so onResume's notification goes
        // through BaseWrapperAdapter.
        dev_rv.adapter = BaseWrapperAdapter(abTestAdapter)
        abTestAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<ABBean> {
            override fun onItemClick(element: ABBean?, view: View, position: Int): Boolean {
                if (element == null) return false
                // Rows whose remote value failed ABDevHelper.checkExpValid are refused with a
                // toast. Valid rows send type 1 with their list position, which modify later uses
                // to patch that row.
                return if (!element.valid) {
                    MateToast.showToast("该类型不支持修改")
                    false
                } else {
                    observable.onNext(ABModify(1, element, position))
                    true
                }
            }
        })
        dev_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hides the keyboard only when a drag starts, not on flings or settling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideSoftKeyBoard()
                    currentFocus?.apply { clearFocus() }
                }
            }
        })

        // An empty word matches every key, so the first load shows the full list.
        keySearch(abTestAdapter, "")
    }

    private fun initSearchEvent() {
        et_search.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every change updates the highlight keywords and reloads the whole list; clearing the
            // field through iv_clear also lands here and restores all keys.
            override fun afterTextChanged(s: Editable?) {
                val word = s?.toString() ?: ""
                abTestAdapter.setSearchKeywords(word)
                keySearch(abTestAdapter, word)
            }
        })
        et_search.setOnEditorActionListener { _, keyId, _ ->
            var result = false
            // Filtering already happens as the user types, so the search action only closes the
            // keyboard and reports the action as handled.
            if (keyId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyBoard()
                result = true
            }
            result
        }
        iv_clear.setOnClickListener {
            et_search.setText("")
            hideSoftKeyBoard()
        }
    }

    // For each map emitted by ABDev.allValues, the current rows are cleared first. Then each entry
    // is emitted, filtered, turned into an ABBean and appended one by one, and
    // notifyDataSetChanged runs on completion. Matching is case-sensitive: the keys "exp_a" and
    // "exp_b" with the word "a" keep only "exp_a", and the word "A" keeps neither.
    private fun keySearch(adapter: BaseAdapter<ABBean, EasyViewHolder>, word: String) {
        ABDev.allValues().flatMap {
            val size = adapter.dataList.size
            if (size > 0) {
                adapter.dataList.clear()
                // Notifies a removal over the old range, so the adapter's count matches the
                // cleared list.
                adapter.notifyItemRangeRemoved(0, size)
            }
            Observable.fromIterable(it.entries)
        }.filter {
            // A blank word, including whitespace only, keeps every entry.
            if (word.isBlank()) true else it.key.contains(word)
        }.map {
            // Validity depends only on the remote value; modify and dataNotify refuse to change
            // rows marked invalid.
            ABBean(it.key, it.value, ABDevHelper.checkExpValid(it.value.remote))
        }.`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    adapter.addSingleData(it)
                }, {
                    // A failure shows only the exception's class name, and the completion callback
                    // is then skipped.
                    MateToast.showDebugToast(it.javaClass.toString())
                }, {
                    adapter.notifyDataSetChanged()
                })
    }

    // Styles fixed character ranges of the info string, with end-exclusive bounds, so 5..8 covers
    // characters 5, 6 and 7. The resource text must be at least 111 characters long, or setSpan
    // throws. The colours are opaque ARGB values.
    private fun spannableString(): SpannableString {
        val spannableString = SpannableString(getString(R.string.c_st_ab_info))
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ffFFFFFF")), 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(BackgroundColorSpan(Color.parseColor("#ffffd56b")), 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 27, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ffFFFFFF")), 51, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(BackgroundColorSpan(Color.parseColor("#ff00af91")), 51, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ffFFFFFF")), 69, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(BackgroundColorSpan(Color.parseColor("#fff58634")), 69, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ffFFFFFF")), 89, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(BackgroundColorSpan(Color.parseColor("#ff21209c")), 89, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ffcdd0cb")), 108, 111, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(BackgroundColorSpan(Color.parseColor("#ffFEFEFE")), 108, 111, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    // initRecyclerView runs first because it assigns abTestAdapter and loads the list, and the
    // other handlers use that adapter.
    override fun bindEvent() {
        initRecyclerView()
        initSearchEvent()
        initClearEvent()
        initAddEvent()
        initOtherEvent()
    }

    override fun createPresenter(): DevPresenter = DevPresenter()

    // Only sets the layout, which the view lookup properties above depend on.
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_st_activity_developer)
    }

    // Receives the dialog's result. Type 3 edits local values, 2 mock values and 1 dev values; 0
    // and -1 only show a toast, and any other type does nothing. A blank value means delete, and a
    // negative position means a new entry to append.
    override fun modify(key: String, value: String, position: Int, type: Int) {
        // Positions past the end, for example if the list was reloaded while the dialog was open,
        // are ignored.
        if (position >= abTestAdapter.dataList.size) {
            return
        }
        when (type) {
            3 -> {
                if (value.isBlank()) {
                    ABDev.localDel(key)
                    // If the key is still present in local storage after the delete, the row is
                    // refreshed; otherwise the row is removed.
                    if (ABDev.containsInLocal(key)) {
                        dataNotify(key, value, position, type)
                    } else {
                        dataDelNotify(position)
                    }
                } else {
                    ABDev.localModify(key, value)
                    if (position < 0) {
                        // 远端实验 插入本地实验数据
                        dataInsertNotify(key, value, type)
                    } else {
                        dataNotify(key, value, position, type)
                    }
                }
            }
            2 -> {
                if (value.isBlank()) {
                    // mockDel and mockModify return false when the value is read in Snap mode. In
                    // that case the row is left unchanged.
                    if (!ABDev.mockDel(key)) {
                        MateToast.showToast("因该值获取方式为Snap，本次修改不能生效")
                    } else if (ABDev.containsInAB(key)) {
                        dataNotify(key, value, position, type)
                    } else {
                        dataDelNotify(position)
                    }
                } else {
                    if (!ABDev.mockModify(key, value)) {
                        MateToast.showToast("因该值获取方式为Snap，本次修改不能生效")
                    } else {
                        dataNotify(key, value, position, type)
                    }
                }
            }
            1 -> {
                if (value.isBlank()) {
                    // For dev values a true result only adds a restart warning, and the row is
                    // still updated or removed.
                    if (ABDev.devDel(key)) {
                        MateToast.showToast("本次删除对Snap获取不能立即生效，请重启APP")
                    }
                    if (ABDev.containsInAB(key)) {
                        dataNotify(key, value, position, type)
                    } else {
                        dataDelNotify(position)
                    }
                } else {
                    if (ABDev.devModify(key, value)) {
                        MateToast.showToast("本次修改对Snap获取不能立即生效，请重启APP")
                    }
                    if (position < 0) {
                        // 远端实验 插入远端实验数据
                        dataInsertNotify(key, value, type)
                    } else {
                        dataNotify(key, value, position, type)
                    }
                }
            }
            0 -> MateToast.showToast("远程值不能被修改")
            -1 -> {
                MateToast.showToast("不能识别的实验类型")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws the rows from the adapter's current list on every resume; it does not query
        // ABDev again.
        dev_rv.adapter?.apply {
            this.notifyDataSetChanged()
        }
    }

    // AndroidLifecycleScopeProvider ends the scope at the lifecycle event that matches the one
    // current at subscription time, for example ON_DESTROY for subscriptions made after onCreate.
    override fun requestScope(): CompletableSource {
        return AndroidLifecycleScopeProvider.from(lifecycle).requestScope()
    }
}
