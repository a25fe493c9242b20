/*
 * A bottom-anchored dialog for picking a school: the user types a name, results are searched after
 * a pause and listed with the typed text highlighted, and tapping a row hands that SchoolInfoModel
 * to the registered callback and closes the dialog. initView sets up the header, calls initAdapter
 * to attach the highlighter and list, then searchFilter to start collecting stateFlow. A
 * TextWatcher on the search field feeds each edit into stateFlow and into the highlighter. Each
 * result list from the view model replaces the adapter's data.
 */
package cn.syvefen.android.component.group.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.TextHighLightUtil
import cn.syvefen.android.component.group.adapter.GroupSchoolSearchAdapter
import cn.syvefen.android.component.group.vm.SchoolViewModel
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalCoroutinesApi::class)
class SelectSchoolDialog : BaseKotlinDialogFragment() {
    /**
     * Lazy, so the empty view is built only when a search first returns nothing, by which time the
     * fragment has a context.
     */
    private val commonEmptyView by lazy { CommonEmptyView(requireContext()) }
    /**
     * Holds the latest query. StateFlow skips a value equal to its current one, so setting the
     * same text twice in a row triggers no second search.
     */
    private val stateFlow = MutableStateFlow("")

    companion object {
        fun newInstance(): SelectSchoolDialog {
            val bundle = Bundle()
            val selectSchoolDialog = SelectSchoolDialog()
            selectSchoolDialog.arguments = bundle
            return selectSchoolDialog
        }
    }

    /**
     * Each read goes through ViewModelProvider, which hands back the same instance scoped to this
     * fragment rather than a new one.
     */
    private val schoolViewModel: SchoolViewModel
        get() = ViewModelProvider(this)[SchoolViewModel::class.java]

    private val adapter: GroupSchoolSearchAdapter by lazy { GroupSchoolSearchAdapter() }

    private fun initAdapter() {
        // When detached, setup stops here, leaving the highlighter and matcher null; the watcher's
        // safe call then skips highlighting.
        context ?: return
        textHighLightUtil = TextHighLightUtil()
            .setForegroundColor(
                CornerStone.getContext().resources.getColor(R.color.color_post_name)
            )
        matcher = TextHighLightUtil.CASE_INSENSITIVE_MATCHER
        // The adapter shares the highlighter instance the watcher updates on every keystroke, so
        // rows are marked with the current query.
        adapter.setMatchRelation(textHighLightUtil, matcher)
        mRootView.findViewById<RecyclerView>(R.id.schoolRecycleView).setHasFixedSize(true)
        mRootView.findViewById<RecyclerView>(R.id.schoolRecycleView)
            .layoutManager = WrapContentLinearLayoutManager(context)
        mRootView.findViewById<RecyclerView>(R.id.schoolRecycleView).adapter = adapter
    }

    private fun searchFilter() {
        // Waits 400 ms after the last keystroke before searching. Blank queries are dropped; the
        // same text searches again once the box was cleared in between.
        stateFlow.debounce(400)
            .filter { it.isNotEmpty() }
            .flatMapLatest {
                // flatMapLatest cancels the flow of an older query once a newer one arrives, so
                // stale results never overwrite the latest ones.
                schoolViewModel.getSearchList(it, 100, 1)
            }
            .catch { _ ->

            }
            .onEach {
                adapter.setNewInstance(it.toMutableList())
                // An empty result clears the list and shows the empty view.
                if (it.isEmpty()) {
                    adapter.setEmptyView(commonEmptyView)
                }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
    }

    var iSelectSchool: ISelectSchoolCallBack? = null
    var textHighLightUtil: TextHighLightUtil? = null
    var matcher: TextHighLightUtil.Matcher? = null

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_select_school
    }

    override fun initView() {
        super.initView()
        mRootView.findViewById<View>(R.id.top_bar).setBackgroundResource(R.color.color_s_00)
        mRootView.findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_icon_close_education)
        mRootView.findViewById<ImageView>(R.id.fans_back).setOnClickListener {
            val currentTime: Long = System.currentTimeMillis()
            // Taps closer than 500 ms to the previous one on this view are ignored. For example,
            // taps at 1000 and 1300 ms give 300, so the second does not dismiss. The time is
            // stored even for ignored taps.
            if (currentTime - it.lastClickTime >= 500) {
                dismiss()
            }
            it.lastClickTime = currentTime
        }
        mRootView.findViewById<TextView>(R.id.text_msg_title).text =
            getString(R.string.c_ct_school_name)
        // There is no confirm button; choosing happens by tapping a row.
        mRootView.findViewById<TextView>(R.id.tv_confirm).letGone()

        initAdapter()
        searchFilter()
        mRootView.findViewById<CommonSearchView>(R.id.searchLayout).etSearch?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The highlight keyword changes before the query is pushed, so rows drawn
                // afterwards mark the new text.
                textHighLightUtil?.highlight(s.toString(), matcher)
                if (s.toString().isEmpty()) {
                    // An empty box clears the list directly because the flow filters out empty
                    // strings. stateFlow is reset as well, so retyping the previous text searches
                    // again.
                    adapter.setNewInstance(null)
                    stateFlow.value = ""
                } else {
                    stateFlow.value = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Only SchoolInfoModel items reach the callback and close the dialog; other item types do
        // nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item is SchoolInfoModel) {
                iSelectSchool?.getSelectedSchool(item)
                dismiss()
            }
        }
        // The keyboard is requested 200 ms later through the field's own message queue rather than
        // right away.
        mRootView.findViewById<CommonSearchView>(R.id.searchLayout).etSearch?.postDelayed({
            mRootView.findViewById<CommonSearchView>(R.id.searchLayout).etSearch?.let { KeyboardUtil.showKeyboard(it) }
        }, 200)
    }

    override fun onStart() {
        super.onStart()
        // Runs again on every start, not only the first time.
        retainInstance = true

        dialog?.window?.let {
            val params = it.attributes
            // The height is the real screen height minus 127 dp in pixels. For example, on a 2400
            // px screen where 127 dp is 381 px, the dialog is 2019 px tall.
            params.height =
                ScreenUtils.getScreenRealHeight() - Dp2pxUtils.dip2px(127f)
            it.attributes = params
        }
    }

    override fun windowMode() = 1

    override fun dimAmount() = 0.6f

    override fun gravity() = Gravity.BOTTOM

    /**
     * Passing null removes the callback, after which a tapped row only dismisses the dialog.
     */
    fun setISelectCallBack(iSelectSchoolCallBack: ISelectSchoolCallBack?) {
        this.iSelectSchool = iSelectSchoolCallBack
    }

    /**
     * Implemented by the caller to receive the chosen school before the dialog dismisses.
     */
    interface ISelectSchoolCallBack {
        /**
         * 绑定选择的学校信息
         */
        fun getSelectedSchool(schoolInfoModel: SchoolInfoModel)
    }
}
