/*
 * Shows a vertically paged feed of recommended chat rooms, loaded one page at a time through
 * ChatRoomRecommendViewModel and displayed by RingHouseStateAdapter inside a ViewPager2 wrapped in
 * a load-more refresh layout. A page-scoped DataBus is filled in onCreate with the container type,
 * lifecycle state and this fragment as slide container, and is shared with the adapter's room
 * pages. Each load result arrives through loadPreviewLiveData, which adds rooms to the adapter and
 * tracks pageCursor and noMoreRoom. Join, exit and zoom-out events from the parent's
 * ChatRoomListViewModel switch mCurrentJoinMode between 1 and 2, lock or unlock swiping, and open
 * the floating window. A main-thread handler sets the pager's disableFling flag 10 seconds after
 * enableDisableFlingRunnable unless it is cancelled first.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page.recommend

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.lib.common.bean.ChatRoomInfo
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.cpnt_voiceparty.ChatRoomListFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpFragmentRecommendRoomBinding
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey
import cn.syvefen.cpnt_voiceparty.ringhouse.ISlideContainer
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseManager
import cn.syvefen.cpnt_voiceparty.ringhouse.RoomContainerType
import cn.syvefen.cpnt_voiceparty.ringhouse.ZoomOutManager
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel
import cn.syvefen.cpnt_voiceparty.ringhouse.chatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.roomId
import cn.syvefen.cpnt_voiceparty.ringhouse.roomMoodConfig
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.page.RingHouseFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.page.RingHouseStateAdapter
import cn.syvefen.cpnt_voiceparty.ringhouse.state.PageLifeState
import cn.syvefen.cpnt_voiceparty.ui.viewpager2.ViewPager2
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import kotlin.math.abs

/**
 * Acts as the ISlideContainer for its room pages; showPartyClose is the override shown here and is
 * reached through the bus entry KEY_SLIDE_CONTAINER.
 */
class ChatRoomRecommendFragment :
    BaseBindingFragment<CVpFragmentRecommendRoomBinding>(), ISlideContainer {

    companion object {
        private const val TAG = "ChatRoomRecommendFragment"

        /**
         * A null or empty placeTopRoomId and a null topRoomSource are left out of the bundle, so
         * initViewsAndEvents reads both back as null.
         */
        fun newInstance(
            placeTopRoomId: String? = null,
            topRoomSource: Int? = null,
        ): ChatRoomRecommendFragment {
            val fragment = ChatRoomRecommendFragment()
            val args = Bundle()
            if (!placeTopRoomId.isNullOrEmpty()) {
                args.putString("placeTopRoomId", placeTopRoomId)
            }
            topRoomSource?.let {
                args.putInt("topRoomSource", it)
            }
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Scoped to the parent ChatRoomListFragment and stays null when the parent is any other type;
     * onAttach sets it, and initViewsAndEvents fills it only if it is still null.
     */
    private var mChatRoomListViewModel: ChatRoomListViewModel? = null
    private val viewModel: ChatRoomRecommendViewModel by lazy {
        ViewModelProvider(this)[ChatRoomRecommendViewModel::class.java]
    }

    /**
     * Stays 0 until refreshOrJoinRoom or onRelease stamps it; the time-based refresh in
     * refreshOrJoinRoom is skipped while it is 0.
     */
    private var lastInRecTabTime: Long = 0

    /**
     * Trails currentRoomPosition and catches up only when scrolling goes idle, so the idle handler
     * does its work once per real page change.
     */
    private var lastRoomPosition = 0
    /**
     * Set from onPageScrolled once the offset reaches exactly 0, meaning the pager has settled on
     * that page.
     */
    private var currentRoomPosition = 0

    private var fragmentAdapter: RingHouseStateAdapter? = null
    private var isExitRoom = false

    private var placeTopRoomId: String? = null
    private var topRoomSource: Int? = null

    /**
     * Lazy because requireContext needs an attached fragment; it is first built in
     * bindRefreshLayout.
     */
    private val classFooter by lazy {
        val header = RecommendRoomFooter(requireContext()).apply {
            setAccentColorId(R.color.color_bababa)
            setPrimaryColorId(R.color.black)
            setFinishDuration(0)
            setNothingText("暂无更多派对")
        }
        header
    }

    /**
     * When true, the load-more listener stops asking for further pages; onRelease resets it.
     */
    private var noMoreRoom: Boolean = false

    /**
     * Null means no page has been loaded yet; together with an adapter itemCount of 0, it marks
     * the list as empty in several checks below.
     */
    private var pageCursor: String? = null

    private var mCurrentRingHouseFragment: RingHouseFragment? = null

    /**
     * Only false starts the countdown in onResume, and only true schedules the fling lock in
     * updateRecommendContainerState; null does neither.
     */
    private var isRealJoinHouse: Boolean? = false

    /**
     * Starts at 2, becomes 1 on a join event, and goes back to 2 on exit, zoom-out and onRelease;
     * it is passed to loadPreviewRoomList and copied onto each room's joinMode.
     */
    private var mCurrentJoinMode = 2


    private val dataBus: DataBus = DataBus(DataBusKey.LOCATION_PAGE)

    /**
     * Bound to the main looper so that DisableFlingRunnable touches the pager on the UI thread.
     */
    private val mCountDownHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val mCountDownRunnable: DisableFlingRunnable by lazy {
        DisableFlingRunnable()
    }

    /**
     * Reads binding when it runs, so onDestroy and cancelDisableFlingRunnable remove any pending
     * instance first.
     */
    inner class DisableFlingRunnable : Runnable {
        override fun run() {
            binding.viewPager2.disableFling = true
        }
    }


    private val callback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // After each settled swipe to a new page, user input is locked again and load-more is
            // enabled only on the last page. For example, with 5 items it is enabled at position 4
            // and disabled at 3; with no adapter the target is -1 and never matches.
            if (state == ViewPager2.SCROLL_STATE_IDLE && lastRoomPosition != currentRoomPosition) {
                updateViewPagerSlideState(false)
                if (mCurrentJoinMode == 1) {
                    RingHouseDriver.isFromRecommendTab = true
                }
                lastRoomPosition = currentRoomPosition
                binding.refreshLayout.setEnableLoadMore(currentRoomPosition == (fragmentAdapter?.itemCount ?: 0) - 1)
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            if (positionOffset == 0f) {
                if (currentRoomPosition != position) {
                    currentRoomPosition = position
                }
            }

            // Any pixel of movement hides the first-join guide and records it as seen.
            if (abs(positionOffsetPixels) > 0) {
                if (binding.slideGuide.isVisible) {
                    hideGuideView()
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The countdown of the page being left is cancelled before the tracked page is
            // switched to the newly selected one.
            mCurrentRingHouseFragment?.cancelCountDown()
            mCurrentRingHouseFragment = fragmentAdapter?.getFragmentByPosition(position)
        }
    }


    private fun bindGuideView() {
        // The persisted flag decides the flow: on a first visit slideGuide is shown, and tapping
        // it hides it, shows the left-swipe guide and saves the flag; on later visits the
        // left-swipe guide is shown directly.
        val hasShowed = SKV.single().getBoolean("recommendShowFirstJoinGuide", false)
        if (!hasShowed) {
            letVisible(binding.slideGuide)
        }
        binding.slideGuide.singleClick {
            letGone(binding.slideGuide)
            showSlideGuideLeftView()
            SKV.single().putBoolean("recommendShowFirstJoinGuide", true)
        }

        // A tap on the root while the left-swipe guide is visible reduces it to the mask alone.
        binding.rootView.setOnClickListener {
            if (binding.slideGuideLeftView.isSlideLeftVisible()) {
                showMaskBg()
            }
        }

        if (hasShowed) {
            showSlideGuideLeftView()
        }
    }

    private fun bindRefreshLayout() {
        // Pull-to-refresh is off; only load-more is used. The listener ends the footer animation
        // at once and requests the page after pageCursor unless noMoreRoom is set.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableHeaderTranslationContent(false)
        binding.refreshLayout.setRefreshFooter(classFooter)
        binding.refreshLayout.setOnLoadMoreListener {
            SLogApi.eOnlyPrint(
                "ringHouse",
                "finishLoadMore noMoreRoom = $noMoreRoom"
            )
            binding.refreshLayout.finishLoadMore()
            if (!noMoreRoom) {
                viewModel.loadPreviewRoomList(pageCursor, mCurrentJoinMode)
            }
        }
    }

    private fun bindStatusView() {
        // Must run after bindViewPager so fragmentAdapter exists; a null adapter compares unequal
        // to 0, which hides the state view.
        updateRecommendContainerState(fragmentAdapter?.itemCount == 0)
        // A retry shows the state view again and reloads from the current cursor.
        binding.stateView.reloadRecommendList = {
            updateRecommendContainerState(true)
            viewModel.loadPreviewRoomList(pageCursor, mCurrentJoinMode)
        }
    }

    private fun bindViewPager() {
        val mPageDataBus = dataBus
        fragmentAdapter = RingHouseStateAdapter(
            mPageDataBus,
            childFragmentManager,
            this@ChatRoomRecommendFragment.lifecycle
        )
        binding.viewPager2.adapter = fragmentAdapter
        // With saving disabled, the pager's state is not restored by the framework, so its pages
        // come only from new loads.
        binding.viewPager2.isSaveEnabled = false
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager2.registerOnPageChangeCallback(callback)
        binding.viewPager2.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
    }

    private fun isFragmentAlive(): Boolean {
        return isAdded && !isDestroyed && !GlideUtils.isActivityFinished(activity)
    }

    override fun initData() {
        observeLoadPreviewLiveData()
    }

    override fun initViewsAndEvents(rootView: View?) {
        placeTopRoomId = arguments?.getString("placeTopRoomId")
        // The containsKey check makes a missing key null instead of the getInt default of 0.
        topRoomSource = arguments?.takeIf { it.containsKey("topRoomSource") }?.getInt("topRoomSource")

        // The order matters because bindStatusView reads the adapter created by bindViewPager.
        bindViewPager()
        bindRefreshLayout()
        bindStatusView()//loading页，离线页
        bindGuideView()//首次进页面的引导提示条

        if (mChatRoomListViewModel == null) {
            mChatRoomListViewModel = (parentFragment as? ChatRoomListFragment)?.let {
                ViewModelProvider(it)[ChatRoomListViewModel::class.java]
            }
        }
        binding.slideGuideLeftView.setViewModel(mChatRoomListViewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (parentFragment as? ChatRoomListFragment)?.let {
            mChatRoomListViewModel = ViewModelProvider(it)[ChatRoomListViewModel::class.java]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bus is filled before super.onCreate, so these entries are present before the base
        // class's onCreate runs; the bus also stores itself under KEY_PAGE_DATA_BUS.
        dataBus.put(DataBusKey.KEY_PAGE_DATA_BUS, dataBus)
        dataBus.put(DataBusKey.KEY_ROOM_CONTAINER, RoomContainerType.RecTab)

        dataBus.put(DataBusKey.KEY_SLIDE_CONTAINER, this)
        dataBus.put(DataBusKey.KEY_PAGE_LIFE_STATE, PageLifeState.STATE_CREATED)

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        dataBus.put(DataBusKey.KEY_PAGE_LIFE_STATE, PageLifeState.STATE_DESTROYED)
        // Removing the pending runnable here keeps it from reaching binding after destruction.
        mCountDownHandler.removeCallbacks(mCountDownRunnable)
        super.onDestroy()
        vpLogI("ringHouse", "ChatRoomRecommendFragment onDestroy   :   ${hashCode()}")

        // While the floating window is up, the driver is kept alive; otherwise it is either
        // cleared of data or cleared entirely, depending on the switch.
        if (!ZoomOutManager.showLevitate) {
            if (SwitchUtil.openOptimizeClearForExit()) {
                dataBus.getRingHouseDriver()?.clearData()
            } else {
                dataBus.getRingHouseDriver()?.clearInstance()
            }
        }
    }

    /**
     * Exits the slide room at currentRoomPosition, but only when the driver holds a non-empty
     * roomId.
     */
    fun onExistCurrentRoom() {
        val roomId = dataBus.getRingHouseDriver()?.roomId
        if (!roomId.isNullOrEmpty()) {
            if (!isExitRoom) {
                fragmentAdapter?.exitSlideRoom(currentRoomPosition, false)
            }
        }
    }

    fun onPageSelected() {
        dataBus.put(DataBusKey.KEY_PAGE_SELECTED, true)
    }

    fun onPageUnSelected() {
        dataBus.put(DataBusKey.KEY_PAGE_SELECTED, false)
    }

    override fun onPause() {
        // The lifecycle state is published before super.onPause, and the countdown of the current
        // page is stopped.
        dataBus.put(DataBusKey.KEY_PAGE_LIFE_STATE, PageLifeState.STATE_DIS_APPEARED)
        super.onPause()
        SLogApi.i(TAG, "onPause")
        stopCountDown()
    }

    override fun onResume() {
        dataBus.put(DataBusKey.KEY_PAGE_LIFE_STATE, PageLifeState.STATE_APPEARED)
        super.onResume()
        vpLogI(
            "ringHouse",
            "ChatRoomRecommedFragment onResume ,tempShowLevitate = ${ZoomOutManager.showLevitate}",
        )
        // With the floating window showing, the levitate state is shown. With an empty first-load
        // list and roomRecommendTabA, the parent checks the user's last room. Otherwise, if the
        // driver holds a room, the state view is hidden and swiping is unlocked.
        if (ZoomOutManager.showLevitate) {
            onShowChatRoomLevitate()
        } else {
            if (pageCursor == null && fragmentAdapter?.itemCount == 0
                && ChatRoomABTestUtil.roomRecommendTabA
            ) {
                (parentFragment as? ChatRoomListFragment)?.checkUserLastRoomState()
            } else {
                dataBus.getRingHouseDriver()?.roomId?.let {
                    if (it.isNotEmpty()) {
                        updateRecommendContainerState(false)
                        updateViewPagerSlideState(true)
                    }
                }
            }

            if (isRealJoinHouse == false) {
                startCountDown()
            }
        }
    }

    fun refreshOrJoinRoom() {
        val ringHouseDriver = getRingHouseDriver()
        // Runs only while the fragment is alive and either no floating window is shown or the
        // driver is missing or leaving. It reloads when the list is empty or the elapsed time
        // exceeds recommendChatRoomRefreshTime; for example, with an interval of 60000, leaving at
        // t=0 and returning at t=60001 reloads.
        if (isFragmentAlive() && (!ZoomOutManager.showLevitate || ringHouseDriver == null
                    || ringHouseDriver.isExitingOrExited)
        ) {
            // refresh when the list is empty or the tab was left longer than the refresh interval
            if ((pageCursor == null && fragmentAdapter?.itemCount == 0)
                || (lastInRecTabTime != 0L
                        && System.currentTimeMillis() - lastInRecTabTime > SwitchUtil.recommendChatRoomRefreshTime)
            ) {
                updateRecommendContainerState(true)
                onRelease()
                // The place-top request is used once: if needPlaceTop is set, the ids are kept and
                // the flag is cleared; otherwise the ids are dropped, so only the reload right
                // after the flag pins that room.
                if (mChatRoomListViewModel?.needPlaceTop == true) {
                    mChatRoomListViewModel?.needPlaceTop = false
                } else {
                    placeTopRoomId = null
                    topRoomSource = null
                }
                viewModel.loadPreviewRoomList(pageCursor, mCurrentJoinMode, placeTopRoomId, topRoomSource)
            }
            // Stamped on every alive call, even when no reload happened, so the interval counts
            // from the latest visit.
            lastInRecTabTime = System.currentTimeMillis()
        }
    }

    fun refreshRoom() {
        val ringHouseDriver = getRingHouseDriver()
        // Reloads only when the driver is exiting or has exited.
        if (ringHouseDriver?.isExitingOrExited == true && isFragmentAlive()) {
            updateRecommendContainerState(true)
            onRelease()
            viewModel.loadPreviewRoomList(pageCursor, mCurrentJoinMode)
        }
    }

    override fun showPartyClose() {
        vpLogI("ringHouse", "ChatRoomRecommendFragment showPartyClose")
        updateRecommendContainerState(false)
        // If a page exists at currentRoomPosition, it is told to show state 5 and swiping is
        // unlocked; otherwise the list is reloaded from the current cursor.
        val fragment = fragmentAdapter?.getFragmentByPosition(currentRoomPosition)
        if (fragment == null) {
            viewModel.loadPreviewRoomList(pageCursor, mCurrentJoinMode)
        } else {
            fragment.updateStateView(true, 5)
            updateViewPagerSlideState(true)
        }
    }

    private fun observeLoadPreviewLiveData() {
        viewModel.loadPreviewLiveData.observe(this) {
            // Stops and hides the spinner started by showLoadingAnimation before the result is
            // handled.
            binding.loadingView.clearAnimation()
            letGone(binding.loadingView)

            // On a first load with a null or empty result, state 1 is shown, swiping and load-more
            // are turned off, and the observer returns before pageCursor is assigned, so the next
            // load still counts as the first.
            if (pageCursor == null && fragmentAdapter?.itemCount == 0) {
                if (it?.data == null) {
                    updateRecommendContainerState(true, 1)
                    updateViewPagerSlideState(false)
                    binding.refreshLayout.setEnableLoadMore(false)
                    return@observe
                }

                if (it.data.isNullOrEmpty()) {
                    updateRecommendContainerState(true, 1)
                    updateViewPagerSlideState(false)
                    binding.refreshLayout.setEnableLoadMore(false)
                    return@observe
                }
            }

            // With loadStatus 2, no rooms are added; noMoreRoom is set and load-more stays on so
            // the footer can show its no-more text. Any other status turns load-more off until the
            // idle callback reaches the last page.
            if (it?.loadStatus == 2) {
                binding.refreshLayout.setEnableLoadMore(true)
                noMoreRoom = true
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
                noMoreRoom = it?.data.isNullOrEmpty()
                if (!it?.data.isNullOrEmpty()) {
                    fragmentAdapter?.addRoomList(it?.data)
                }
                // On the first page, the adapter is reassigned to the pager so it rebuilds its
                // pages.
                if (pageCursor == null) {
                    //第一次请求
                    binding.viewPager2.adapter = fragmentAdapter
                }
            }
            classFooter.setNoMoreData(noMoreRoom)

            // The response's cursor is kept for the next request; a null cursor leaves the list
            // treated as not yet loaded.
            pageCursor = it?.pageCursor
        }

        // A true refresh signal starts the spinner, then clears everything and reloads.
        mChatRoomListViewModel?.refreshLiveData?.observe(this) {
            if (it) {
                showLoadingAnimation()
                refreshList()
            }
        }

        (parentFragment as? ChatRoomListFragment)?.let {
            ViewModelProvider(it)[ChatRoomListViewModel::class.java]
        }?.apply {
            // On a join, every room is set to mode 1 and redrawn, the guides are hidden, the join
            // is marked as real, and the fling lock is scheduled for 10 seconds later.
            joinListener.observe(viewLifecycleOwner) {
                if (it == true) {
                    mCurrentJoinMode = 1

                    fragmentAdapter?.roomList?.forEach { roomList ->
                        roomList.joinMode = mCurrentJoinMode
                    }
                    fragmentAdapter?.notifyDataSetChanged()

                    hideMaskBg()

                    letGone(binding.slideGuide)

                    setCurrentJoinModel(true)

                    enableDisableFlingRunnable()
                }
            }

            // On an exit with the floating window showing, the room is left through
            // RingHouseManager using the current page's roomId, or the driver's roomId when no
            // page is tracked. The callback clears the driver's UI and data, then either rejoins
            // the page in mode 2 or reloads the list. Without the floating window, the list is
            // reset and reloaded under the mask.
            exitRoomListener.observe(viewLifecycleOwner) {
                if (it == true) {
                    this@ChatRoomRecommendFragment.vpLogI("exitRoom", "ChatRoomRecommendFragment 收到退房事件  ")
                    //退房
                    mCurrentJoinMode = 2
                    if (ZoomOutManager.showLevitate) {
                        if (mCurrentRingHouseFragment != null) {
                            RingHouseManager.exitRoom(
                                ExitParamModel(
                                    getRingHouseDriver(),
                                    mCurrentRingHouseFragment?.roomId
                                )
                            ) {
                                getRingHouseDriver()?.clearUI(false)
                                getRingHouseDriver()?.clearData()
                                this@ChatRoomRecommendFragment.vpLogI(
                                    "ringHouse",
                                    "ChatRoomRecommendFragment 退房完成, call onJoinRoom "
                                )
                                mCurrentRingHouseFragment?.onJoinRoom(2)
                                updateViewPagerSlideState(true)
                            }
                        } else {
                            RingHouseManager.exitRoom(
                                ExitParamModel(
                                    getRingHouseDriver(),
                                    getRingHouseDriver()?.roomId
                                )
                            ) {
                                getRingHouseDriver()?.clearUI(false)
                                getRingHouseDriver()?.clearData()
                                this@ChatRoomRecommendFragment.vpLogI(
                                    "ringHouse",
                                    "ChatRoomRecommendFragment 退房完成, call loadPreviewRoomList "
                                )
                                updateViewPagerSlideState(true)
                                viewModel.loadPreviewRoomList(pageCursor, mCurrentJoinMode)
                            }
                        }
                    } else {
                        updateRecommendContainerState(true)
                        onRelease()
                        viewModel.loadPreviewRoomList(pageCursor, mCurrentJoinMode)
                        showMaskBg()
                    }
                    // Runs right after the exit is requested, without waiting for the exit
                    // callback.
                    setCurrentJoinModel(false)

                    cancelDisableFlingRunnable()
                }
            }

            zoomOutListener.observe(viewLifecycleOwner) {
                if (it == true) {
                    showLevitateWindow()
                    mCurrentJoinMode = 2
                    fragmentAdapter?.roomList?.forEach { roomList ->
                        roomList.joinMode = mCurrentJoinMode
                    }
                    fragmentAdapter?.notifyDataSetChanged()
                    // The driver records the current room id, or an empty string when there is no
                    // adapter, together with the position, before the levitate state hides the
                    // pager.
                    dataBus.getRingHouseDriver()
                        ?.slideRoomFirstRoomId = fragmentAdapter?.getRoomIdByPosition( currentRoomPosition) ?: ""
                    dataBus.getRingHouseDriver()?.slideRoomPosition = currentRoomPosition
                    onShowChatRoomLevitate()
                    setCurrentJoinModel(false)

                    cancelDisableFlingRunnable()
                }
            }
        }

    }


    /**
     * Empties the adapter and resets paging and positions; stamping the time makes the refresh
     * interval in refreshOrJoinRoom count from now.
     */
    private fun onRelease() {
        fragmentAdapter?.clearAllRoomData()
        pageCursor = null
        lastRoomPosition = 0
        currentRoomPosition = 0
        lastInRecTabTime = System.currentTimeMillis()
        mCurrentJoinMode = 2
        noMoreRoom = false
    }

    private fun onShowChatRoomLevitate() {
        vpLogI("ringHouse", "onShowChatRoomLevitate 展示正在派对中...")
        // State 6 is shown over the pager, with swiping and load-more turned off.
        updateRecommendContainerState(true, 6)

        updateViewPagerSlideState(false)
        binding.refreshLayout.setEnableLoadMore(false)
    }

    private fun refreshList() {
        onRelease()
        viewModel.loadPreviewRoomList(pageCursor)
    }

    fun setCurrentJoinModel(isRealJoinHouse: Boolean? = false) {
        this.isRealJoinHouse = isRealJoinHouse
    }


    /**
     * 展示悬浮窗
     */
    private fun showLevitateWindow() {

        // Off the main thread, the work is posted to the UI handler; both branches do the same
        // thing. A ChatRoomInfo is built from the driver only when the floating window is not
        // really showing and the driver is not leaving, with an empty name and a code of 0 as
        // fallbacks, and createFirstEnter is then cleared.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.UIHandler.post {

                dataBus.getRingHouseDriver()?.let {
                    if (!ZoomOutManager.isRealShowing() && !it.isExitingOrExited) {
                        val chatRoomInfo = ChatRoomInfo(
                            it.roomMoodConfig.bgUrl,
                            it.roomId,
                            it.chatRoomModel?.classifyName ?: "",
                            it.chatRoomModel?.classifyCode ?: 0,
                            1,
                            true,
                            true,
                        )
                        ZoomOutManager.showLevitate(
                            chatRoomInfo,
                            it
                        )
                        it.createFirstEnter = false
                    }
                }
            }
        } else {
            dataBus.getRingHouseDriver()?.let {
                if (!ZoomOutManager.isRealShowing() && !it.isExitingOrExited) {
                    val chatRoomInfo = ChatRoomInfo(
                        it.roomMoodConfig.bgUrl,
                        it.roomId,
                        it.chatRoomModel?.classifyName ?: "",
                        it.chatRoomModel?.classifyCode ?: 0,
                        1,
                        true,
                        true,
                    )
                    ZoomOutManager.showLevitate(
                        chatRoomInfo,
                        it
                    )
                    it.createFirstEnter = false
                }
            }
        }
    }

    /**
     * 展示loading动画
     */
    private fun showLoadingAnimation() {
        // Rotates the loading view about its centre, one turn per 1000 ms, repeating until the
        // load observer clears it.
        val rotateAnimation =
            RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.duration = 1000
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.fillAfter = true
        letVisible(binding.loadingView)
        binding.loadingView.startAnimation(rotateAnimation)
    }

    private fun hideMaskBg() {
        // Does nothing when no binding exists yet.
        if (isBindingInitialized) {
            letGone(binding.slideGuideLeftView)
            binding.slideGuideLeftView.removeOnlyShowMaskRunnable()
        }
    }

    private fun showMaskBg() {
        if (isBindingInitialized) {
            binding.slideGuideLeftView.onlyShowMaskBg()
        }
    }

    internal fun showSlideGuideLeftView() {
        // The flag is stored per user: once the guide has been shown, only the mask is displayed
        // and false is reported; otherwise the guide animates and true is reported to the parent
        // view model.
        if (SKVExt.getBooleanWithUser("isSlideLeftHadShow", false)) {
            hideSlideGuideLefGesturetView()
        } else {
            binding.slideGuideLeftView.showAnimation()
            mChatRoomListViewModel?.slideGuideLeftShowLiveData?.value = true
        }
    }

    private fun hideGuideView() {
        letGone(binding.slideGuide)
        SKV.single().putBoolean("recommendShowFirstJoinGuide", true)
    }

    private fun startCountDown() {
        vpLogI("ringHouse", "ChatRoomRecommendFragment startCountDown")
        // Targets the page at the pager's currentItem rather than currentRoomPosition.
        fragmentAdapter?.getFragmentByPosition(binding.viewPager2.currentItem)?.let {
            it.startCountDown()
        }
    }

    private fun stopCountDown() {
        fragmentAdapter?.getFragmentByPosition(binding.viewPager2.currentItem)?.let {
            it.cancelCountDown()
        }
    }

    /**
     * The default state is 6 while the floating window shows, otherwise 0. The lottie loading
     * appears only for a visible state view in state 0, and state 5 clears disableFling.
     */
    fun updateRecommendContainerState(
        showStateView: Boolean,
        state: Int =
            if (ZoomOutManager.showLevitate) 6 else 0,
    ) {

        vpLogI(
            "ringHouse",
            "ChatRoomRecommendFragment updateRecommendContainerState, showStateView = $showStateView,isRealJoinHouse = $isRealJoinHouse,joinMode = ${getRingHouseDriver()?.joinMode},mCurrentJoinMode = $mCurrentJoinMode"
        )

        binding.stateView.joinMode = 2

        binding.stateView.updateState(state)

        if (state == 5) {
            binding.viewPager2.disableFling = false
        }

        binding.stateView.showMaskPlayLottieLoading(
            showStateView && state == 0
        )

        if (showStateView) {
            letVisible(binding.stateView)
            binding.stateView.updateLoadingContainer(true)
            binding.stateView.updateMaskViewContent(false)
        } else {
            letGone(binding.stateView)
            binding.stateView.updateLoadingContainer(false)
        }


        // After the view update, if the driver's joinMode is 2, the state view is hidden and the
        // fragment is resumed, the countdown starts; otherwise a real join schedules the fling
        // lock.
        if (dataBus.getRingHouseDriver()?.joinMode == 2
            && !showStateView
            && isResumed
        ) {
            startCountDown()
        } else {
            if (isRealJoinHouse == true) {
                enableDisableFlingRunnable()
            }
        }
    }

    fun updateViewPagerSlideState(enable: Boolean) {
        vpLogI("exitRoom", "updateViewPagerSlideState : $enable")
        binding.viewPager2.setUserInputEnabled(enable)
    }

    fun cancelDisableFlingRunnable() {
        mCountDownHandler.removeCallbacks(mCountDownRunnable)
        binding.viewPager2.disableFling = false
    }

    fun enableDisableFlingRunnable() {
        vpLogI("ringHouse", "ChatRoomRecommendFragment enableDisableFlingRunnable")
        // Cancelling first leaves at most one runnable pending and clears the flag before the new
        // 10000 ms delay starts.
        cancelDisableFlingRunnable()
        mCountDownHandler.postDelayed(mCountDownRunnable, 10000)
    }

    fun hideSlideGuideLefGesturetView() {
        if (isBindingInitialized) {
            binding.slideGuideLeftView.onlyShowMaskBg()
        }
        // Reports the left-swipe guide as hidden even when no binding exists.
        mChatRoomListViewModel?.slideGuideLeftShowLiveData?.value = false
    }

}
