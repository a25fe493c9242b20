/*
 * Search-result panel for picking members of a group chat when changing its managers. The host
 * passes in a shared view model through setViewModel, then pushes filtered members through
 * searchUserList, which loads the adapter and lets showSearchList switch between the result list,
 * an empty state and a hidden panel. A row tap toggles that member against the view model's
 * selectedMembers map, applies the maxManagerCount limit unless operateType is -1, and publishes
 * the model to selectedUser. The view model's selected-list observer then mirrors selection
 * changes back into matching rows here. initViewsAndEvents must run before showSearchList, because
 * textHighLightUtil and matcher are lateinit.
 */
package cn.syvefen.android.component.group.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.utils.TextHighLightUtil
import cn.syvefen.android.component.group.GroupOperateManagerActivity
import cn.syvefen.android.component.group.adapter.GroupOperateManagerAdapter
import cn.syvefen.android.component.group.vm.GroupOperateManagerViewModel
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class GroupOperateManagerSearchFragment : BaseFragment<IPresenter?>() {

    private var mSearchRecyclerView: RecyclerView? = null
    private var flAll: FrameLayout? = null
    private var refresh_empty: LinearLayout? = null
    private var searchName: TextView? = null
    private lateinit var textHighLightUtil : TextHighLightUtil
    private lateinit var matcher : TextHighLightUtil.Matcher
    private val mGroupOperateManagerAdapter: GroupOperateManagerAdapter by lazy { GroupOperateManagerAdapter() }
    private var groupOperateManagerViewModel: GroupOperateManagerViewModel? = null
    var selectedMembers: HashMap<String, ImGroupUserRelationBean> = hashMapOf()
    /**
     * Only -1 skips the manager-count limit in the click handler; the default -2 keeps the limit
     * on.
     */
    private var operateType = -2L
    /**
     * The check is strict: with a limit of 3 and 3 members already selected, a fourth tap is
     * refused.
     */
    var maxManagerCount = 0

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fragment_group_search
    }

    fun setOperateType(operateType: Long) {
        this.operateType = operateType
    }

    override fun initViewsAndEvents(view: View?) {
        view?.apply {
            textHighLightUtil = TextHighLightUtil()
                .setForegroundColor(CornerStone.getContext().resources.getColor(R.color.color_post_name))
            // The adapter gets the same highlighter and matcher, so the query set in
            // showSearchList is highlighted in its rows without regard to case.
            matcher = TextHighLightUtil.CASE_INSENSITIVE_MATCHER
            flAll = findViewById(R.id.flAll)
            searchName = findViewById(R.id.searchName)
            refresh_empty = findViewById(R.id.refresh_empty)
            mSearchRecyclerView = findViewById(R.id.rv_search)
            mSearchRecyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            mGroupOperateManagerAdapter.setMatchRelation(textHighLightUtil,matcher)
            mGroupOperateManagerAdapter.setOnItemClickListener(
                OnItemClickListener { adapter, view, position ->
                    val adapterModel = adapter.data[position] as GroupUserModel?
                    if (adapterModel != null) {
                        // The tap works as a toggle. The row counts as selected when its
                        // userIdEcpt is absent from the view model's map, and as unselected when
                        // it is present. With no view model, the lookup yields null, so the row
                        // counts as selected.
                        adapterModel.isSelected =
                            groupOperateManagerViewModel?.selectedMembers?.get(adapterModel.userIdEcpt) == null

                    }
                    if (adapterModel != null && adapterModel.isSelected){
                        if (operateType != -1L){
                            // a limit of 0 rejects every new selection
                            if (maxManagerCount != 0){
                                // Example: with a limit of 5, a size of 4 passes and the model is
                                // published; a size of 5 falls through to the toast.
                                if ((groupOperateManagerViewModel?.selectedMembers?.size ?: 0) < maxManagerCount){
                                    groupOperateManagerViewModel?.selectedUser?.value = adapterModel
                                    return@OnItemClickListener
                                }
                            }
                            // The toast takes its number from GroupChatDriver, not from
                            // maxManagerCount.
                            ToastUtils.show(
                                String.format(
                                    getString(R.string.c_ct_max_select_group_manager),
                                    GroupChatDriver.getInstance()?.maxMangerCount
                                )
                            )
                            // The flag set above is reverted so that the refused row does not stay
                            // marked.
                            adapterModel.isSelected = false
                            return@OnItemClickListener
                        }

                    }
                    // Deselections, and selections made while operateType is -1, are published
                    // here with no count check.
                    groupOperateManagerViewModel?.selectedUser?.value = adapterModel
                })
            mSearchRecyclerView!!.adapter = mGroupOperateManagerAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the host to be GroupOperateManagerActivity.
        refresh_empty?.setOnClickListener {
            (activity as GroupOperateManagerActivity).removeSearchFrag()
        }

    }

    fun setViewModel(viewModel: GroupOperateManagerViewModel?) {
        groupOperateManagerViewModel = viewModel
        viewModel?.apply {
            mGroupOperateManagerAdapter.setViewModel(this)
            //搜索界面的选中地步刷新
            observeSelectedList(this@GroupOperateManagerSearchFragment) { clickModel ->
                val adapterPosition = mGroupOperateManagerAdapter.data.indexOfFirst {
                    // Rows are matched by the string form of userId, while the click handler keys
                    // the map by userIdEcpt.
                    it?.userId.toString() == clickModel.userId.toString()
                }
                if (adapterPosition != -1) {
                    mGroupOperateManagerAdapter.data[adapterPosition]?.isSelected = clickModel.isSelected
                    // A payload list is passed, so the adapter's bind call receives it in its
                    // payloads argument instead of as a plain change.
                    mGroupOperateManagerAdapter.notifyItemChanged(adapterPosition, mutableListOf(1))
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {

    }

    override fun createPresenter(): IPresenter? {
        return null;
    }

    // 根据搜索的内容，设置搜索结果布局
    fun showSearchList(searchText: String?, listFlag: Boolean) {
        var searchText = searchText
        // An empty or null query hides both the list and the empty state.
        if (TextUtils.isEmpty(searchText)) {
            refresh_empty?.visibility = View.GONE
            mSearchRecyclerView?.visibility = View.GONE
        } else if (listFlag) {
            // Sets the query the adapter's rows highlight.
            textHighLightUtil.highlight(searchText, matcher)
            refresh_empty?.visibility = View.GONE
            mSearchRecyclerView?.visibility = View.VISIBLE
        } else {
            refresh_empty?.visibility = View.VISIBLE
            mSearchRecyclerView?.visibility = View.GONE
            // Example: "ab" becomes "\"ab\"", whose length is 4, so the span over 1..3 colours
            // only ab and leaves the quotes uncoloured.
            searchText = "\"$searchText\""
            val spannableBuilder = SpannableStringBuilder(searchText)
            val foregroundColorSpan =
                ForegroundColorSpan(Color.parseColor(NAME_COLOR))
            spannableBuilder.setSpan(
                foregroundColorSpan, 1, searchText.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            searchName?.text = spannableBuilder
        }
    }

    fun searchUserList(searchResult: List<GroupUserModel>, query: String?){
        mGroupOperateManagerAdapter.setList(searchResult)
        // This always passes true, so the empty-state branch is reached only when showSearchList
        // is called directly with false.
        showSearchList(query, true)
    }

    companion object {
        private const val SEARCH = "SEARCH"
        private const val NAME_COLOR = "#25d4d0"
        fun newInstance(search: String): GroupOperateManagerSearchFragment {
            val fragmentSearch = GroupOperateManagerSearchFragment()
            val bundle = Bundle()
            // The search text is stored in the fragment's arguments under the SEARCH key.
            bundle.putString(SEARCH, search)
            fragmentSearch.arguments = bundle
            return fragmentSearch
        }
    }
}
