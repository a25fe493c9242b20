/*
 * A base fragment that shows a paged grid of chat rooms with pull-to-refresh and load-more, and
 * sends a tap on a room card into that room. initView reads the fragment arguments, binds the
 * views, builds the adapter and grid, and then calls observeViewModel. Because of that order,
 * mChatRoomSource is already set when the lazy adapter is first built. Subclasses supply the view
 * model and override refreshData, loadMoreData, getExtParams and trackChatRoom. They fill the list
 * through addData and addAllData and keep paging state in mPageIndex, mPageCursor and mLoadType.
 */
package cn.syvefen.android.chatroom.fragment

import android.graphics.Color
import android.os.SystemClock
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.melvono.lib.ring_entity.OperationModel
import cn.melvono.lib.ring_view.loadview.RingLoadingView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.ChatMusicRoomAdapter
import cn.syvefen.android.chatroom.adapter.FollowChatRoomAdapter
import cn.syvefen.android.chatroom.adapter.MultiChatRoomAdapter
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.mvvm.BaseVoicePartyViewModel
import cn.syvefen.android.chatroom.utils.TimeConsumingUtil
import cn.syvefen.android.chatroom.view.CommonChatMusicRoomView
import cn.syvefen.android.chatroom.view.CommonChatRoomView
import cn.syvefen.android.chatroom.view.CustomLoadMoreView
import cn.syvefen.android.chatroom.view.FollowChatRoomView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.JumpUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp

/**
 * T is the view model type that createViewModel builds and observeViewModel stores in mViewModel.
 */
abstract class BaseVoicePartyFragment<T : BaseVoicePartyViewModel> : BaseKotlinFragment() {
    protected var mRefreshLayout: SwipeRefreshLayout? = null
    protected var mRecyclerView: RecyclerView? = null
    protected var mFlContainer: FrameLayout? = null
    protected var mLoadingView: RingLoadingView? = null
    var mViewModel: T? = null
        protected set
    /**
     * Paging starts at page 1 with no cursor; resetParams restores both, and subclasses advance
     * them.
     */
    protected var mPageIndex = 1
    protected var mPageCursor: String? = null

    var mClassifyCode = 0
        protected set
    protected var isFirstLoad = true
    /**
     * Display mode read from "display_model". It picks the adapter, the span rule and the click
     * path: 1 gives a dark background and no pull-to-refresh, 5 is the follow list and 6 the music
     * list.
     */
    protected var mChatRoomSource = 3
    protected var mJoinType = 0
    /**
     * Only LOAD_TYPE_PULL_TO_REFRESH is checked here, in observeViewModel, to stop the refresh
     * spinner; subclasses set the value before loading.
     */
    protected var mLoadType = LOAD_TYPE_INIT
    /**
     * Time of the last accepted item click, used for the 500 ms debounce.
     */
    private var lastTime: Long = 0
    protected var mScene: String? = null
    protected var mJoinCode: String? = null
    protected open fun refreshData() {}
    protected open fun loadMoreData() {}


    abstract fun createViewModel(): T?

    protected val mChatRoomAdapter: BaseQuickAdapter<Any, BaseViewHolder> by lazy {
        if (mChatRoomSource == 6) {
            ChatMusicRoomAdapter(mChatRoomSource)
        } else if (mChatRoomSource==5){
            FollowChatRoomAdapter(true, mChatRoomSource)
        } else {
            MultiChatRoomAdapter(mChatRoomSource)
        }
    }

    /**
     * The value is passed to enterChatRoom only when mClassifyCode is 12 or 21, or when
     * mChatRoomSource is 4.
     */
    protected open fun getExtParams():String? {
        return null
    }

    protected open fun trackChatRoom(roomModel: RoomModel, position: Int) {}
    private fun initViews() {
        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout)
        mRecyclerView = mRootView.findViewById(R.id.recyclerView)
        mLoadingView = mRootView.findViewById(R.id.loadingView)
        mFlContainer = mRootView.findViewById(R.id.flContainer)
        if (mChatRoomSource == 1){
            mFlContainer?.setBackgroundColor(Color.parseColor("#12121f"))
        }
    }

    private fun initRecyclerView() {
        mRefreshLayout?.let {
            // Source 1 turns pull-to-refresh off; for every other source a swipe calls
            // refreshData.
            if (mChatRoomSource == 1) {
                it.isEnabled = false
            } else {
                it.isEnabled = true
                //设置下拉刷新进度条颜色
                it.setColorSchemeColors(it.resources.getColor(R.color.colorPrimary))
                it.setOnRefreshListener { refreshData() }
            }
        }

        mRecyclerView?.let {
            it.itemAnimator = null
            it.isVerticalScrollBarEnabled = false
            //如果Adapter的Item数据内容改变的话，不会改变RV的尺寸，可以设RV的setHasFixedSize(true)
            it.setHasFixedSize(true)
            val gridLayoutManager = GridLayoutManager(it.context, spanCount)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With spanCount 2, sources 5 and 6 give every item one column, so two cards
                    // sit in each row. For other sources, items of view type 1 take one column and
                    // any other view type fills the whole row.
                    return if (mChatRoomSource == 6||mChatRoomSource==5){
                        1
                    }else if (mChatRoomAdapter.getItemViewType(position) != 1) {
                        spanCount
                    } else {
                        1
                    }
                }
            }
            it.layoutManager = gridLayoutManager
            it.adapter = mChatRoomAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Glide requests pause while a fling is settling and resume when the list is
                    // idle or dragged. The call is skipped once the activity is finishing.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_DRAGGING -> if (!GlideUtils.isActivityFinished(
                                activity
                            )
                        ) {
                            activity?.let { activity ->
                                GlideApp.with(
                                    activity
                                ).resumeRequests()
                            }
                        }
                        RecyclerView.SCROLL_STATE_SETTLING -> if (!GlideUtils.isActivityFinished(
                                activity
                            )
                        ) {
                            activity?.let { activity ->
                                GlideApp.with(
                                    activity
                                ).pauseRequests()
                            }
                        }
                    }


                }
            })
        }


        // Lets header views stay visible while the empty view is shown.
        mChatRoomAdapter.headerWithEmptyEnable = true
        val loadMoreModule = mChatRoomAdapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        // When the user scrolls to the end of the list, the load-more module calls loadMoreData.
        loadMoreModule.setOnLoadMoreListener { loadMoreData() }
        mChatRoomAdapter.setOnItemClickListener { adapter, view, position ->
            if (System.currentTimeMillis() - lastTime < 500) {
                return@setOnItemClickListener
            }
            lastTime = System.currentTimeMillis()
            // The join start time is recorded before the bind-phone check, so it is set even when
            // that check ends the click.
            TimeConsumingUtil.startJoinTime = SystemClock.elapsedRealtime()
            // When jumpBindPhone returns true, the click goes no further.
            if (JumpUtil.jumpBindPhone()) {
                return@setOnItemClickListener
            }

            (adapter?.getItem(position) as? RoomModel)?.let { roomModel ->
                if (mChatRoomSource == 6) {
                    (view as? CommonChatMusicRoomView)?.enterChatRoom(30, null, "CARD:MUSIC_QUALITY_ROOM", "MAIN_HALL:TAB_MUSIC:CHOICENESS")
                        ?.takeIf { it }?.apply {
                            trackChatRoom(roomModel, position)
                        }
                } else if (mChatRoomSource == 5) {
                    (view as? FollowChatRoomView)?.let {
                        if (it.enterChatRoom(mJoinType,"CARD:FOLLOW_MY","MAIN_HALL:TAB_FOLLOW:MINE")) {
                            trackChatRoom(roomModel, position)
                        }
                    }
                } else {
                    (view as? CommonChatRoomView)?.let { chatRoomView ->
                        if (mChatRoomSource == 1) {
                            // This assignment persists, so every later click in source 1 also uses
                            // join type 9.
                            mJoinType = 9
                        }
                        // Scene and join code come from the arguments when given, and otherwise
                        // from the classify code. For example, code 1 gives "PLANET:TAB_SING" and
                        // "PLANET:CHOICENESS:SING" under source 1, and "CARD:TAB_SING" and
                        // "MAIN_HALL:TAB_ALL:SING" under any other source.
                        if (chatRoomView.enterChatRoom(
                                mJoinType,
                                if (mChatRoomSource == 1) 1 else 0,
                                mScene ?: getScene(mClassifyCode, mChatRoomSource == 1),
                                if (mClassifyCode==12||mClassifyCode==21||mChatRoomSource == 4) getExtParams() else null,
                                mJoinCode ?: getJoinCode(mClassifyCode, mChatRoomSource == 1)
                            )
                        ) {
                            trackChatRoom(roomModel, position)
                        }
                    }
                }
            }
        }
    }


    override fun initView() {
        // Bundle.getInt returns 0 for a missing key, so a bundle without "display_model" sets the
        // source to 0, not the default 3. The field defaults survive only when arguments is null.
        arguments?.let {
            mClassifyCode = it.getInt("room_classify_code")
            mChatRoomSource = it.getInt("display_model")
            mJoinType = it.getInt("join_room_type")
            mScene = it.getString("join_room_scene")
            mJoinCode = it.getString("join_code")
        }
        // The views must be bound before initRecyclerView configures them.
        initViews()
        initRecyclerView()
        observeViewModel()
    }

    /**
     * Any emission from the request-count LiveData during a pull-to-refresh hides the spinner. The
     * observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
     */
    protected open fun observeViewModel() {
        mViewModel = createViewModel()
        mViewModel?.requestCountLiveData?.observe(viewLifecycleOwner, {
            if (mLoadType == LOAD_TYPE_PULL_TO_REFRESH) {
                mRefreshLayout?.isRefreshing = false
            }
        })
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the data list and removes the click and load-more listeners along with all
        // headers, footers and the empty view. The adapter is then detached from the RecyclerView.
        mChatRoomAdapter.data.clear()
        mChatRoomAdapter.setOnItemClickListener(null)
        mChatRoomAdapter.loadMoreModule.setOnLoadMoreListener(null)
        mChatRoomAdapter.removeAllHeaderView()
        mChatRoomAdapter.removeAllFooterView()
        mChatRoomAdapter.removeEmptyView()
        mRecyclerView?.adapter = null
        mRefreshLayout?.setOnRefreshListener(null)
        hideLoading()
    }

    protected fun resetParams() {
        mPageIndex = 1
        mPageCursor = null
    }

    /**
     * The whole list is inserted as one element at index; the notify position is shifted by the
     * header count. If that element is now the only one, the whole adapter is refreshed.
     */
    protected fun addData(index: Int, data: List<OperationModel>) {
        mChatRoomAdapter.data.add(index, data)
        mChatRoomAdapter.notifyItemInserted(index + mChatRoomAdapter.headerLayoutCount)
        if (mChatRoomAdapter.data.size == 1) {
            mChatRoomAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The insert starts at the old size plus the header count. For example, with 4 rooms, 1 header
     * and 2 new rooms, the list grows to 6 and items are inserted from position 6 - 2 + 1 = 5,
     * count 2.
     */
    protected fun addAllData(newData: List<RoomModel>) {
        mChatRoomAdapter.data.addAll(newData)
        mChatRoomAdapter.notifyItemRangeInserted(
                mChatRoomAdapter.data.size - newData.size + mChatRoomAdapter.headerLayoutCount,
                newData.size
        )
        //列表原本为空时整体刷新
        if (mChatRoomAdapter.data.size == newData.size) {
            mChatRoomAdapter.notifyDataSetChanged()
        }
    }



    protected fun showLoading() {
        mLoadingView?.startLoading()
    }

    protected fun hideLoading() {
        mLoadingView?.stopLoading()
    }

    /**
     * Codes not listed, such as 3 or 7, return an empty string; code 21 ignores isPlanet.
     */
    private fun getScene(classifyCode: Int, isPlanet: Boolean): String {
        return when (classifyCode) {
            0 -> if (isPlanet) "PLANET:TAB_ALL" else "CARD:TAB_ALL"
            1 -> if (isPlanet) "PLANET:TAB_SING" else "CARD:TAB_SING"
            2 -> if (isPlanet) "PLANET:TAB_HEART" else "CARD:TAB_HEART"
            4 -> if (isPlanet) "PLANET:TAB_TALK" else "CARD:TAB_TALK"
            5 -> if (isPlanet) "PLANET:TAB_STORY" else "CARD:TAB_STORY"
            6 -> if (isPlanet) "PLANET:TAB_ARGUE" else "CARD:TAB_ARGUE"
            10 -> if (isPlanet) "PLANET:TAB_INTEREST" else "CARD:TAB_INTEREST"
            11 -> if (isPlanet) "PLANET:TAB_HOT" else "CARD:TAB_HOT"
            12 -> if (isPlanet) "PLANET:TAB_PLAY" else "CARD:TAB_PLAY"
            21->"CARD:LOCAL_CITY"
            else -> ""
        }
    }

    /**
     * Uses the same code table as getScene: unlisted codes return an empty string, and 21 ignores
     * isPlanet.
     */
    private fun getJoinCode(classifyCode: Int, isPlanet: Boolean): String {
        return when (classifyCode) {
            0 -> if (isPlanet) "PLANET:CHOICENESS:ALL" else "MAIN_HALL:TAB_ALL:ALL"
            1 -> if (isPlanet) "PLANET:CHOICENESS:SING" else "MAIN_HALL:TAB_ALL:SING"
            2 -> if (isPlanet) "PLANET:CHOICENESS:HEART" else "MAIN_HALL:TAB_ALL:HEART"
            4 -> if (isPlanet) "PLANET:CHOICENESS:TALK" else "MAIN_HALL:TAB_ALL:TALK"
            5 -> if (isPlanet) "PLANET:CHOICENESS:STORY" else "MAIN_HALL:TAB_ALL:STORY"
            6 -> if (isPlanet) "PLANET:CHOICENESS:ARGUE" else "MAIN_HALL:TAB_ALL:ARGUE"
            10 -> if (isPlanet) "PLANET:CHOICENESS:INTEREST" else "MAIN_HALL:TAB_ALL:INTEREST"
            11 -> if (isPlanet) "PLANET:CHOICENESS:HOT" else "MAIN_HALL:TAB_ALL:HOT"
            12 -> if (isPlanet) "PLANET:CHOICENESS:PLAY" else "MAIN_HALL:TAB_ALL:PLAY"
            21->"MAIN_HALL:TAB_LOCAL_CITY"
            else -> ""
        }
    }

    companion object {
        /**
         * The grid has two columns, which the span rule above relies on.
         */
        const val spanCount = 2
        const val SIZE = 30
        /**
         * Load-type values stored in mLoadType; only the pull-to-refresh value is compared in this
         * class.
         */
        const val LOAD_TYPE_INIT = 1
        const val LOAD_TYPE_PULL_TO_REFRESH = 2
        const val LOAD_TYPE_REFRESH = 3
        const val LOAD_TYPE_NEXT = 4
    }
}
