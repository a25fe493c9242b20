/*
 * Shows one of the user's group lists, chosen by role, as pages loaded through MyGroupViewModel,
 * with pull-to-refresh, a load-more footer, an empty layout and analytics events. onViewCreated
 * builds the adapters, wires listeners and observers, sets up the empty layout, then requests page
 * 1. Results come back on groupListLiveData and pass through updateGroupList, bindAdapterStatus
 * and dealEmptyView; errors arrive on groupListErrorLiveData. mPageNum, role and the adapter's own
 * data list, exposed as followGroupList, are shared by every path, including the EventBus removal
 * handler.
 */
package cn.syvefen.android.component.home.user.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.FollowGroupModel
import cn.syvefen.android.chat.bean.MyGroupModel
import cn.syvefen.android.chat.event.RemoveGroupEvent
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.mvvm.MyGroupViewModel
import cn.syvefen.android.component.home.user.MyGroupActivity
import cn.syvefen.android.component.home.user.adapter.FollowGroupAdapter
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.utils.util.MateUserCache
import cn.syvefen.lib.widget.toast.MateToast
import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class MyGroupListFragment : BaseKotlinFragment(), IPageParams {

    /**
     * Built lazily because requireContext() needs an attached fragment; its first use is in
     * initAdapter during onViewCreated.
     */
    private val followGroupAdapter: FollowGroupAdapter by lazy {
        FollowGroupAdapter(
            requireContext()
        )
    }

    /**
     * The page last requested or reported: it is reset to 1 on refresh, incremented on load-more
     * and overwritten with curPageNum from each result.
     */
    private var mPageNum = 1

    // "我管理的"为2， "我加入的"为3, “我创建的”为1
    private var role = 1
    /**
     * Wraps followGroupAdapter to add a footer whose status is set to 2 while more pages remain or
     * a retry starts, 3 at the end, and 1 after an error report with isEnd true.
     */
    private var nbLoadMoreAdapter: NBLoadMoreAdapter<FollowGroupModel, EasyViewHolder>? = null

    override fun initView() {
        // Falls back to 1 only when there are no arguments; a bundle without the key yields
        // Bundle.getInt's 0, which matches no branch in handleEmptyContent.
        role = arguments?.getInt(PARAMS_GROUP_ROLE) ?: 1
    }

    override fun getRootLayoutRes(): Int = R.layout.c_usr_fragment_my_group_list

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before bindListener, whose load-more and footer listeners are set through
        // nbLoadMoreAdapter and would silently do nothing while it is still null.
        initAdapter()
        bindListener()
        observeUserGroupLiveData()
        observeUserGroupErrorLiveData()
        handleEmptyContent()
        getFollowGroups(mPageNum)
    }

    // 根据角色设置空页面的文案和按钮点击事件
    private fun handleEmptyContent() {
        // The button shows only when the config exists and group_address_book_enterance is exactly
        // Boolean true; a missing config or key hides it.
        val config = RingConfigCenter.getObj(
            HashMap::class.java,
            "group_chat_limit"
        ) as HashMap<String, Any>?
        var isEnable = false
        if (config != null) {
            isEnable = config["group_address_book_enterance"] == true
        }
        requireView().findViewById<TextView>(R.id.tv_btn)?.isVisible = isEnable
        requireView().findViewById<FrameLayout>(R.id.tv_btn_container)?.isVisible = isEnable
        val mModelCache = MateUserCache.instance.get(
            "USER_LIMIT_CHECK",
            LimitCheckModel::class.java
        )
        // No cached limit check counts as normal. The value is captured when the listeners are
        // set, so later cache changes don't reach the click handlers until the view is recreated.
        val isNormal = if (mModelCache == null) {
            true
        } else {
            mModelCache.userLimitType == LimitCheckModel.NORMAL
        }
        // Roles 2 and 3 share text and the navigation route, and role 1 alone launches group
        // creation; any other role leaves the layout's default text and no click handler.
        when (role) {
            1 -> {
                requireView().findViewById<TextView>(R.id.header_empty).text = "你还没有创建任何群组"
                requireView().findViewById<TextView>(R.id.tv_btn).text = "创建群组"
                requireView().findViewById<TextView>(R.id.tv_btn).setOnClickListener {
                    if (isNormal) {
                        RingRouter.instance().service(ChatService::class.java)?.launchCreateGroup()
                        // Here this is still the fragment, because a Kotlin lambda doesn't rebind
                        // this, so the event carries this page's id() and list_type.
                        trackMailListChatGroupList_JoinClk(this)
                    } else {
                        MateToast.showToast("功能维护中")
                    }
                }
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.header_empty).text = "你还没有管理任何群组"
                requireView().findViewById<TextView>(R.id.tv_btn).text = "发现更多群组"
                requireView().findViewById<TextView>(R.id.tv_btn).setOnClickListener {
                    if (isNormal) {
                        RingRouter.instance().build("/im/GroupSquareActivity")
                            .navigate()
                        trackMailListChatGroupList_JoinClk(this)
                    } else {
                        MateToast.showToast("功能维护中")
                    }
                }
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.header_empty).text = "你还没有加入任何群组"
                requireView().findViewById<TextView>(R.id.tv_btn).text = "发现更多群组"
                requireView().findViewById<TextView>(R.id.tv_btn).setOnClickListener {
                    if (isNormal) {
                        RingRouter.instance().build("/im/GroupSquareActivity")
                            .navigate()
                        trackMailListChatGroupList_JoinClk(this)
                    } else {
                        MateToast.showToast("功能维护中")
                    }
                }
            }
        }
    }

    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.list)
            .layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        nbLoadMoreAdapter = NBLoadMoreAdapter(followGroupAdapter)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = nbLoadMoreAdapter
    }

    private fun bindListener() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            mPageNum = 1
            getFollowGroups(mPageNum)
        }

        // ++mPageNum advances the page before the request, so a failed load leaves mPageNum on the
        // page that failed, and a footer retry requests that same page again.
        nbLoadMoreAdapter?.setOnLoadMoreListener { getFollowGroups(++mPageNum) }
        // A click on status 1 switches the footer to 2 and reloads the current page; status 3 is
        // re-applied; other statuses are ignored.
        nbLoadMoreAdapter?.setOnLoadMoreViewClickListener { _, status ->
            when (status) {
                1 -> {
                    nbLoadMoreAdapter?.setStatus(2)
                    getFollowGroups(mPageNum)
                }
                3 -> nbLoadMoreAdapter?.setStatus(3)
            }
        }

        followGroupAdapter.setOnItemClickListener { followGroupModel, _, _ ->
            val chatService = RingRouter.instance().service(ChatService::class.java)
            chatService?.jumpToGroupChat(
                requireActivity(),
                followGroupModel.groupId,
                "group_follow_source"
            )
            trackClickMailListChatGroupList_GroupClk(
                followGroupModel.groupId.toString(),
                if (followGroupModel.chatLiveRoomStatus == 200) "1" else "0"
            )
            false
        }
    }

    private fun bindAdapterStatus(item: MyGroupModel?) {
        // A null result or hasNext true keeps the footer at 2; for example, hasNext false on page
        // 3 sets it to 3.
        val status = if (item == null || item.hasNext) {
            2
        } else {
            3
        }
        nbLoadMoreAdapter?.setStatus(status)
    }

    private fun dealEmptyView() {
        // This is the adapter's own list, so clear() below empties what the adapter shows.
        val groupModels = followGroupList
        // With rows still present, an empty later page means the end of the list, so only the
        // footer changes and the empty layout stays hidden; an empty first page clears the rows.
        if (!groupModels.isNullOrEmpty() && mPageNum != 1) {
            nbLoadMoreAdapter?.setStatus(3)
        } else {
            groupModels?.clear()
            // Checks the wrapper's list, not groupModels; the empty layout is only made visible
            // here and is hidden on the error path.
            if (nbLoadMoreAdapter?.dataList.isNullOrEmpty()) {
                requireView().findViewById<NestedScrollView>(R.id.refresh_empty).visibility =
                    View.VISIBLE
            }
            followGroupAdapter.notifyDataSetChanged()
        }
    }

    private fun getFollowGroups(pageNum: Int) {
        // Always asks for PAGE_SIZE (50) rows for this fragment's role.
        viewModel.loadGroupList(pageNum, role, PAGE_SIZE)
    }

    private fun updateGroupList(item: MyGroupModel?) {
        // Page 1 replaces the whole data set. Later pages are copied with toList() and appended to
        // the adapter's list; a null item appends nothing but still triggers a refresh.
        if (item?.curPageNum == 1) {
            followGroupAdapter.updateDataSet(item.followGroupModels)
        } else {
            item?.followGroupModels?.toList()?.let { followGroupList?.addAll(it) }
            followGroupAdapter.notifyDataSetChanged()
        }
    }

    private fun observeUserGroupLiveData() {
        viewModel.groupListLiveData.observe(viewLifecycleOwner) { item ->
            mPageNum = item?.curPageNum ?: mPageNum
            AsyncHelper.runOnUiThread {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing =
                    false
                if (item == null) {
                    dealEmptyView()
                } else {
                    if (item.curPageNum == 1) {
                        (requireActivity() as MyGroupActivity).bindTabTitleCount(item)
                    }
                    // Non-empty pages are appended and update the footer; an empty list goes to
                    // dealEmptyView, which on a later page with rows showing just sets the footer
                    // to 3.
                    if (!item.followGroupModels.isNullOrEmpty()) {
                        updateGroupList(item)
                        bindAdapterStatus(item)
                    } else {
                        dealEmptyView()
                    }
                    if (item.followGroupModels == null) {
                        dealEmptyView()
                    }
                }
            }
        }
    }

    private fun observeUserGroupErrorLiveData() {
        viewModel.groupListErrorLiveData.observe(viewLifecycleOwner) { isEnd ->
            AsyncHelper.runOnUiThread {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing =
                    false
                // isEnd true marks the footer as 1 and shows the empty layout only when no rows
                // are loaded; false hides the empty layout.
                if (isEnd) {
                    nbLoadMoreAdapter?.setStatus(1)
                    if (followGroupList.isNullOrEmpty()) {
                        dealEmptyView()
                    }
                } else {
                    requireView().findViewById<NestedScrollView>(R.id.refresh_empty).visibility =
                        View.INVISIBLE
                }
            }
        }
    }

    companion object {
        private const val PARAMS_GROUP_ROLE = "role"
        private const val DEFAULT_PAGE_CURSOR = 0L
        private const val PAGE_SIZE = 50

        /**
         * The role is passed in the arguments so that initView can read it back after the fragment
         * is recreated.
         */
        fun newInstance(role: Int): MyGroupListFragment {
            val bundle = Bundle()
            bundle.putInt(PARAMS_GROUP_ROLE, role)
            return MyGroupListFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Each access asks ViewModelProvider, which returns the same instance scoped to this fragment,
     * so requests and observers share one model.
     */
    private val viewModel: MyGroupViewModel
        get() = ViewModelProvider(this).get(
            MyGroupViewModel::class.java
        )

    /**
     * 收到移除群组事件后，从列表中移除对应群组并刷新
     * @param removeGroupEvent
     */
    @Subscribe
    fun handleRemoveGroupEvent(removeGroupEvent: RemoveGroupEvent) {
        if (followGroupList != null) {
            // Iterates a copy so that removing from the live list can't raise
            // ConcurrentModificationException; every row with a non-empty name and a matching id
            // is removed, with a refresh after each removal.
            followGroupList?.toList()?.forEach {
                if (!TextUtils.isEmpty(it.groupName) && it.groupId == removeGroupEvent.groupId) {
                    followGroupList?.remove(it)
                    followGroupAdapter.notifyDataSetChanged()
                }
            }
        }
        // Removing the last row clears the list and shows the empty layout, because an empty list
        // takes dealEmptyView's else branch.
        if (followGroupList.isNullOrEmpty()) {
            dealEmptyView()
        }
    }

    /**
     * Exposes the adapter's dataList directly, so edits here change the shown rows; it is null if
     * the adapter has no list, and the cast throws if the list is not a java.util.ArrayList.
     */
    val followGroupList: java.util.ArrayList<FollowGroupModel>?
        get() = followGroupAdapter.dataList as java.util.ArrayList<FollowGroupModel>?

    private fun trackClickMailListChatGroupList_GroupClk(group_id: String, status: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["group_id"] = group_id
        // Ties the click to the clicked group's id and its live-room state.
        params["status"] = status // 1 群直播 0 无群直播
        RingAnalyticsV2.getInstance().onEvent("clk", "MailListChatGroupList_GroupClk", params)
    }

    private fun trackMailListChatGroupList_JoinClk(pageParams: IPageParams) {
        // Sent empty; the page id and params come from the IPageParams argument.
        val pageParamsMap: MutableMap<String, Any> = HashMap()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "MailListChatGroupList_JoinClk",
            pageParams.id(),
            pageParams.params(),
            pageParamsMap
        )
    }

    /**
     * The page id reported to analytics for this list.
     */
    override fun id(): String = "ChatMailList_ChatGroupList"

    override fun params(): MutableMap<String, Any> {
        val pageParamsMap = HashMap<String, Any>()
        // Reports the role, so the three tabs can be told apart in analytics.
        pageParamsMap["list_type"] = role
        return pageParamsMap
    }
}
