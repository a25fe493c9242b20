/*
 * Hosts the voice-party room screen as a vertical pager of room pages, with RingHouseStateAdapter
 * supplying one fragment per room. onCreate looks up the room driver by the intent's driver key
 * and puts it, the page lifecycle state and this activity into a per-page DataBus; every driver
 * access goes through getRingHouseDriver(dataBus). innerInitView reads the intent extras and then
 * does one of two things: it waits for an optimized-join callback, or it builds the pager. In
 * slide mode the pager pages through a server room list using a cursor and a page index, and adds
 * a placeholder page when a response is empty. Page-change callbacks track the settled position
 * and gate swiping, load-more and back, while EventBus subscribers forward events to the current
 * page or to the driver's container.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.event.OpenGiftPanelEvent
import cn.syvefen.android.chatroom.event.ShowRoomWindowEvent
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.bean.ChatRoomInfo
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.ClassifySlideVoList
import cn.syvefen.cpnt_voiceparty.bean.RecallBean
import cn.syvefen.cpnt_voiceparty.bean.SlideRoomBean
import cn.syvefen.cpnt_voiceparty.dialog.RingHouseCreatedInviteDialog
import cn.syvefen.cpnt_voiceparty.interceptor.ChatRoomInterceptor
import cn.syvefen.cpnt_voiceparty.ringhouse.page.RingHouseStateAdapter
import cn.syvefen.cpnt_voiceparty.ringhouse.page.recommend.RecommendRoomFooter
import cn.syvefen.cpnt_voiceparty.ringhouse.state.PageLifeState
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.FullAnimState
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_voiceparty.ui.viewpager2.ViewPager2
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.OptimizeEnterHelper
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.AutoDispose
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val android.app.Activity.roomPager: cn.syvefen.cpnt_voiceparty.ui.viewpager2.ViewPager2
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.roomPager)
/**
 * Each of these getters calls findViewById on every access, so no view reference is cached between
 * uses.
 */
private val android.app.Activity.refreshLayout: cn.syvefen.cpnt_voiceparty.widget.Vp2SmartRefreshLayout
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.refreshLayout)
private val android.app.Activity.layoutFirstGuide: android.view.View
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.layoutFirstGuide)

@Router(
    path = "/chat/chatRoomDetail",
    interceptors = [ChatRoomInterceptor::class],
    alias = ["/chatroom/ChatRoomActivity"]
)
@RegisterEventBus
// 配置/chat/chatRoomDetail标识字段为"/chatroom/ChatRoomActivity"
@StatusBar(show = false)
@Unrecoverable
open class RingHouseActivity : BaseKotlinActivity(),
    IPageParams, ISlideContainer {

    // Read from the intent, or empty when absent. It seeds the single non-slide page and the
    // fallback slide page, and is used for analytics params and for placing the room on top in
    // gotoChatRoomList.
    private var roomId = ""
    // Defaults to EMPTY_ROOM_ID when the extra is missing, and is copied onto every room item
    // added to the adapter.
    private var sourceCode = EMPTY_ROOM_ID
    // True switches to list paging with load-more; false shows exactly one room page.
    private var isSlideRoom: Boolean = false
    // Created in initRoomPager; until then every adapter call is skipped through the safe calls.
    private var fragmentAdapter: RingHouseStateAdapter? = null
    // Only changed in onPageScrolled when the offset is exactly 0, so it holds the last settled
    // page, not a mid-drag one.
    private var currentRoomPosition = 0
    // Fallback and seed items carry this value, but items loaded from the server get 47 instead.
    // gotoChatRoomList acts only when it is 37.
    private var joinType = 0
    // Last state reported to onPageScrollStateChanged; any non-idle value makes canNotBack return
    // true.
    private var mScrollState: Int = 0 // 状态
    // Set true when a response brings no rooms. The load-more listener then skips the request, and
    // the footer shows its nothing-more text.
    private var noMoreRoom: Boolean = false
    private var recPageId : String? = null
    // Starts at 1, is incremented after each non-empty response, and is reset to 1 by
    // showPartyClose. A value of 1 or less selects the first-page branch in onNext.
    private var pageIndex : Int = 1
    // Empty for the first request; after that it holds the cursor from the last non-empty
    // response.
    private var pageCursor : String = ""
    // Set in onCreate from the intent. A non-empty value marks an optimized entry, and the join
    // callbacks ignore results carrying any other key.
    private var mGeneratorKey: String? = null
    // Defaults to 1. Slide mode together with 1 makes back handling check whether the current page
    // shows its container.
    private var joinMode: Int = 1
    private var fromRecommend: Boolean = false
    // Position at the last idle scroll state; when it differs from currentRoomPosition, the user
    // really moved to another page.
    private var lastRoomPosition: Int = 0
    // Filled once from the driver on the first loadSlideRoomList call and reused after that.
    private var mRoomIntentData : RoomIntentData? = null

    private var levitateWindow: LevitateWindow = LevitateManager.getInstance(1101)

    // 房间 状态信息
    val dataBus = DataBus(DataBusKey.LOCATION_PAGE)

    // Main-thread handler for the fling-disable timer and the delayed invite request; onDestroy
    // clears both.
    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    // A single lazy instance, so removeCallbacks in onPageSelected cancels exactly the runnable
    // that was posted earlier.
    private val mDisableFlingRunnable by lazy {
        DisableFlingRunnable()
    }

    // 房间列表的脚
    private val classFooter by lazy {
        // Load-more footer with a finish duration of 0; setNoMoreData(noMoreRoom) switches it to
        // the nothing-more text.
        RecommendRoomFooter(this).apply {
            setAccentColorId(R.color.color_bababa)
            setPrimaryColorId(R.color.black)
            setFinishDuration(0)
            setNothingText("暂无更多派对")
        }
    }

    override fun getLayoutId(): Int =
            R.layout.c_vp_activity_chat_room

    override fun id() = "GroupChat_RoomDetail"

    override fun initView() {
        SLogApi.i(TAG, "initView $this")
        innerInitView()
    }

    // forTestApp is true only when the optimized-join callback re-enters this method, which skips
    // the waiting branch so the pager is built.
    private fun innerInitView(forTestApp: Boolean = false) {
        //先强制隐藏键盘
        KeyboardUtil.hideKeyboard(this)

        // 获取前置页面数据
        roomId = intent?.getStringExtra(KEY_ROOM_ID) ?: ""
        sourceCode = intent?.getStringExtra(KEY_SOURCE_CODE) ?: EMPTY_ROOM_ID
        joinType = intent?.getIntExtra(KEY_JOIN_TYPE, 0) ?: 0
        isSlideRoom = intent?.getBooleanExtra(KEY_IS_SLIDE_ROOM, false) ?: false
        recPageId = intent?.getStringExtra(KEY_RECOMMEND_EXT)
        // Waits when the entry is optimized, the driver holds a different room than the intent
        // asks for, and this is not the re-entry. For example, with key "k", driver room "A" and
        // requested room "B", it registers a callback, shows loading and returns without any
        // views.
        if (isFromOptimize() && getRingHouseDriver(dataBus)?.roomId != roomId && !forTestApp) {
            OptimizeEnterHelper.sJoinCallBack = object : OptimizeEnterHelper.IJoinCallback {
                override fun onJoinSuccess(generatorKey: String?) {
                    // A result for another entry's generator key is ignored, so a stale join
                    // cannot rebuild this screen.
                    if (!TextUtils.equals(generatorKey, mGeneratorKey)) return
                    OptimizeEnterHelper.sJoinCallBack = null
                    // If the activity went away while joining, the room is shown in the floating
                    // window instead of building views on a dead screen.
                    if (isFinishing || isDestroyed) {
                        showLevitateWindow()
                    } else {
                        innerInitView(true)
                    }
                    LoadingDialog.getInstance().dismiss()
                }

                // On failure the callback is dropped, loading is dismissed, and the screen closes
                // unless it is already finishing.
                override fun onJoinFail(generatorKey: String?) {
                    if (!TextUtils.equals(generatorKey, mGeneratorKey)) return
                    OptimizeEnterHelper.sJoinCallBack = null
                    LoadingDialog.getInstance().dismiss()
                    if (!isFinishing && !isDestroyed) {
                        finish()
                    }
                }
            }
            // Shows loading only when it is not already visible, to avoid showing it twice.
            if (LoadingDialog.getInstance()?.isShowing != true) {
                LoadingDialog.getInstance()?.show()
            }
            return
        }

        joinMode = intent?.getIntExtra(KEY_JOIN_MODE, 1) ?: 1
        fromRecommend = intent?.getBooleanExtra(KEY_FROM_RECOMMEND, false) ?: false
        // Passes this entry's join type to the driver before any page is created.
        getRingHouseDriver(dataBus)?.joinType = joinType
        // 初始化视图
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setEnableAutoLoadMore(true)
        initRoomPager()
        // Slide mode shows the guide, enables load-more, attaches the footer, requests the first
        // page and installs the load-more listener.
        if (isSlideRoom) {
            initFirstJoinView()
            updateRefreshState(true)
            refreshLayout?.setRefreshFooter(classFooter)
            loadSlideRoomList()
            refreshLayout?.setOnLoadMoreListener {
                vpLogI("ringHouse", "onLoadMore ,noMoreRoom = $noMoreRoom")
                // Ends the footer animation at once; the request's callbacks then decide whether
                // load-more stays enabled.
                refreshLayout?.finishLoadMore()
                if (!noMoreRoom) {
                    loadSlideRoomList()
                }
            }
        } else {
            // A single room never loads more.
            updateRefreshState(false)
        }
        handleJumpUrl()
    }

    // Opens the jump URL stored in the driver's RoomIntentData as a half-screen web page, then
    // clears it so a later call does not open it again.
    private fun handleJumpUrl() {
        getRingHouseDriver(dataBus)?.getX<RoomIntentData>(ProviderKey.KEY_ROOM_INTENT_DATA)?.apply {
            jumpUrl?.takeIf { it.isNotEmpty() }?.let {
                RingRouter.instance().build("/web/halfWeb").withString("url", it).navigate()
                //handle后清空JumpUrl，以防多次跳转
                getRingHouseDriver(dataBus)?.getX<RoomIntentData>(ProviderKey.KEY_ROOM_INTENT_DATA)?.jumpUrl = null
            }
        }
    }

    private fun isFromOptimize(): Boolean {
        return !TextUtils.isEmpty(mGeneratorKey)
    }

    // Requests one page of slide rooms using pageCursor, pageIndex and the scene and ext held in
    // ZoomOutManager.
    private fun loadSlideRoomList() {
        // Caches the intent data once. Scene and ext are copied to ZoomOutManager only when scene
        // is non-empty; otherwise the values already held there are sent.
        if(mRoomIntentData == null){
            getRingHouseDriver(dataBus)?.getX<RoomIntentData>(ProviderKey.KEY_ROOM_INTENT_DATA).also {
                mRoomIntentData = it
                if (it?.scene.isNotEmpty()) {
                    ZoomOutManager.scene = mRoomIntentData?.scene
                    ZoomOutManager.ext = mRoomIntentData?.ext
                }
            }
        }
        RingHouseApi.loadSlideRoomList(
            hashMapOf(
                "pageCursor" to pageCursor,
                "pageIndex" to pageIndex,
                "scene" to ZoomOutManager.scene,
                "ext" to ZoomOutManager.ext))
            .autoBindLifecycle(this)
            .subscribe(HttpSubscriber.create(object : SimpleHttpCallback<SlideRoomBean>(){
                // On error it stops the footer, re-enables load-more and clears noMoreRoom, so the
                // next pull sends the same page again.
                override fun onError(code: Int, errorMessage: String?) {
                    super.onError(code, errorMessage)
                    toast(errorMessage.toString())
                    refreshLayout?.finishLoadMore()
                    updateRefreshState(true)
                    noMoreRoom = false
                }

                override fun onNext(slideRoomBean: SlideRoomBean?) {
                    // Re-checks the swipe gate, because the user's role in the room may have
                    // changed.
                    updateRoomPagerEnable(canSlideRoom())
                    updateRefreshState(false)
                    if (pageIndex <= 1) {
                        val classifySlideVoList = slideRoomBean?.classifySlideVoList
                        // An empty first page still adds one placeholder page with EMPTY_ROOM_ID,
                        // so the pager is never empty, and further loading stops.
                        if (classifySlideVoList.isNullOrEmpty()) {
                            //添加第一次请求没有数据，提供兜底Item
                            fragmentAdapter?.addRoom(ClassifySlideVoList(roomId = EMPTY_ROOM_ID,
                                joinType = joinType,
                                sourceCode = sourceCode,
                                isSlideRoom = true,
                                recPageId = recPageId))
                            noMoreRoom = true
                            vpLogI("ringHouse", "第一次请求列表没有数据，增加一个兜底页面 noMoreRoom = $noMoreRoom")
                        } else {
                            // Each server item is forced to join type 47, join mode 1, slide mode
                            // and no recommend mask, and takes this screen's sourceCode and
                            // fromRecommend.
                            classifySlideVoList.forEach {
                                it.joinType = 47
                                it.sourceCode = sourceCode
                                it.isSlideRoom = true
                                it.joinMode = 1
                                it.showRecommendMask = false
                                it.fromRecommend = fromRecommend
                            }
                            // For example, pageIndex 1 with ten rooms appends ten pages, sets
                            // pageIndex to 2 and stores the returned cursor, so the next load-more
                            // sends 2.
                            fragmentAdapter?.addRoomList(classifySlideVoList, inDriver = true)
                            pageIndex++
                            noMoreRoom = false
                            pageCursor = slideRoomBean?.pageCursor ?: ""
                        }
                    } else {
                        // Later pages also stop the footer and end with setNoMoreData.
                        refreshLayout?.finishLoadMore()
                        val classifySlideVoList = slideRoomBean?.classifySlideVoList
                        if (classifySlideVoList.isNullOrEmpty()) {
                            //添加数据为空兜底Item
                            fragmentAdapter?.addRoom(ClassifySlideVoList(roomId = EMPTY_ROOM_ID,
                                joinType = joinType,
                                sourceCode = sourceCode, 
                                isSlideRoom = true,
                                recPageId = recPageId))
                            noMoreRoom = true
                            vpLogI("ringHouse", "增加一个兜底页面 noMoreRoom = $noMoreRoom")
                        } else {
                            classifySlideVoList.forEach {
                                it.joinType = 47
                                it.sourceCode = sourceCode
                                it.isSlideRoom = true
                                it.joinMode = 1
                                it.showRecommendMask = false
                                it.fromRecommend = fromRecommend
                            }
                            fragmentAdapter?.addRoomList(classifySlideVoList, inDriver = true)
                            pageIndex++
                            noMoreRoom = false
                            pageCursor = slideRoomBean?.pageCursor ?: ""
                        }
                        classFooter.setNoMoreData(noMoreRoom)
                    }
                }
            }))
    }

    // The guide shows until the "showFirstJoinGuide" flag is stored; tapping it or dragging the
    // pager stores the flag.
    private fun initFirstJoinView() {
        if(!SKV.single().getBoolean("showFirstJoinGuide",false)){
            layoutFirstGuide?.letVisible()
        }
        layoutFirstGuide?.singleClick {
            layoutFirstGuide?.letGone()
            SKV.single().putBoolean("showFirstJoinGuide",true)
        }
    }

    // Owners, managers and seated users cannot swipe away. With no driver, every check fails, so
    // swiping is allowed.
    private fun canSlideRoom(): Boolean {
        if(getRingHouseDriver(dataBus)?.myInfoInRoom?.isOwner == true){
            return false
        }
        if(getRingHouseDriver(dataBus)?.myInfoInRoom?.isManager == true){
            return false
        }
        if(getRingHouseDriver(dataBus)?.myInfoInRoom?.me?.userIsOnSeat() == true){
            return false
        }
        return true
    }

    // Blocks back in slide mode with join mode 1 when the current page does not show its
    // container, and otherwise while the pager is not idle. With no adapter, only the scroll state
    // counts.
    private fun canNotBack(): Boolean {
        if (isSlideRoom && joinMode == 1) {
            // 如果是划划派对看派进入的，那么不发起上下滑动申请
            val fragmentByPosition = fragmentAdapter?.isRoomShowContainer(currentRoomPosition)
            if (fragmentAdapter != null && fragmentByPosition != null && !fragmentByPosition) {
                return true
            }
        }
        return mScrollState != ViewPager2.SCROLL_STATE_IDLE
    }

    // Only a non-slide entry with join type 37 opens the room list, with this room placed on top.
    fun gotoChatRoomList() {
        if (joinType != 37) {
            return
        }
        if (isSlideRoom) {
            return
        }
        RingRouter.instance().build("/chat/chatRoomList").withString("firstTabName", "全部").withString("placeTopRoomId", roomId).navigate()
    }

    // State saving is off, so the pager does not restore pages on its own; all pages come from the
    // driver or the intent.
    private fun initRoomPager() {
        fragmentAdapter = RingHouseStateAdapter(dataBus, supportFragmentManager, lifecycle)
        roomPager?.adapter = fragmentAdapter
        roomPager?.isSaveEnabled = false
        roomPager?.orientation = ViewPager2.ORIENTATION_VERTICAL
        roomPager?.offscreenPageLimit = -1
        updateRoomPagerEnable(canSlideRoom())
        roomPager?.registerOnPageChangeCallback(callback)
        ZoomOutManager.setShowLevitate(false)
        if (isSlideRoom){
            // Restores the list and position the driver kept from an earlier slide session and
            // jumps there without animation; otherwise it seeds one page with the owner's info.
            val slideList = getRingHouseDriver(dataBus)?.slideRoomList
            if(!slideList.isNullOrEmpty() ) {
                currentRoomPosition = getRingHouseDriver(dataBus)?.slideRoomPosition ?: 0
                lastRoomPosition = currentRoomPosition
                fragmentAdapter?.addRoomList(slideList)
                roomPager?.setCurrentItem(currentRoomPosition, false)
            }else{
                fragmentAdapter?.addRoom(
                    ClassifySlideVoList(roomId = roomId.toString(),
                        joinType = joinType,
                        sourceCode = sourceCode,
                        isSlideRoom = true,
                        fromRecommend = fromRecommend,
                        showRecommendMask = false,
                        joinMode = joinMode,
                        recPageId = recPageId,
                        ownerUserModel = CommonUtil.toSimpleUserInfo(getRingHouseDriver(dataBus)?.roomOwner?.owner)
                    )
                )
            }
        } else {
            // Non-slide entry: exactly one page for the requested room.
            fragmentAdapter?.addRoom(ClassifySlideVoList(roomId = roomId, joinType = joinType, sourceCode = sourceCode, isSlideRoom = false, fromRecommend = fromRecommend, showRecommendMask = false, joinMode = joinMode, recPageId = recPageId))
        }
    }

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            mScrollState = state
            // 这里滚动的有意义
            if (ViewPager2.SCROLL_STATE_IDLE == state && lastRoomPosition != currentRoomPosition) {
                // Landing on a real room locks swiping until updateRoomPagerEnable is called
                // again; the placeholder page keeps swiping on.
                if(fragmentAdapter?.roomList?.get(currentRoomPosition)?.roomId != EMPTY_ROOM_ID){
                    updateRoomPagerEnable(canSlideRoom = false)        //告知 ViewPager2禁止滑动。 因为这种情况可能是快速滑动，事件很密集
                }
                // Load-more is enabled only on the last page; for example, with 5 items, position
                // 4 gives true.
                updateRefreshState(currentRoomPosition == (fragmentAdapter?.itemCount ?: 0) - 1)
                // Stores the position in the driver so initRoomPager can restore it later.
                getRingHouseDriver(dataBus)?.slideRoomPosition = currentRoomPosition
                lastRoomPosition = currentRoomPosition
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Commits the position only when the page is fully settled (offset 0).
            if(positionOffset == 0f && currentRoomPosition != position){
                currentRoomPosition = position
            }
            // Any drag hides the guide and records it as seen.
            if (layoutFirstGuide?.visibility == View.VISIBLE && abs(positionOffsetPixels)>0){
                layoutFirstGuide?.letGone()
                SKV.single().putBoolean("showFirstJoinGuide",true)
            }
        }

        // Each selection re-enables fling and restarts a 10-second timer that disables it again.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mHandler.removeCallbacks(mDisableFlingRunnable)
            roomPager?.setDisableFling(false)
            mHandler.postDelayed(mDisableFlingRunnable, 10000)
        }
    }

    // Gates both the pager's touch input and the refresh layout's nested scrolling with the same
    // flag.
    fun updateRoomPagerEnable(canSlideRoom: Boolean) {
        vpLogI("ringHouse", "updateRoomPagerEnable() canSlide = $canSlideRoom")
        roomPager?.isUserInputEnabled = canSlideRoom
        refreshLayout?.setCanNestedScroll(canSlideRoom)
    }

    fun updateRefreshState(canLoadMore: Boolean) {
        vpLogI("ringHouse", "updateRefreshState, canLoadMore = $canLoadMore")
        refreshLayout?.setEnableLoadMore(canLoadMore)
    }

    // Builds the floating-window info from the driver and shows it on the main thread, posting
    // there when called from another thread. isSlideRoom is passed twice, and createFirstEnter is
    // cleared.
    private fun showLevitateWindow() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                getRingHouseDriver(dataBus)?.let { dataCenter ->
                    val chatInfo = ChatRoomInfo(dataCenter.roomMoodConfig.bgUrl, dataCenter.roomId, dataCenter.chatRoomModel?.classifyName ?: "", dataCenter.chatRoomModel?.classifyCode
                            ?: 0, joinMode, isSlideRoom, isSlideRoom)
                    ZoomOutManager.showLevitate(chatInfo, dataCenter)
                    dataCenter.createFirstEnter = false
                    ChatRoomEventUtil.trackClickChatRoomMiniWay(ZoomOutManager.fromZoomIn)
                }
            }
        } else {
            getRingHouseDriver(dataBus)?.let { dataCenter ->
                val chatInfo = ChatRoomInfo(dataCenter.roomMoodConfig.bgUrl, dataCenter.roomId, dataCenter.chatRoomModel?.classifyName ?: "", dataCenter.chatRoomModel?.classifyCode
                        ?: 0, joinMode, isSlideRoom, isSlideRoom)
                ZoomOutManager.showLevitate(chatInfo, dataCenter)
                dataCenter.createFirstEnter = false
                ChatRoomEventUtil.trackClickChatRoomMiniWay(ZoomOutManager.fromZoomIn)
            }
        }
    }

    /**
     * 房主30s 离开回到当前会话弹窗
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun showInviteDialog(event: EventMessage) {
        // Sticky subscriber: new owners and rooms created the same day never get the dialog.
        var isShowDialog: Boolean = true
        if (CommonUtil.isNewOwner(getRingHouseDriver(dataBus))) {
            vpLogE("showInviteDialog", "uid-> ${DataCenter.getUserId()} 未请求召回弹框  因为是新房主")
            isShowDialog = false
        }
        if (CommonUtil.isCreateRoomSameDay()) {
            vpLogE("showInviteDialog", "uid-> ${DataCenter.getUserId()} 未请求召回弹框  因为不是第一次建房间")
            isShowDialog = false
        }
        // Only this action, and only for the owner, removes the sticky event so it is not
        // delivered again, records the creation time and schedules the dialog.
        if (event.action == -376066692) {
            if (getRingHouseDriver(dataBus)?.myInfoInRoom?.isOwner == true && isShowDialog) {
                EventBus.getDefault().removeStickyEvent(event)
                CommonUtil.recordCreateRoomTime(getRingHouseDriver(dataBus))
                showRingerInviteDialog()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun showRingerInviteDialog() {
        // After 30 seconds it requests the recall list and shows the dialog only when the list is
        // non-empty. onDestroy removes the posted task if the screen closes first.
        mHandler.postDelayed({
            ChatRoomEventUtil.trackClickGroupChat_LossCallback_Per(roomId, getRingHouseDriver(dataBus)?.roomOwner?.owner?.userId)
            // The subscription is disposed with the activity lifecycle through AutoDispose.
            RingHouseApi.recall(getRingHouseDriver(dataBus)?.roomId)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<List<RecallBean>?>() {
                    override fun onError(code: Int, errorMessage: String?) {
                        super.onError(code, errorMessage)
                        vpLogE("showInviteDialog", "uid-> " + DataCenter.getUserId() + " 请求了接口  但是接口异常 " + errorMessage)
                    }

                    override fun onNext(recallBeans: List<RecallBean>?) {
                        if (recallBeans == null || recallBeans.isEmpty()) {
                            vpLogE("showInviteDialog", "uid-> " + DataCenter.getUserId() + " 请求了接口  但是召回列表是空")
                            return
                        }
                        val dialog = RingHouseCreatedInviteDialog.newInstance(dataBus, recallBeans)
                        dialog.show(supportFragmentManager, RingHouseCreatedInviteDialog::class.java.simpleName)
                    }
                }))
        }, 30000)
    }

    // Rebinds the DataBus to the driver named by the new intent before super.onNewIntent, and
    // resets the enter flag. An opened gift board is requested after 300 ms and then cleared on
    // the driver.
    override fun onNewIntent(intent: Intent?) {
        val ringHouseDriver = HouseDriverManager.getDriverByDriverKey(intent?.getStringExtra(KEY_DRIVER_KEY))
        dataBus.put(DataBusKey.KEY_PAGE_RING_HOUSE_DRIVER, ringHouseDriver)
        dataBus.put(DataBusKey.KEY_ROOT_HAS_ENTER_FRAGMENT, false)
        SLogApi.i(TAG, "onNewIntent $this")
        super.onNewIntent(intent)
        if (ringHouseDriver?.needShowGiftBoard == true) {
            LightExecutor.ui(300L) {
                ringHouseDriver.container?.sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG)
                ringHouseDriver.needShowGiftBoard = false
            }
        }
    }

    // Closes the top half-screen H5 page before this screen finishes.
    override fun finish() {
        CommonUtil.finishTopHalfH5Activity()
        super.finish()
    }

    // Swipe-back is off for optimized entries.
    override fun hasSwipe(): Boolean {
        return if (isFromOptimize()) {
            false
        } else super.hasSwipe()
    }

    // Picks the theme by API level before super.onCreate, so it applies when the window is
    // created.
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        SLogApi.i(TAG, "onCreate persistentState $this")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setTheme(R.style.ChatRoomTheme)
        } else {
            setTheme(R.style.ChatRoomActivityTheme)
        }
        super.onCreate(savedInstanceState, persistentState)
    }

    // Publishes the destroyed state before super.onDestroy, then drops any pending fling or invite
    // tasks.
    override fun onDestroy() {
        SLogApi.i(TAG, "onDestroy $this")
        dataBus.put(DataBusKey.KEY_PAGE_LIFE_STATE, PageLifeState.STATE_DESTROYED)
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
    }

    // While a full-screen animation runs, back asks the container to clear it and returns false
    // without calling super.onKeyDown. The key is also dropped while canNotBack holds.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val isRunning = getRingHouseDriver(dataBus)?.getX<FullAnimState>(ProviderKey.KEY_FULL_ANIM_STATE)
            ?.isRunning ?: false
        if (keyCode == KeyEvent.KEYCODE_BACK && isRunning) {
            // 全屏礼物动画可能中断不了。。增加兜底
            getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_CLEAR_FULL_ANIM_WHEN_KEY_BACK)
            return false
        }
        return if (canNotBack()) false else super.onKeyDown(keyCode, event)
    }

    // When back is allowed, it checks the room list target, may open the room list, stops page
    // callbacks and, in slide mode with join mode 1, saves the current room id and position to the
    // driver.
    override fun onBackPressed() {
        if (canNotBack()) {
            return
        }
        super.onBackPressed()
        vpLogI("ringHouse", "RingHouseActivity onBackPressed() roomId = $roomId")
        CommonUtil.checkRoomListTarget(dataBus)
        gotoChatRoomList()
        roomPager?.unregisterOnPageChangeCallback(callback)
        if (isSlideRoom && joinMode == 1) {
            getRingHouseDriver(dataBus)?.slideRoomFirstRoomId = fragmentAdapter?.getRoomIdByPosition(currentRoomPosition) ?: ""
            getRingHouseDriver(dataBus)?.slideRoomPosition = currentRoomPosition
        }
    }

    // Order matters: the driver, the container keys and mGeneratorKey are all set before
    // super.onCreate, so they are ready if view setup runs from there.
    override fun onCreate(savedInstanceState: Bundle?) {
        SLogApi.i(TAG, "onCreate $this")
        // Logs every page-lifecycle change, including the current value at registration.
        dataBus.observeImmediateExecute(DataBusKey.KEY_PAGE_LIFE_STATE, object : DataBus.IChanged<PageLifeState> {
            override fun onChanged(oldValue: PageLifeState?, newValue: PageLifeState?, isManual: Boolean) {
                SLogApi.i(TAG, "pageLifeStateChanged newValue=$newValue, oldValue=$oldValue")
            }
        })
        val ringHouseDriver = HouseDriverManager.getDriverByDriverKey(intent?.getStringExtra(KEY_DRIVER_KEY))
        dataBus.put(DataBusKey.KEY_PAGE_RING_HOUSE_DRIVER, ringHouseDriver)
        dataBus.put(DataBusKey.KEY_ROOT_HAS_ENTER_FRAGMENT, false)
        dataBus.put(DataBusKey.KEY_PAGE_DATA_BUS, dataBus)
        dataBus.put(DataBusKey.KEY_ROOM_CONTAINER, RoomContainerType.Normal)
        // Exposes this activity as the ISlideContainer, so showPartyClose can be reached through
        // the DataBus.
        dataBus.put(DataBusKey.KEY_SLIDE_CONTAINER, this)
        dataBus.put(DataBusKey.KEY_PAGE_LIFE_STATE, PageLifeState.STATE_CREATED)
        //优化拦截器的generatorKey
        mGeneratorKey = intent?.getStringExtra(KEY_GENERATOR_KEY)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        SLogApi.i(TAG, "onStart $this")
        super.onStart()
        // The screen stays on while the room is visible.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        SLogApi.i(TAG, "onResume $this")
        // Publishes the appeared state, resets the recommend-tab flag, hides any floating window
        // and turns swipe-back off.
        dataBus.put(DataBusKey.KEY_PAGE_LIFE_STATE, PageLifeState.STATE_APPEARED)
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        RingHouseDriver.isFromRecommendTab = false
        ZoomOutManager.dismissLevitate()
        setSwipeBackEnable(false)
    }

    override fun onPause() {
        SLogApi.i(TAG, "onPause:$isFinishing $this")
        // A finishing pause publishes dis-appeared and then dis-appeared-to-destroy, in that
        // order.
        dataBus.put(DataBusKey.KEY_PAGE_LIFE_STATE, PageLifeState.STATE_DIS_APPEARED)
        if (isFinishing) dataBus.put(DataBusKey.KEY_PAGE_LIFE_STATE, PageLifeState.STATE_DIS_APPEARED_TO_DESTROY)
        super.onPause()
    }

    override fun onStop() {
        SLogApi.i(TAG, "onStop $this")
        super.onStop()
    }

    /**
     * 将事件转交给当前房间的页面处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: EventMessage) {
       // Forwards the event to the fragment at the current position; with no fragment there, it is
       // dropped.
       fragmentAdapter?.getFragmentByPosition(position = currentRoomPosition)?.handleEvent(event)
    }

    // Builds a RoomUser from the event map, with the user id converted by
    // DataCenter.genUserIdFromEcpt, and asks the driver's container to open the gift dialog for
    // that user.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleOpenGiftDialog(event: OpenGiftPanelEvent) {
        //确保事件发送此处
        val ecpt = event.map?.get("userIdEcpt") as? String
        getRingHouseDriver(dataBus)?.let { dataCenter ->
            dataCenter.container?.sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG, RoomUser().apply {
                userId = DataCenter.genUserIdFromEcpt(ecpt)
                avatarName = event.map?.get("avatarName") as? String
                avatarColor = event.map?.get("avatarColor") as? String
                nickName = event.map?.get("nickName") as? String
            })
        }
    }

    // With no fragment at the current position, it restarts paging from the first page; otherwise
    // it updates that fragment's state view and re-enables swiping.
    override fun showPartyClose() {
        vpLogI("ringHouse", "ChatRoomRecommendFragment showPartyClose")
        val fragmentByPosition = fragmentAdapter?.getFragmentByPosition(currentRoomPosition)
        if (fragmentByPosition == null) {
            pageIndex = 1
            pageCursor = ""
            loadSlideRoomList()
        } else {
            fragmentByPosition.updateStateView(true, 5)
            updateRoomPagerEnable(true)
        }
    }

    // Page analytics params; room_type is null when the driver or its join data is missing.
    override fun params(): Map<String, Any?> {
        return hashMapOf(
            "room_id" to roomId,
            "room_type" to getRingHouseDriver(dataBus)?.joinRoomBean?.chatRoomModel?.classifyCode,
            "source_code" to sourceCode,
            "joinchatroomtype" to intent?.getIntExtra(KEY_SOURCE_TYPE, 0),
        )
    }


    // Any ShowRoomWindowEvent closes this screen.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleShowRoomWindowEvent(event: ShowRoomWindowEvent?) {
        finish()
    }

    // Posted from onPageSelected to turn fling back off after the delay.
    inner class DisableFlingRunnable : Runnable {
        override fun run() {
            roomPager?.setDisableFling(true)
        }
    }

    // Intent extra keys read by this screen.
    companion object {
        private const val TAG = "RingHouseActivity"
        const val KEY_ROOM_ID = "roomId"
        const val KEY_SOURCE_CODE = "sourceCode"
        const val KEY_JOIN_TYPE = "joinType"
        const val KEY_SOURCE_TYPE = "sourceType"
        const val KEY_IS_SLIDE_ROOM = "isSlideRoom"
        const val KEY_JUMP_URL = "jumpUrl"
        const val KEY_JOIN_MODE = "joinMode"
        const val KEY_GENERATOR_KEY = "generatorKey"
        const val KEY_DRIVER_KEY = "driverKey"
        /**
         * Room id of the placeholder page; it is also the default sourceCode.
         */
        const val EMPTY_ROOM_ID = "-100"
        const val KEY_FROM_RECOMMEND = "fromRecommend"
        const val KEY_RECOMMEND_EXT = "algExt"

        // 加入房间成功
        const val JOIN_ROOM_STATUS_SUCCESS = 0

        // 加入房间失败
        const val JOIN_ROOM_STATUS_FAILURE = -1
        /**
         * Does nothing when the context is null.
         */
        fun start(context: Context?, intent: Intent) {
            if (context != null) {
                context.startActivity(intent)
            }
        }
    }
}
