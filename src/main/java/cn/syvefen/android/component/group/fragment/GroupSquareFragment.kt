/*
 * Shows a paged list of groups under a header card with ads, categories and match cards, and lets
 * the user search, open, join or create groups. initAdapter picks a list or a two-column grid
 * adapter, attaches the header, footer and empty view, then firstRefresh asks GroupSquareViewModel
 * for data. observeViewModel routes each LiveData into the header card or the list. currentPageNum
 * and tabId are shared state: buildRequestParams reads them for every request, checkPlusPageNum
 * advances the page after each result, and tab switches or refreshes reset it to 1. Join status
 * changes arrive from join callbacks, activity results and bus events, and each is written into
 * the item before the adapter is notified.
 */
package cn.syvefen.android.component.group.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.melvono.lib.ring_view.CommonEmptyView
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.adapter.GroupClassifyAdapter
import cn.syvefen.android.chatroom.adapter.GroupClassifyAdapter2
import cn.syvefen.android.chatroom.adapter.GroupClassifyExposeAdapter
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.callback.SimpleJoinGroupCallback
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.CloseGroupModel
import cn.syvefen.android.component.group.bean.GroupClassifyDetailResult
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.callback.ICreateGroupCallBack
import cn.syvefen.android.component.group.callback.IRecNewestCallBack
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.view.GroupSquareHeadView
import cn.syvefen.android.component.group.vm.GroupSquareViewModel
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.component.utils.GroupChatABTestUtil
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import org.greenrobot.eventbus.Subscribe

import kotlin.math.abs

/**
 * 群广场
 */
class GroupSquareFragment : BaseKotlinFragment(), IPageParams {


    /**
     * Either GroupClassifyAdapter or GroupClassifyAdapter2, chosen in initAdapter. It is null
     * until then, so every use goes through safe calls.
     */
    private var adapter: BaseQuickAdapter<GroupClassifyDetailBean, BaseViewHolder>? = null


    /**
     * True while the create-group button's translate animation runs. onScrolled skips starting
     * another hide while it is set, and the animator's end listener clears it.
     */
    @Volatile
    var animaing = false

    /**
     * Shown by the adapter when it has no data. Its action button runs firstRefresh.
     */
    private var commonEmptyView: CommonEmptyView? = null

    /**
     * 顶部数据
     */
    private var groupSquareHeadCard: GroupSquareHeadView? = null
    /**
     * Search box found inside the header card in initAdapter; it is null until then.
     */
    var etSearch: CommonSearchView? = null


    /**
     * Page sent as pageNum. Page 1 replaces the list and sends cursor 0; larger values append
     * results and send the last item's groupId as pageCursor.
     */
    private var currentPageNum = 1

    /**
     * Tab sent as tabId: 1 when the header reports the newest tab, 2 otherwise.
     */
    private var tabId = 1

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_group_square
    }


    /**
     * Observers are attached before initAdapter, which ends by calling firstRefresh and so issues
     * the first request.
     */
    override fun initView() {
        MartianEvent.register(this)
        observeViewModel()
        initAdapter()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the result of a group page opened through GroupBizUtil.itemClick with
        // REQUEST_CODE. group_position indexes adapter data, defaults to 0, and is checked against
        // the data size before use.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            val position = data?.getIntExtra("group_position", 0) ?: 0
            if (position < adapter?.data?.size ?: 0) {
                val buttonType = data?.getIntExtra("buttonType", 0)
                // buttonType 3 marks the item as applied and 2 as joined. Any other value changes
                // no status, but the list is still redrawn.
                if (buttonType == 3) {
                    val groupClassifyDetailBean = adapter?.getItem(position)
                    groupClassifyDetailBean?.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                } else if (buttonType == 2) {
                    val groupClassifyDetailBean = adapter?.getItem(position)
                    groupClassifyDetailBean?.joinStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                }
                adapter?.notifyDataSetChanged()

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView, so refreshBtnStatus stops receiving events
        // once the view is destroyed.
        MartianEvent.unregister(this)
    }


    override fun onResume() {
        super.onResume()
        // Reports a page view to analytics, using id() and params().
        RingAnalyticsV2.getInstance().onPageStart(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemsTitle = requireView().findViewById<TextView>(R.id.text_msg_title)
        itemsTitle.text = CornerStone.getContext().resources.getString(R.string.c_ct_interest_group)
        itemsTitle.typeface = Typeface.DEFAULT_BOLD
        requireView().findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
        val ivBack = requireView().findViewById<ImageView>(R.id.fans_back)
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val nowClickTime = System.currentTimeMillis()
                // Debounce: a click within 500 ms of the last accepted click on this view is
                // ignored. For example, clicks at 1000 ms and 1400 ms call finish only once.
                if (nowClickTime - v.lastClickTime > 500L) {
                    v.lastClickTime = nowClickTime
                    finish()
                }
            }
        })

        etSearch?.hint = CornerStone.getContext().resources.getString(R.string.c_ct_search_group_name)

        // Read-only box: tapping it opens the search page through editClick instead of accepting
        // text. Its tracking label "big" tells it apart from the compact ivSearch button, which
        // sends "mini".
        etSearch?.canEdit = false

        etSearch?.setEditClick(object : CommonSearchView.IEditClick { override fun editClick() {
            RingRouter.instance().build("/chat/groupSquareSearch").navigate()
            GroupChatEventUtils.trackClickChatGroup_Square_Searchbox(this@GroupSquareFragment, "big")
        } })

        // Pull-to-refresh reloads from page 1. The spinner is cleared only by the showEmpty
        // observer.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            firstRefresh()
        }
        requireView().findViewById<RecyclerView>(R.id.recycleView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, the create button slides back in. While scrolling, any
                // vertical step of 10 px or more hides it, unless an animation is still running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    createGroupAnimShow(true)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!animaing && abs(dy) >= 10) {
                    createGroupAnimShow(false)
                }
            }
        })

        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw rows without
        // change animations.
        requireView().findViewById<RecyclerView>(R.id.recycleView).itemAnimator = null

        // The create entry appears only when the AB switch allows it; createGroupAnimShow checks
        // the same switch before animating.
        if (GroupChatABTestUtil.groupSquareCreate()) {
            requireView().findViewById<FrameLayout>(R.id.flCreateGroup).letVisible()
        } else {
            requireView().findViewById<FrameLayout>(R.id.flCreateGroup).letGone()
        }
        val tvCreateGroup = requireView().findViewById<TextView>(R.id.tvCreateGroup)
        tvCreateGroup.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val nowClickTime = System.currentTimeMillis()
                if (nowClickTime - v.lastClickTime > 500L) {
                    v.lastClickTime = nowClickTime
                    // Users who are not normal users get a maintenance toast, and the create flow
                    // does not start.
                    if (!GroupChatGlobalDriver.isNormalUser()) {
                        MateToast.showToast("功能维护中")
                        return
                    }
                    GroupChatEventUtils.trackClickChatGroup_Square_Create(this@GroupSquareFragment)
                    handleCreateGroupChatWork()
                }
            }
        })
        val ivSearch = requireView().findViewById<TextView>(R.id.ivSearch)
        ivSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val nowClickTime = System.currentTimeMillis()
                if (nowClickTime - v.lastClickTime > 500L) {
                    v.lastClickTime = nowClickTime
                    RingRouter.instance().build("/chat/groupSquareSearch").navigate()
                    GroupChatEventUtils.trackClickChatGroup_Square_Searchbox(this@GroupSquareFragment, "mini")
                }
            }
        })
        // Only the tvJoin view inside a row reports child clicks. The lambda's adapter and
        // position shadow the field, and position is a data index.
        adapter?.addChildClickViewIds(R.id.tvJoin)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val groupClassifyDetailBean = adapter.getItem(position) as? GroupClassifyDetailBean
            if (groupClassifyDetailBean == null) {
                return@setOnItemChildClickListener
            }
            // JoinGroupChecker decides between applying and joining directly. Each callback
            // updates this same bean and refreshes only its row.
            JoinGroupChecker.joinCheck(childFragmentManager, JoinGroupChecker.convertCheckModel(groupClassifyDetailBean), object : SimpleJoinGroupCallback() {
                override fun applySuccess() {
                    super.applySuccess()
                    groupClassifyDetailBean.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                    // headerLayoutCount is added because position indexes data while
                    // notifyItemChanged expects an adapter position; with one header, data item 3
                    // is row 4. Payload 1 lets the adapter rebind the row partially.
                    adapter.notifyItemChanged(adapter.headerLayoutCount + position, 1)

                    val groupId: String = groupClassifyDetailBean.groupId?.toString()?:""
                    // The tracking event depends on the style: grid cards send the picture event,
                    // list cards send the square join event with the join type.
                    if (GroupChatABTestUtil.showGridItem()) {
                        GroupChatEventUtils.trackClickChatGroup_Join_Pic(groupId)
                    } else {
                        GroupChatEventUtils.trackClickChatGroup_Square_Join(groupId, getJoinType(groupClassifyDetailBean), this@GroupSquareFragment)
                    }
                }

                override fun joinSuccess(data: Any?) {
                    super.joinSuccess(data)
                    // Only a JoinGroupV2Bean result is handled. On success the item moves to its
                    // "already" status, and the group conversation opens when experiment key
                    // "2100" returns 'a'. desc is toasted and tracking is sent whether or not the
                    // join succeeded.
                    if (data is JoinGroupV2Bean) {
                        if (data.success) {
                            updateGroupItemStatus(groupClassifyDetailBean)
                            adapter.notifyItemChanged(adapter.headerLayoutCount + position, 1)
                            if (Exp.getValue("2100", Char::class, ExpUtils.default_(Char::class), false) == 'a') {
                                groupClassifyDetailBean.groupId?.let { id ->
                                    RingRouter.instance().build("/chat/conversationGroup")
                                            .withLong("groupID", id).navigate()
                                }
                            }
                        }
                        if (data.desc.isNotEmpty()) {
                            ToastUtils.show(data.desc)
                        }
                        val groupId: String = groupClassifyDetailBean.groupId?.toString()?:""

                        if (GroupChatABTestUtil.showGridItem()) {
                            GroupChatEventUtils.trackClickChatGroup_Join_Pic(groupId)
                        } else {
                            GroupChatEventUtils.trackClickChatGroup_Square_Join(groupId, getJoinType(groupClassifyDetailBean), this@GroupSquareFragment)
                        }
                    }
                }
            })
        }


        // Tracks the click and hands opening to GroupBizUtil with REQUEST_CODE, so
        // onActivityResult gets the outcome. A null item makes the tracked id the string "null".
        adapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? GroupClassifyDetailBean
            if (GroupChatABTestUtil.showGridItem()) {
                GroupChatEventUtils.trackClickChatGroup_Square_PicCard_Clk(item?.groupId.toString(), position)
            } else {
                GroupChatEventUtils.trackClickChatGroup_Square_Card(item?.groupId.toString(), this@GroupSquareFragment)
            }
            GroupBizUtil.itemClick(item, position, ApplySource.GROUP_SQUARE, GroupSquareFragment.REQUEST_CODE, requireActivity())
        }
    }

    /**
     * No extra analytics parameters are sent.
     */
    override fun params(): Map<String, Any?>? {
        return HashMap<String, Any>()
    }


    /**
     * Page id reported to analytics.
     */
    override fun id(): String {
        return "ChatGroup_Square"
    }

    /**
     * Bus handler for GroupClassifyExposeAdapter.BtnStatusEvent. clickPosition is used as a data
     * index, with the same bounds check as onActivityResult. Only the two "already" statuses are
     * copied, though the list is redrawn for any in-range event.
     */
    @Subscribe
    fun refreshBtnStatus(event: GroupClassifyExposeAdapter.BtnStatusEvent?) {
        if (event != null) {
            val position = event.clickPosition
            if (position < adapter?.data?.size ?: 0) {
                val groupClassifyDetailBean = adapter?.getItem(position)
                val joinStatus = event.joinStatus
                if (joinStatus == GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type) {
                    groupClassifyDetailBean?.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                } else if (joinStatus == GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type) {
                    groupClassifyDetailBean?.joinStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }


    private fun initAdapter() {
        // Returns early when detached, because the inflate and requireContext calls below need a
        // context.
        if (context == null) return
        rootView.findViewById<RecyclerView>(R.id.recycleView).setHasFixedSize(true)

        // First access here inflates the lazy headView.
        groupSquareHeadCard = headView.findViewById(R.id.groupSquareHeadCard)
        etSearch = groupSquareHeadCard?.findViewById(R.id.etSearchView)
        // The AB switch chooses list or grid style. This must run before the header, footer and
        // empty view are attached, since adapter is null until one style is set.
        if (GroupChatABTestUtil.showGridItem()) {
            setBStyleAdapter()
        } else {
            setAStyleAdapter()
        }

        groupSquareHeadCard?.setRecCallBack(object : IRecNewestCallBack {
            override fun recNewestCallBack(isNew: Boolean) {
                // A tab switch reloads only the group list, through getGroupSquareData, starting
                // at page 1 with cursor 0.
                tabId = if (isNew) 1 else 2
                currentPageNum = 1

                groupSquareViewModel.getGroupSquareData(buildRequestParams())
                GroupChatEventUtils.trackClickChatGroup_Square_ClassifyTab(tabId.toString(), this@GroupSquareFragment)
            }

        })

        // Adds the header only when the adapter has none yet.
        if (adapter != null && !adapter!!.hasHeaderLayout()) {
            adapter?.addHeaderView(headView)
        }
        val foot =
            View.inflate(context, R.layout.c_ct_foot_margin, null)
        adapter?.addFooterView(foot)
        commonEmptyView = CommonEmptyView(requireContext()).apply {
            onActionClickListener = object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(v: View) {
                    firstRefresh()
                }
            }
        }
        // Keeps the header visible together with the empty view when the list has no data.
        adapter?.headerWithEmptyEnable = true
        adapter?.setEmptyView(commonEmptyView!!)
        rootView.findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
        //加载更多
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // Requests the page in currentPageNum, which checkPlusPageNum already advanced after
            // the previous result.
            groupSquareViewModel.getGroupSquareData(
                buildRequestParams()
            )
        }
        firstRefresh()
    }


    /**
     * 刷新数据
     */
    private fun firstRefresh() {
        // Uses getAll, not getGroupSquareData, which tab switches and load-more use for the list
        // alone.
        currentPageNum = 1
        groupSquareViewModel.getAll(buildRequestParams())
    }

    /**
     * True once the header search box has scrolled away: either the first fully visible adapter
     * position is above 1 (the header is 0), or the visible part of targetView ends at or above
     * topLimit. For example, topLimit 120 and a visible rect bottom of 100 give true. The cast
     * works for both styles because GridLayoutManager extends LinearLayoutManager.
     */
    private fun canShowSearchView(targetView: View?, topLimit: Int? = 0): Boolean {
        val layoutManager =
            rootView.findViewById<RecyclerView>(R.id.recycleView).layoutManager as LinearLayoutManager
        val firstCompletelyVisibleItemPosition =
            layoutManager.findFirstCompletelyVisibleItemPosition()
        val rect = Rect()
        targetView?.getLocalVisibleRect(rect)
        return firstCompletelyVisibleItemPosition > 1 || rect.bottom <= (topLimit ?: 0)
    }


    private fun loadGroupListData(list: List<GroupClassifyDetailBean>?) {

        // Reads currentPageNum before checkPlusPageNum advances it. Page 1 replaces the list (null
        // clears it), later pages append, and an empty later page ends load-more.
        if (currentPageNum == 1) {
            adapter?.setNewInstance(list?.toMutableList())
        } else {
            if (null == list || list.isEmpty()) {
                adapter?.loadMoreModule?.loadMoreEnd()
            } else {
                adapter?.addData(list)
            }
        }
    }


    /**
     * 列表数据观察
     */
    private fun observeViewModel() {
        // headImages go to the header ads without a null check. Class and card data skip null, and
        // the match card is shown only for a non-empty list.
        groupSquareViewModel.headImages.observe(this, Observer {

            groupSquareHeadCard?.setAdsData(it)

        })
        groupSquareViewModel.groupClassDates.observe(this, Observer { classData ->
            if (classData != null) {
                groupSquareHeadCard?.setClassData(classData)
            }

        })

        groupSquareViewModel.groupCardDates.observe(this, Observer { classData ->
            if (classData != null) {
                groupSquareHeadCard?.setMatchCardState(classData.isNotEmpty())
                groupSquareHeadCard?.setMatchCardData(classData)
            }

        })
        // Every list result first closes the loading footer, and a null result ends load-more.
        // loadGroupListData runs before checkPlusPageNum, so it still sees the page just
        // requested.
        groupSquareViewModel.groupDates.observe(this, Observer { result ->
            adapter?.loadMoreModule?.loadMoreComplete()
            if (result != null) {
                result.data?.let {
                    loadGroupListData(it)
                }
                checkPlusPageNum(result)
            } else {
                adapter?.loadMoreModule?.loadMoreEnd()
            }
        })

        // The only place the refresh spinner is stopped. A true value clears the list so the empty
        // view shows under the header.
        groupSquareViewModel.showEmpty.observe(this, Observer {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            if (it == true) {
                adapter?.setNewInstance(null)
            }
        })

    }

    /**
     * Missing page numbers count as 0, so a result without them ends load-more. For example,
     * currentPage 2 of totalPageNum 5 moves currentPageNum on by one, while 5 of 5 ends load-more
     * and leaves it unchanged.
     */
    private fun checkPlusPageNum(bean: GroupClassifyDetailResult?) {
        if (null != bean) {
            val currentPage = bean.currentPage ?: 0
            val totalPage = bean.totalPageNum ?: 0
            if (currentPage >= totalPage) {
                // 关闭加载更多功能
                adapter?.loadMoreModule?.loadMoreEnd()
            } else {
                currentPageNum += 1
            }
        }
    }

    /**
     * Slides the create button over 300 ms: translationY 0 shows it, and the dpToPx value for 56
     * pushes it down. It also shows the compact ivSearch button only when canShowSearchView
     * reports the header box has passed the back button's bottom edge.
     */
    private fun createGroupAnimShow(isShow: Boolean) {
        if (!GroupChatABTestUtil.groupSquareCreate()) {
            return
        }
        animaing = true
        val height = if (isShow) dpToPx(0) else dpToPx(56)
        requireView().findViewById<FrameLayout>(R.id.flCreateGroup).animate().setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animaing = false
            }
        }).translationY(height.toFloat()).duration = 300L
        requireView().findViewById<TextView>(R.id.ivSearch).visibleOrGone(canShowSearchView(searchLayout, requireView().findViewById<ImageView>(R.id.fans_back)?.bottom))
    }


    companion object {
        /**
         * Links item clicks opened through GroupBizUtil to the result check in onActivityResult.
         */
        private const val REQUEST_CODE = 11000
        fun newInstance(): GroupSquareFragment {
            val args = Bundle()
            val fragment = GroupSquareFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Inflated once, on first access, with no parent. searchLayout is the same view that
     * initAdapter stores in etSearch.
     */
    private val headView: View by lazy { View.inflate(context, R.layout.c_ct_group_square_head_card, null) }
    private val searchLayout: CommonSearchView by lazy { headView.findViewById(R.id.etSearchView) }
    /**
     * Builds a ViewModelProvider on every access. For the same fragment owner it returns the same
     * stored GroupSquareViewModel, so observers and requests share one model.
     */
    private val groupSquareViewModel: GroupSquareViewModel
        get() = ViewModelProvider(this).get(GroupSquareViewModel::class.java)

    /**
     * Each request carries the current tab, page and cursor.
     */
    private fun buildRequestParams(): HashMap<String, Any?> {
        val params = hashMapOf<String, Any?>()
        params["tabId"] = tabId
        params["pageNum"] = currentPageNum
        params["pageCursor"] = pageCursor
        return params
    }

    /**
     * Cursor is 0 on page 1 or when the list is empty. Otherwise it is the last loaded item's
     * groupId, or 0 if that id is null; page 3 with a last groupId of 42 sends 42.
     */
    private val pageCursor: Long
        get() {
            var pageCursoer: Long = 0
            if (currentPageNum > 1 && adapter?.data?.isNotEmpty() == true) {
                pageCursoer = adapter?.data?.lastOrNull()?.groupId ?: 0
            }
            return pageCursoer
        }

    /**
     * 创建群聊
     */
    fun handleCreateGroupChatWork() {

        // Only getGroupConfigLimitEnd acts. A null model ends the flow without any message.
        GroupUtil.groupMessageOnClose(true, object : ICreateGroupCallBack {
            override fun initGroupData(closeGroupModel: CloseGroupModel?) {}

            override fun getGroupConfigLimitEnd(closeGroupModel: GroupConfigLimitModel?) {
                if (closeGroupModel != null) {
                    GroupUtil.jumpToSelectType(closeGroupModel)
                }
            }
        })

    }

    /**
     * List style: single column, with the list card exposure event key.
     */
    private fun setAStyleAdapter() {
        val classifyAdapter = GroupClassifyAdapter()
        adapter = classifyAdapter
        classifyAdapter.setEventKey("ChatGroup_Square_Card_Exp")
        rootView.findViewById<RecyclerView>(R.id.recycleView).layoutManager = WrapContentLinearLayoutManager(context)
    }

    /**
     * Grid style: two columns, with the picture card exposure event key.
     */
    private fun setBStyleAdapter() {
        val classifyAdapter = GroupClassifyAdapter2()
        adapter = classifyAdapter
        classifyAdapter.setEventKey("ChatGroup_Square_PicCard_Exp")

        rootView.findViewById<RecyclerView>(R.id.recycleView).layoutManager = GridLayoutManager(context, 2)
        rootView.findViewById<RecyclerView>(R.id.recycleView).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
                // Every item gets a 12 dp top gap. Adapter position 0, when a header exists, gets
                // no side insets. Odd positions get 16 dp left and 6 dp right, and even positions
                // get the reverse; position 1 gets 16/6 and position 2 gets 6/16.
                if (adapter?.hasHeaderLayout() == true && parent.getChildAdapterPosition(view) == 0) {
                    //第一个刷新头部填充
                    outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
                    outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
                } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
                    outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
                    outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                } else {
                    outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                    outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
                }
            }
        })
    }

    /**
     * Join type for analytics: "1" for applied, "2" for joined, and an empty string for any other
     * status.
     */
    private fun getJoinType(data: GroupClassifyDetailBean): String {
        return when (data.joinStatus) {
            GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type -> {
                "1"
            }

            GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type -> {
                "2"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Moves an item from a joinable status to the matching "already" status. Null items and items
     * in any other status are left unchanged.
     */
    private fun updateGroupItemStatus(data: GroupClassifyDetailBean?) {
        if (data?.joinStatus == GroupClassifyStatus.STATUS_JOIN_GROUP.type) {
            data?.joinStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
        } else if (data?.joinStatus == GroupClassifyStatus.STATUS_APPLY_JOIN.type) {
            data?.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
        }

    }
}
