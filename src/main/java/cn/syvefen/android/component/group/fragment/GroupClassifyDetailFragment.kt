/*
 * Shows a paged list of groups for one classification, with recommended and newest orderings, pull
 * to refresh, load more, and joining or applying from a row. Each request is built from tabId,
 * mClassifyId, pageNum and a cursor taken from the last loaded item. The reply replaces or extends
 * the adapter's list, then pageNum is advanced or load-more is ended. For a schoolmate
 * classification, school info from a SchoolViewModel decides between a prompt card and a header
 * and footer around the list. Join state changes from callbacks, activity results and an event bus
 * edit joinStatus on the matching item in place.
 */
package cn.syvefen.android.component.group.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.adapter.GroupClassifyAdapter
import cn.syvefen.android.chatroom.adapter.GroupClassifyAdapter2
import cn.syvefen.android.chatroom.adapter.GroupClassifyExposeAdapter
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.UserSchoolInfo
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.callback.SimpleJoinGroupCallback
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.view.GroupClassifyTipCardView
import cn.syvefen.android.component.group.ConversationGroupActivity
import cn.syvefen.android.component.group.GroupClassifyActivity
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.GroupClassifyDetailResult
import cn.syvefen.android.component.group.bean.GroupClassifySortBean
import cn.syvefen.android.component.group.view.GroupSettingItemView
import cn.syvefen.android.component.group.vm.SchoolViewModel
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.component.utils.GroupChatABTestUtil
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.view.EmptyView
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import org.greenrobot.eventbus.Subscribe

/**
 * Implements IPageParams so analytics can read this page's id and parameters from id() and
 * params() below.
 */
class GroupClassifyDetailFragment : BaseKotlinFragment(),IPageParams{
    /**
     * Built once on first use and reused every time it is added back as the adapter header. Its
     * width is the screen width minus 84dp minus twice 16dp, converted to pixels. On a screen
     * 360dp wide that gives 360 − 84 − 32 = 244dp.
     */
    private val schoolMateHeader: GroupSettingItemView by lazy {
        GroupSettingItemView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(84f).toInt() - ScreenUtils.dpToPx(
                    16f
                ).toInt() * 2,
                ScreenUtils.dpToPx(58f).toInt()
            ).apply {
                topMargin = ScreenUtils.dpToPx(12f).toInt()
                leftMargin = ScreenUtils.dpToPx(16f).toInt()
                rightMargin = ScreenUtils.dpToPx(16f).toInt()
            }
            gravity = Gravity.CENTER
            setTitle("我的学校：", true)
            setTitleTextSize(13)
            setValueSize(13)
            setValueColor(R.color.color_s_06)
            setTotalBg(R.drawable.c_ct_shape_my_school)
            setTotalHeight(ScreenUtils.dpToPx(44f).toInt())
            // Shares the imported lastClickTime with both tab buttons, so a tap here within 500 ms
            // of a tap on any of them is ignored. The time is stored even when a tap is ignored,
            // so a steady run of quick taps keeps being dropped.
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime >= 500) {
                    trackClickChatGroup_Grouplist_MySchools()
                    goToMySchoolList()
                }
                lastClickTime = currentTime
            }
        }
    }
    /**
     * Inflated once without a parent and reused as the adapter footer for schoolmate
     * classifications. The action button and the card itself both lead to the same tracking call
     * and to the schoolmate-group check in goToChooseSchool.
     */
    private val schoolMateFooter: View by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.c_ct_layout_school_mate_list_footer, null).apply {
                findViewById<GroupClassifyTipCardView>(R.id.tipView).setTitle("创建群组\n遇见更多校友")
                findViewById<GroupClassifyTipCardView>(R.id.tipView).setActionText("创建群组")
                findViewById<GroupClassifyTipCardView>(R.id.tipView).setActionCallback(object :
                    GroupClassifyTipCardView.ActionCallback {
                    override fun onActionClick() {
                        trackClickChatGroup_Grouplist_CreateSchoolGroup()
                        goToChooseSchool()
                    }

                    override fun onCardClick() {
                        trackClickChatGroup_Grouplist_CreateSchoolGroup()
                        goToChooseSchool()
                    }
                })
            }
    }

    companion object {
        const val TYPE_GROUP_CLASSIFY_RECOMMEND = 1
        // 最新
        const val TYPE_GROUP_CLASSIFY_NEWEST = 2
        /**
         * mClassifyId holds this value until sortData sets one, and it is sent as classifyId in
         * the request.
         */
        private const val TYPE_CLASSIFY_ID = -1L
        /**
         * Passed to GroupBizUtil.itemClick. onActivityResult acts on this code only when the
         * result is RESULT_OK.
         */
        private const val REQUEST_CODE = 11000
        /**
         * Used for the school list route. onActivityResult acts on this code only when the result
         * is not RESULT_OK.
         */
        private const val REQUEST_CODE_UPDATE_SCHOOL = 11001
        /**
         * The bundle is empty. The classification and tab are set afterwards through sortData and
         * setClassifyInfo.
         */
        fun createFragment(): GroupClassifyDetailFragment {
            val fragment = GroupClassifyDetailFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Ordering asked of the server: 1 for recommended or 2 for newest. Only setStyleViewState
     * changes it.
     */
    private var tabId = TYPE_GROUP_CLASSIFY_RECOMMEND
    /**
     * Next page to request. A value of 1 means the reply replaces the list, and any larger value
     * means the reply is appended. checkPlusPageNum raises it after each reply that is not the
     * last page.
     */
    var pageNum = 1
    /**
     * Assigned in initAdapter to one of the two adapter styles. Every use is null-safe, so calls
     * made before onViewCreated do nothing.
     */
    var mAdapter: BaseQuickAdapter<GroupClassifyDetailBean, BaseViewHolder>? = null

    private var mClassifyId = TYPE_CLASSIFY_ID

    /**
     * Latest value from the view model's userSchoolInfo. It stays null until the first fetch
     * delivers a value.
     */
    private var mySchoolInfo: UserSchoolInfo? = null
    /**
     * Set only by setClassifyInfo. While it is null, updateSchoolMateGroupInfo hides the tip card
     * and removes the footer.
     */
    private var classifyInfo: GroupClassifySortBean? = null

    /**
     * Looked up from mRootView on first access, so that access must come after the root layout is
     * inflated. Both the action and the card open the school list, whose return is handled under
     * REQUEST_CODE_UPDATE_SCHOOL.
     */
    private val tipCardView: GroupClassifyTipCardView by lazy {
        mRootView.findViewById<GroupClassifyTipCardView>(R.id.tipCardView).apply {
            setTitle("添加学校信息\n遇见同校校友")
            setActionText("添加学校")
            setActionCallback(object : GroupClassifyTipCardView.ActionCallback {
                override fun onActionClick() {
                    trackClickChatGroup_Grouplist_AddSchool()
                    goToMySchoolList()
                }

                override fun onCardClick() {
                    trackClickChatGroup_Grouplist_AddSchool()
                    goToMySchoolList()
                }

            })
        }
    }

    private val detailEmptyView: EmptyView by lazy {
        EmptyView(context,"")
    }

    /**
     * Called after initAdapter. setClassifyInfo later removes this empty view for schoolmate
     * classifications and restores it for others.
     */
    private fun bindEmptyView() {
        detailEmptyView.setEmptyView("没有找到相关群组", R.drawable.img_empty_chat)
        mAdapter?.setEmptyView(detailEmptyView)
    }

    private fun bindListener() {
        mAdapter?.addChildClickViewIds(R.id.tvJoin)
        // position is the item's index in the data list, so the notify calls below add
        // headerLayoutCount to reach the RecyclerView position. With the schoolmate header
        // present, data index 0 is adapter position 1. The payload 1 asks the adapter for a
        // partial rebind of that row.
        mAdapter?.setOnItemChildClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as? GroupClassifyDetailBean ?: return@setOnItemChildClickListener
            JoinGroupChecker.joinCheck(
                childFragmentManager,
                JoinGroupChecker.convertCheckModel(data),
                object : SimpleJoinGroupCallback() {
                    override fun applySuccess() {
                        data.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                        adapter.notifyItemChanged(position + adapter.headerLayoutCount, 1)
                        if (GroupChatABTestUtil.showGridItem()) {
                            GroupChatEventUtils.trackClickChatGroup_Apply_Pic(
                                data.groupId?.toString().orEmpty()
                            )
                        } else {
                            GroupChatEventUtils.trackClickChatGroup_Square_Join(
                                data.groupId?.toString().orEmpty(),
                                getJoinType(data),
                                this@GroupClassifyDetailFragment
                            )
                        }
                    }

                    // Only a JoinGroupV2Bean result is handled. The status change and row update
                    // happen only when success is true, while the toast for a non-empty desc and
                    // the tracking call run either way. The chat screen opens only when
                    // Exp.getValue for key "2100" returns 'a'.
                    override fun joinSuccess(result: Any?) {
                        super.joinSuccess(result)
                        if (result !is JoinGroupV2Bean) return
                        if (result.success) {
                            updateGroupItemStatus(data)
                            mAdapter?.notifyItemChanged(position + adapter.headerLayoutCount, 1)
                            if (Exp.getValue("2100", Char::class, ExpUtils.default_(Char::class), false) == 'a') {
                                data.groupId?.let { groupId ->
                                    ConversationGroupActivity.launchForResult(
                                        this@GroupClassifyDetailFragment.requireActivity(),
                                        groupId.toLong()
                                    )
                                }
                            }
                        }
                        if (result.desc.isNotEmpty()) {
                            ToastUtils.show(result.desc)
                        }
                        if (GroupChatABTestUtil.showGridItem()) {
                            GroupChatEventUtils.trackClickChatGroup_Join_Pic(
                                data.groupId?.toString().orEmpty()
                            )
                        } else {
                            GroupChatEventUtils.trackClickChatGroup_Square_Join(
                                data.groupId?.toString().orEmpty(),
                                getJoinType(data),
                                this@GroupClassifyDetailFragment
                            )
                        }
                    }

                    // Reloads using the current pageNum and pageCursor, which are not reset here.
                    override fun onDialogDismiss() {
                        requestGroupClassifyDataList()
                    }
                })
        }

        // Opening the group goes through GroupBizUtil.itemClick with REQUEST_CODE. The joined or
        // applying state it reports comes back through onActivityResult.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val data: GroupClassifyDetailBean? = adapter.getItem(position) as? GroupClassifyDetailBean
            // 点击群组查看详情
            if (GroupChatABTestUtil.showGridItem()) {
                GroupChatEventUtils.trackClickChatGroup_Square_PicCard_Clk(
                    data?.groupId.toString(), position
                )
            } else {
                GroupChatEventUtils.trackClickChatGroup_Square_Card(
                    data?.groupId.toString(), this@GroupClassifyDetailFragment
                )
            }

            GroupBizUtil.itemClick(
                data,
                position,
                ApplySource.GROUP_SQUARE,
                REQUEST_CODE,
                requireActivity()
            )
        }

        // A pull resets to page 1, so the reply replaces the list and pageCursor goes back to 0.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            pageNum = 1
            requestGroupClassifyDataList()
        }

        // Uses the pageNum that checkPlusPageNum left after the last reply. The request therefore
        // asks for the next page, with the last loaded groupId as the cursor.
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            requestGroupClassifyDataList()
        }

        // Both tabs reset pageNum before calling setStyleViewState, which sends the request itself
        // but does not reset the page. Their debounce shares lastClickTime with the school header.
        requireView().findViewById<TextView>(R.id.tvRecommend).apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime >= 500) {
                    pageNum = 1
                    setStyleViewState(true)
                }
                lastClickTime = currentTime
            }
        }
        requireView().findViewById<TextView>(R.id.tvNewest).apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime >= 500) {
                    pageNum = 1
                    setStyleViewState(false)
                }
                lastClickTime = currentTime
            }
        }
    }

    /**
     * Cursor for the next page. It is 0 on page 1; otherwise it is the groupId of the last item in
     * the adapter, or 0 if the list is empty or that id is null. For example, if the first page
     * ends with groupId 905, pageNum becomes 2 and the cursor sent is 905.
     */
    private val pageCursor: Long
        get() = if (pageNum > 1) {
            mAdapter?.let { adapter ->
                adapter.data?.takeIf { it.isNotEmpty() }?.lastOrNull()?.groupId ?: 0L
            } ?: 0L
        } else 0L

    /**
     * Collects every request parameter from the current state. size is sent as the string "20",
     * while the other values are numbers.
     */
    private fun buildGroupClassifyListRequestParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("tabId", tabId)
            put("classifyId", mClassifyId)
            put("pageNum", pageNum)
            put("size", "20")
            put("pageCursor", pageCursor)
        }
    }

    /**
     * A null result changes nothing. A missing currentPage or totalPageNum counts as 0, so when
     * both are missing the check is 0 >= 0 and load-more ends. With currentPage 1 and totalPageNum
     * 3 the list is not finished, so pageNum goes from 1 to 2.
     */
    private fun checkPlusPageNum(data: GroupClassifyDetailResult?) {
        data?.let {
            if (it.currentPage?.toInt() ?: 0 >= it.totalPageNum?.toInt() ?: 0) {
                loadMoreEnd()
            } else {
                pageNum++
            }
        }
    }

    /**
     * Maps join status to the string sent with the square-join tracking event. Already applied
     * gives "1", already joined gives "2", and any other status gives an empty string.
     */
    private fun getJoinType(data: GroupClassifyDetailBean): String = when (data.joinStatus) {
        GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type -> "1"
        GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type -> "2"
        else -> ""
    }

    /**
     * A name longer than 6 characters keeps its first 6 and gets "..." appended, so an 8-character
     * name becomes 6 characters plus "...". Names of 6 or fewer characters are kept whole, and
     * null becomes an empty string.
     */
    private fun getLimitClassifyName(subClassifyName: String?): String {
        return if (subClassifyName != null && subClassifyName.length > 6) {
            subClassifyName.substring(0, 6) + "..."
        } else {
            subClassifyName ?: ""
        }
    }

    /**
     * A new ViewModelProvider is created on each access, but it returns the same SchoolViewModel
     * instance for this fragment. The observers in observeViewModel therefore see results of calls
     * made anywhere here.
     */
    private val schoolViewModel: SchoolViewModel
        get() = ViewModelProvider(this).get(
            SchoolViewModel::class.java
        )

    /**
     * Does not navigate by itself. The check result arrives in checkSchoolMateGroupResult, and
     * observeViewModel opens the choose-school route only when that result is true.
     */
    private fun goToChooseSchool() {
        schoolViewModel.checkSchoolMateGroup(
            mapOf(
                "classifyId" to classifyInfo?.id.toString(),
                "messageType" to "2"
            )
        )
    }

    /**
     * The return from this route is handled in onActivityResult under REQUEST_CODE_UPDATE_SCHOOL.
     */
    private fun goToMySchoolList() {
        RingRouter.instance().build("/chat/mySchoolList")
            .navigate(REQUEST_CODE_UPDATE_SCHOOL, requireActivity())
    }

    /**
     * Needs the view, since both style setters set the RecyclerView's layout manager. Enabling
     * header and footer with empty keeps the schoolmate header and footer visible when the list
     * has no items.
     */
    private fun initAdapter() {
        if (GroupChatABTestUtil.showGridItem()) {
            setBStyleAdapter()
        } else {
            setAStyleAdapter()
        }
        mAdapter?.headerWithEmptyEnable = true
        mAdapter?.footerWithEmptyEnable = true
        requireView().findViewById<RecyclerView>(R.id.rvRoomList).adapter = mAdapter
    }

    /**
     * On page 1, the first item's exposure event is sent, the list is replaced by a copy and the
     * view scrolls to the top; an empty page 1 clears the list. On later pages, an empty result
     * ends load-more and anything else is appended. This runs before checkPlusPageNum, so pageNum
     * still names the page just received.
     */
    private fun loadGroupListData(dataList: List<GroupClassifyDetailBean>) {
        if (pageNum == 1) {
            if (dataList.isNotEmpty()) {
                dataList.first().let {
                    GroupChatEventUtils.doDataEvent("ChatGroup_List_Card_Exp", it.groupId?.toLong() ?: 0L)
                }
            }
            mAdapter?.setNewInstance(dataList.toMutableList())
            scrollToTop()
        } else {
            if (dataList.isNullOrEmpty()) {
                loadMoreEnd()
            } else {
                mAdapter?.addData(dataList)
            }
        }
    }

    /**
     * Passes true for schoolmate classifications; the library's loadMoreEnd takes this as the flag
     * to hide its end-of-list view.
     */
    private fun loadMoreEnd() {
        mAdapter?.loadMoreModule?.loadMoreEnd(
            classifyInfo?.isSchoolMateGroup() == true
        )
    }

    /**
     * Uses the fragment as the lifecycle owner. Each new school info value is stored and
     * immediately redraws the tip card, header and footer.
     */
    private fun observeViewModel() {
        schoolViewModel.userSchoolInfo.observe(this) {
            mySchoolInfo = it
            updateSchoolMateGroupInfo()
        }
        schoolViewModel.checkSchoolMateGroupResult.observe(this) {
            if (it) {
                RingRouter.instance().build("/chat/chooseSchool").navigate()
            }
        }
    }

    /**
     * Every reply stops the refresh spinner. On error, the message is toasted and load-more is
     * ended. On success, load-more is marked complete first, then the items are applied, then
     * pageNum is advanced or load-more is ended, in that order.
     */
    fun requestGroupClassifyDataList() {
        GroupChatApiService.getGroupDetailList(buildGroupClassifyListRequestParams(),
            object : RingNetCallback<GroupClassifyDetailResult?>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    toast(msg ?: "")
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                        false
                    loadMoreEnd()
                }

                override fun onNext(t: GroupClassifyDetailResult?) {
                    mAdapter?.loadMoreModule?.loadMoreComplete()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                        false
                    t?.data?.let {
                        loadGroupListData(it)
                    }
                    checkPlusPageNum(t)
                }
            })
    }

    /**
     * The cast holds for the grid style because GridLayoutManager extends LinearLayoutManager. The
     * scroll is scheduled through LightExecutor.ui instead of running at once after
     * setNewInstance.
     */
    private fun scrollToTop() {
        val layoutManager =
            requireView().findViewById<RecyclerView>(R.id.rvRoomList).layoutManager as LinearLayoutManager
        LightExecutor.ui(200) { layoutManager.scrollToPositionWithOffset(0, 0) }
    }

    /**
     * Linear list style, used when the grid experiment is off. Its rows report exposure under
     * ChatGroup_List_Card_Exp.
     */
    private fun setAStyleAdapter() {
        val adapter = GroupClassifyAdapter()
        mAdapter = adapter
        adapter.setEventKey("ChatGroup_List_Card_Exp")
        requireView().findViewById<RecyclerView>(R.id.rvRoomList).layoutManager =
            WrapContentLinearLayoutManager(requireContext())
    }

    /**
     * Two-column grid style, used when GroupChatABTestUtil.showGridItem() is true.
     */
    private fun setBStyleAdapter() {
        val adapter = GroupClassifyAdapter2()
        mAdapter = adapter
        adapter.setEventKey("ChatGroup_List_PicCard_Exp")
        requireView().findViewById<RecyclerView>(R.id.rvRoomList).apply {
            layoutManager = GridLayoutManager(this@GroupClassifyDetailFragment.context, 2)

            // 添加自定义的 ItemDecoration
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Each cell gets 12dp on top. Even adapter positions are treated as the left
                    // column, with 16dp on the outer side and 6dp on the inner side; odd positions
                    // mirror this, so the gap between columns is 12dp. getChildAdapterPosition
                    // counts header views, so a header shifts the parity. Sizes are converted with
                    // system display metrics.
                    super.getItemOffsets(outRect, view, parent, state)

                    // 顶部间距
                    outRect.top = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
                    ).toInt()

                    // 根据是否是左列设置不同的左右间距
                    if (parent.getChildAdapterPosition(view) % 2 == 0) { // 左列
                        outRect.left = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                        ).toInt()
                        outRect.right = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics
                        ).toInt()
                    } else { // 右列
                        outRect.left = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics
                        ).toInt()
                        outRect.right = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                        ).toInt()
                    }
                }
            })
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fragment_group_chat_classify_detail
    }

    /**
     * Only registers the view-model observers. The adapter and listeners are set up in
     * onViewCreated.
     */
    override fun initView() {
        observeViewModel()
    }

    /**
     * Does not reset pageNum, so callers set it to 1 first to make the reply replace the list. The
     * same isRecommend flag is passed for both tabs, and updateSwitchStatus works out from the
     * view it receives how each tab should look.
     */
    fun setStyleViewState(isRecommend: Boolean) {
        tabId =
            if (isRecommend) TYPE_GROUP_CLASSIFY_RECOMMEND else TYPE_GROUP_CLASSIFY_NEWEST
        requireView().findViewById<TextView>(R.id.tvRecommend).apply {
            updateSwitchStatus(
                this,
                isRecommend
            )
        }
        requireView().findViewById<TextView>(R.id.tvNewest).apply {
            updateSwitchStatus(
                this,
                isRecommend
            )
        }
        requestGroupClassifyDataList()
        updateSchoolMateGroupInfo()
    }

    /**
     * When selected is true, the recommend tab gets the background at full alpha and the newest
     * tab gets none at 0.5. When selected is false the two are swapped. Bold text marks whichever
     * tab is active.
     */
    private fun updateSwitchStatus(tvSwitch: TextView, selected: Boolean) {
        // Each tab is told apart by reference comparison with the view found by R.id.tvRecommend.
        // Any other view passed in is treated as the newest tab.
        tvSwitch.setBackgroundResource(
            if (selected) if (tvSwitch === requireView().findViewById<TextView>(
                    R.id.tvRecommend
                )
            ) {
                R.drawable.c_ct_bg_select_friend_btn
            } else {
                0
            } else if (tvSwitch === requireView().findViewById<TextView>(
                    R.id.tvRecommend
                )
            ) {
                0
            } else {
                R.drawable.c_ct_bg_select_friend_btn
            }
        )
        tvSwitch.alpha = if (selected) if (tvSwitch === requireView().findViewById<TextView>(
                R.id.tvRecommend
            )
        ) 1.0f else 0.5f else if (tvSwitch === requireView().findViewById<TextView>(
                R.id.tvRecommend
            )
        ) 0.5f else 1.0f
        tvSwitch.paint.isFakeBoldText = selected == (tvSwitch === requireView().findViewById<TextView>(
            R.id.tvRecommend
        ))
    }

    /**
     * For REQUEST_CODE with RESULT_OK, the extras group_position and buttonType update one row's
     * joinStatus in place without reloading. A buttonType of 3 means applying, 2 means joined, and
     * any other value changes nothing. A position equal to or beyond the list size is ignored, and
     * a missing position reads as 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                //点击进群，更新群列表状态后不刷新
                val position = data?.getIntExtra("group_position", 0) ?: 0
                if (position < (mAdapter?.data?.size ?: 0)) {
                    when (data?.getIntExtra("buttonType", 0)) {
                        // 申请中
                        3 -> mAdapter?.getItem(position)?.joinStatus =
                            GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                        // 已加入
                        2 -> mAdapter?.getItem(position)?.joinStatus =
                            GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                        else -> {}
                    }
                    mAdapter?.notifyDataSetChanged()
                }
            }
        } else {
            // The school-list return is acted on for any result other than RESULT_OK. For a
            // schoolmate classification, it refetches school info, clears the empty, header and
            // footer views, and reloads from page 1. The header and footer come back once the new
            // school info reaches updateSchoolMateGroupInfo.
            if (requestCode == REQUEST_CODE_UPDATE_SCHOOL) {
                if (classifyInfo?.isSchoolMateGroup() == true) {
                    schoolViewModel.getMySchoolInfo()
                    mAdapter?.removeEmptyView()
                    mAdapter?.removeAllHeaderView()
                    mAdapter?.removeAllFooterView()
                    pageNum = 1
                    requestGroupClassifyDataList()
                }
            }
        }
    }

    /**
     * Sends no extra analytics parameters; the page is identified only by id().
     */
    override fun params(): Map<String, Any> {
        return HashMap()
    }

    override fun id(): String {
        return "ChatGroup_List"
    }

    /**
     * Pairs with the register call in onViewCreated, so the subscriber stops receiving events once
     * the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MartianEvent.unregister(this)
    }

    /**
     * Order matters: the adapter must exist before bindListener and bindEmptyView run, because
     * their calls on mAdapter are null-safe and would silently do nothing. The host must be
     * GroupClassifyActivity, since the cast at the end throws for any other activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MartianEvent.register(this)
        initAdapter()
        bindListener()
        bindEmptyView()
        (requireActivity() as GroupClassifyActivity).sendPage()
    }

    /**
     * Event bus subscriber for join status changes made elsewhere. clickPosition is taken as a
     * data index, and positions at or past the list size are ignored. Only the applied and joined
     * statuses are copied onto the item before the whole list is redrawn.
     */
    @Subscribe
    fun refreshBtnStatus(stu: GroupClassifyExposeAdapter.BtnStatusEvent?) {
        stu?.let {
            val position = it.clickPosition
            val data = mAdapter?.data
            if (position < data?.size ?: 0) {
                val item = mAdapter?.getItem(position)
                when (it.joinStatus) {
                    GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type -> item?.apply {
                        joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                    }

                    GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type -> item?.apply {
                        joinStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                    }

                    else -> {}
                }
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows the first school's name, shortened by getLimitClassifyName, and appends the count when
     * there are several schools. With 3 entries, the text is the shortened first name followed by
     * " 等3个". Does nothing when mySchoolInfo is null or has no entries.
     */
    private fun updateMySchoolInfo() {
        mySchoolInfo?.let { schoolInfo ->
            if (!schoolInfo.userEduDTOS.isNullOrEmpty()) {
                // 将要显示的文本
                val displayText = if (schoolInfo.userEduDTOS!!.size > 1) {
                    // 取出列表第一个元素并限制长度
                    val firstName = getLimitClassifyName(schoolInfo.userEduDTOS!![0].classifyName)
                    // 拼接显示的文本
                    "$firstName 等${schoolInfo.userEduDTOS!!.size}个"
                } else {
                    getLimitClassifyName(schoolInfo.userEduDTOS!![0].classifyName)
                }
                // 设置显示的值
                schoolMateHeader.setValue(displayText)
                trackExpoChatGroup_Grouplist_MySchools()
            }
        }
    }

    /**
     * Picks one of four layouts. No classification hides the tip card and removes the footer. A
     * schoolmate classification without school entries shows the tip card, filled from
     * mySchoolInfo when it exists. One with entries hides the tip card, adds and fills the header
     * and footer, and updates the header text. Any other classification hides the tip card and
     * removes the footer.
     */
    private fun updateSchoolMateGroupInfo() {
        if (classifyInfo == null) {
            tipCardView.visibleOrGone(false)
            mAdapter?.removeAllFooterView()
            return
        }
        if (classifyInfo?.isSchoolMateGroup() == true) {
            if (mySchoolInfo == null || mySchoolInfo?.userEduDTOS.isNullOrEmpty()) {
                tipCardView.visibleOrGone(true)
                trackExpoChatGroup_Grouplist_AddSchool()
                mySchoolInfo?.let { schoolInfo ->
                    tipCardView.setTipInfo(schoolInfo.addCntStr)
                    tipCardView.setIcon(schoolInfo.alumniGroupAvatar)
                }
            } else {
                tipCardView.visibleOrGone(false)
                // Header and footer are added only when none is present, so repeated calls from
                // the observer or tab switches do not stack them.
                if (mAdapter?.hasHeaderLayout() == false) {
                    mAdapter?.addHeaderView(schoolMateHeader)
                }
                if (mAdapter?.hasFooterLayout() == false) {
                    mAdapter?.addFooterView(schoolMateFooter)
                }
                tipCardView.setTipInfo(mySchoolInfo!!.addCntStr)
                tipCardView.setIcon(mySchoolInfo!!.alumniGroupAvatar)
                schoolMateFooter.findViewById<GroupClassifyTipCardView>(R.id.tipView)
                    .setIcon(mySchoolInfo!!.alumniGroupAvatar)
                trackExpoChatGroup_Grouplist_CreateSchoolGroup()
                updateMySchoolInfo()
            }
        } else {
            mAdapter?.removeAllFooterView()
            tipCardView.visibleOrGone(false)
        }
    }

    /**
     * Moves an item from an actionable status to its done status: join becomes already joined, and
     * apply becomes already applied. Any other status, or a null item, is left alone. Callers must
     * notify the adapter themselves.
     */
    fun updateGroupItemStatus(data: GroupClassifyDetailBean?) {
      data?.let {
          when (it.joinStatus) {
              GroupClassifyStatus.STATUS_JOIN_GROUP.type -> {
                  it.joinStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
              }

              GroupClassifyStatus.STATUS_APPLY_JOIN.type -> {
                  it.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
              }

              else -> {}
          }
      }
    }

    /**
     * Entry point for choosing a classification. It resets to page 1, stores the id and selects
     * the recommended tab, which sends the request and refreshes the school layout.
     */
    fun sortData(classifySortId: Long){
        pageNum = 1
        mClassifyId = classifySortId
        setStyleViewState(true)
    }

    /**
     * Does not request data. For a schoolmate classification, it starts the school info fetch,
     * whose observer redraws the school layout, and removes the empty view. Otherwise it clears
     * the tip card, header and footer and restores the empty view.
     */
    fun setClassifyInfo(info: GroupClassifySortBean?) {
        classifyInfo = info
        if (info != null && info.isSchoolMateGroup()) {
            schoolViewModel.getMySchoolInfo()
            mAdapter?.removeEmptyView()
        } else {
            tipCardView.visibleOrGone(false)
            mAdapter?.removeAllHeaderView()
            mAdapter?.removeAllFooterView()
            mAdapter?.setEmptyView(detailEmptyView)
        }
    }

    // 埋点
    fun trackClickChatGroup_Grouplist_MySchools() {
        // Sends a click event with an empty parameter map. The other tracking helpers below follow
        // the same pattern with their own event names: clk for taps and exp for views being shown.
        val map = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Grouplist_MySchools_Clk", map)
    }

    fun trackExpoChatGroup_Grouplist_MySchools() {
        val map = HashMap<String, Any>()
        RingAnalyticsV2.getInstance()
            .onEvent("exp", "ChatGroup_Grouplist_MySchools_Exp", map)
    }

    fun trackClickChatGroup_Grouplist_AddSchool() {
        val map = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Grouplist_AddSchool_Clk", map)
    }

    private fun trackExpoChatGroup_Grouplist_AddSchool() {
        val map = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_Grouplist_AddSchool_Exp", map)
    }

    fun trackClickChatGroup_Grouplist_CreateSchoolGroup() {
        val map = HashMap<String, Any>()
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "ChatGroup_Grouplist_CreateSchoolGroup_Clk", map)
    }

    private fun trackExpoChatGroup_Grouplist_CreateSchoolGroup() {
        val map = HashMap<String, Any>()
        RingAnalyticsV2.getInstance()
            .onEvent("exp", "ChatGroup_Grouplist_CreateSchoolGroup_Exp", map)
    }

}
