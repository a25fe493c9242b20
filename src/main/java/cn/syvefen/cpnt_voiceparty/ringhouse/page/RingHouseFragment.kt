/*
 * Runs one room card of a room pager. It reads a ClassifySlideVoList from its arguments, shows
 * RingHouseStateView for loading, error and mask states, and after a successful join builds a
 * RingHouseContainer in flContainer. Joins, exits and reloads go through JoinHouseManager and
 * RingHouseManager. The resulting RingHouseDriver is put into this card's DataBus and the page
 * bus, so methods read it back with getRingHouseDriver(dataBus) instead of holding it. Card
 * callbacks write CardLifeState to the bus and start joins or exits, and an observed PageLifeState
 * lets RecTab cards join when the page appears. Instances need newInstance, which binds the parent
 * bus and creates the lifecycle performer.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import cn.syvefen.android.net.RingNetCallback
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.quarolor.sa.common.kit.subkit.SALogKit
import cn.syvefen.android.chatroom.event.ExitSlideRoomEvent
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.android.chatroom.utils.TimeConsumingUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.bean.ChatRoomInfo
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.media.rtc.RingRtcEngine
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.ChatRoomListFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomError
import cn.syvefen.cpnt_voiceparty.bean.ClassifySlideVoList
import cn.syvefen.cpnt_voiceparty.mvvm.ActivityCenterVM
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_voiceparty.mvvm.RelationViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ContainerListener
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey
import cn.syvefen.cpnt_voiceparty.ringhouse.JoinHouseManager
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseContainer
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseManager
import cn.syvefen.cpnt_voiceparty.ringhouse.RoomContainerType
import cn.syvefen.cpnt_voiceparty.ringhouse.ZoomOutManager
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomMoodConfig
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.state.CardLifeState
import cn.syvefen.cpnt_voiceparty.ringhouse.state.CardLifecyclePerformer
import cn.syvefen.cpnt_voiceparty.ringhouse.state.FragmentCardLifecyclePerformer
import cn.syvefen.cpnt_voiceparty.ringhouse.state.ICardLifecycle
import cn.syvefen.cpnt_voiceparty.ringhouse.state.IFragmentCardLifecycleProvider
import cn.syvefen.cpnt_voiceparty.ringhouse.state.PageLifeState
import cn.syvefen.cpnt_voiceparty.ui.CreateChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomAction
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomManagers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.OptimizeEnterHelper
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.isVisiable
import cn.syvefen.lib.utils.ext.letVisible
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ICardLifecycle so the pager's card callbacks reach it, IFragmentCardLifecycleProvider
 * to hand out its performer, and ContainerListener so the RingHouseContainer can report its own
 * destruction through onContainerDestroy.
 */
@RegisterEventBus
class RingHouseFragment : BaseKotlinFragment(), IPageParams, ICardLifecycle,
    IFragmentCardLifecycleProvider, ContainerListener {

    /**
     * Room this card targets. loadData fills it from slideRoomData, and the return_last_room and
     * join_other_room actions replace it. onJoinRoom compares it with the driver's room id to skip
     * a repeated join, and exitSlideRoom returns at once while it is empty.
     */
    var roomId: String = ""

    /**
     * Written only by the join_other_room action and read by requestReloadRoom and that action's
     * rejoin; loadData does not set it, so it stays 0 until such an action arrives.
     */
    private var joinType: Int = 0
    /**
     * Null until loadData runs in onViewCreated. Before that, every slideRoomData?.x read falls
     * back to its default: joinMode 1, joinType 0, isSlideRoom false.
     */
    internal var slideRoomData: ClassifySlideVoList? = null
    /**
     * Copy of slideRoomData.isSlideRoom that join_other_room also overwrites. It gates
     * canSlideRoom, the bitmap release in onDestroyView and the loading restore in
     * onContainerDestroy.
     */
    private var isSlideRoom = false

    /**
     * Whether the app was in the background at the last onResume or onStop. When it was, the next
     * onResume does not reset the SALogKit scene type.
     */
    private var mIsAppFromBackGround = false
    /**
     * Default background decoded by setDefaultBg. destroyRoomBg and removeContainerBg recycle it
     * and set it to null, and onDestroyView does the same for non-slide cards.
     */
    private var bgBitmap: Bitmap? = null
    /**
     * Subscription of the owner polling. A non-null value means polling is running, and
     * startPolling checks this so that a second call does not start a second interval.
     */
    private var dispose: Disposable? = null

    /**
     * Card-level bus keyed by LOCATION_CARD and bound to the parent bus in newInstance. It carries
     * the driver, the card and page life states, the selection flag and the room container type
     * that the lifecycle logic reads.
     */
    internal val dataBus = DataBus(DataBusKey.LOCATION_CARD)

    /**
     * Assigned only in newInstance. A fragment built any other way throws
     * UninitializedPropertyAccessException from getCardLifecyclePerformer, or from
     * pageLifecycleChanged when the page disappears while the activity is finishing.
     */
    private lateinit var cardLifecyclePerformer: FragmentCardLifecyclePerformer
        private set
    override fun getCardLifecyclePerformer(): FragmentCardLifecyclePerformer = cardLifecyclePerformer

    /**
     * Created by renderView and reused while it is non-null. destroyContainerUI, removeContainer
     * and onContainerDestroy set it back to null, so the next renderView builds a fresh container.
     */
    internal var chatRoomContainer: RingHouseContainer? = null
    private var isPageResume: Boolean = false
    internal var mForbidClick: Boolean = false
    internal var mRetryCount: Int = 0

    companion object {
        private const val TAG = "RingHouseFragment"
        const val KEY_SOURCE_CODE = "sourceCode"
        const val KEY_JOIN_TYPE = "joinType"
        const val KEY_ROOM_ID = "roomId"
        const val KEY_OWNER_USER_MODEL = "ownerUserModel"
        const val KEY_SLIDE_ROOM = "isSlideRoom"
        const val KEY_SLIDE_ROOM_DATA = "slideRoomData"

        /**
         * Binding the parent bus and creating the performer happen inside apply, before the
         * fragment is attached, so both are in place by the time onCreate runs.
         */
        @JvmStatic
        fun newInstance(
            parentDataBus: DataBus,
            slideRoomData: ClassifySlideVoList?,
            cardActiveStore: CardLifecyclePerformer.CardActiveStore,
        ): RingHouseFragment {
            val bundle = Bundle()
            // loadData reads the slide data back from this key. A null value stays null there and
            // yields the defaults.
            bundle.putParcelable(KEY_SLIDE_ROOM_DATA, slideRoomData)
            return RingHouseFragment().apply {
                arguments = bundle
                dataBus.bindParent(parentDataBus)
                cardLifecyclePerformer =
                    FragmentCardLifecyclePerformer(this, cardActiveStore)
            }
        }
    }

    override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_chat_room

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        vpLogI(this, TAG, "onCreate $this")
        // Marks the bus as a card bus and stores this fragment in it before super.onCreate, so the
        // entries exist before the base class's onCreate runs.
        dataBus.put(DataBusKey.KEY_IS_CELL_DATA_BUS, true)
        dataBus.put(DataBusKey.KEY_RING_HOUSE_FRAGMENT_INSTANCE, this)
        // Runs only while the bus does not report KEY_ROOT_HAS_ENTER_FRAGMENT as true. The first
        // card to reach this point copies the page driver into KEY_RING_HOUSE_DRIVER; later cards
        // skip it and get their driver when a join succeeds.
        if (dataBus.get(DataBusKey.KEY_ROOT_HAS_ENTER_FRAGMENT) != true) {
            dataBus.put(DataBusKey.KEY_ROOT_HAS_ENTER_FRAGMENT, true)
            dataBus.put(
                DataBusKey.KEY_RING_HOUSE_DRIVER,
                dataBus.get(DataBusKey.KEY_PAGE_RING_HOUSE_DRIVER)
            )
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Order matters: loadData must come first because every later step reads slideRoomData or
     * roomId. bindRoomContainer comes last because it may render the container and hide the state
     * view that the earlier steps set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vpLogI(this, TAG, "onViewCreated $this")
        super.onViewCreated(view, savedInstanceState)
        loadData()
        initActivityViewModel()
        setDefaultBg()
        bindStateView()
        updateStateView(slideRoomData?.isSlideRoom == true)
        bindRecommendMaskData()
        bindRoomContainer()
    }

    private fun loadData() {
        slideRoomData = arguments?.getParcelable(KEY_SLIDE_ROOM_DATA)
        isSlideRoom = slideRoomData?.isSlideRoom ?: false
        roomId = slideRoomData?.roomId ?: ""

        // On a first view creation chatRoomContainer is still null, so this line does nothing
        // then. The driver taken from the bus on the next line still gets joinMode, which defaults
        // to 1.
        chatRoomContainer?.ringHouseDriver?.joinType = slideRoomData?.joinType ?: 0
        getRingHouseDriver(dataBus)?.joinMode = slideRoomData?.joinMode ?: 1
    }

    private fun setDefaultBg() {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds true, decodeResource only fills the size fields of options and
        // returns null, so bgBitmap is null after this call.
        bgBitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.c_vp_chat_room_bg_default,
            options
        )
        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4. For example, a 1080×1920
        // image takes about 4 MB instead of about 8 MB.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inJustDecodeBounds = false

        // 解码可能出现OOM异常
        try {
            bgBitmap = BitmapFactory.decodeResource(
                resources,
                R.drawable.c_vp_chat_room_bg_default,
                options
            )
        } catch (e: Throwable) {
            // OutOfMemoryError is an Error, not an Exception, so this catch takes any Throwable.
            vpLogI(this, "ringHouse", "chat room default bg decode OOM")
        }

        // When the second decode throws, bgBitmap is still the null from the bounds pass, and the
        // drawable is built without a bitmap.
        requireView().findViewById<FrameLayout>(R.id.flContainer)?.background =
            BitmapDrawable(resources, bgBitmap)
    }

    /**
     * Full exit, reached from the state view's click area and its onBack callback. In the exit
     * callback both branches finish the hosting activity and then clear the driver. Only success
     * runs checkRoomListTarget. Only failure first saves room close info, with isDismissed and
     * isOwner both taken from whether the container reports the user as owner.
     */
    @SuppressLint("AutoDispose")
    private fun exitRoom() {
        vpLogI(this, "ringHouse", "exitRoom() roomId = $roomId hashCode = ${this.hashCode()}")
        RingHouseManager.exitRoom(ExitParamModel(
            getRingHouseDriver(dataBus),
            getRingHouseDriver(dataBus)?.getRoomId(),
        )) { exitResultModel ->

            if (exitResultModel.isSuccess) {
                activity?.finish()
                CommonUtil.checkRoomListTarget(dataBus)
                // The switch chooses between clearData alone and resetDriver followed by
                // clearInstance; the failure branch below makes the same choice.
                if (SwitchUtil.openOptimizeClearForExit()) {
                    getRingHouseDriver(dataBus)?.clearData()
                } else {
                    getRingHouseDriver(dataBus)?.resetDriver()
                    getRingHouseDriver(dataBus)?.clearInstance()
                }
            } else {
                DataConvertUtil.getRoomCloseInfo().apply {
                    isDismissed = chatRoomContainer?.isOwner() == true
                    isOwner = chatRoomContainer?.isOwner() == true
                    DataConvertUtil.saveRoomCloseInfo(this)
                }
                activity?.finish()
                if (SwitchUtil.openOptimizeClearForExit()) {
                    getRingHouseDriver(dataBus)?.clearData()
                } else {
                    getRingHouseDriver(dataBus)?.resetDriver()
                    getRingHouseDriver(dataBus)?.clearInstance()
                }
            }
        }
    }

    /**
     * A getter, not a stored value. ViewModelProvider returns the same fragment-scoped
     * RelationViewModel on each call, so follow and unfollow share one instance.
     */
    internal val relationViewModel: RelationViewModel
        get() = ViewModelProvider(this).get(RelationViewModel::class.java)

    private fun bindStateView() {
        // joinMode falls back to 1 when there is no slide data, which matches the default used
        // everywhere else in this class.
        requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)?.joinMode = 
            slideRoomData?.joinMode ?: 1
        
        requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
            ?.bindOwnerUser(slideRoomData?.ownerUserModel)
        requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
            ?.findViewById<View>(R.id.clickView)
            ?.let { clickView ->
                var lastClickTime = 0L
                // lastClickTime lives in this closure, so each binding of the click view starts
                // its own debounce.
                clickView.setOnClickListener {
                    // 800ms内的重复点击忽略
                    val now = SystemClock.elapsedRealtime()
                    // Example: clicks at 1000 ms and 1500 ms give a 500 ms gap, so the second is
                    // ignored and lastClickTime stays 1000. A click at 1900 ms gives 900 ms and
                    // exits.
                    if (now - lastClickTime < 800L) return@setOnClickListener
                    lastClickTime = now
                    // Clears the click lock and retry counter before exiting, so a later entry
                    // does not inherit them.
                    mForbidClick = false
                    mRetryCount = 0
                    exitRoom()
                }
            }
        requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
            ?.callback = (object : RingHouseStateView.IStateCallback {
                // Puts the view back to state 0 before rejoining. onJoinRoom then shows loading,
                // or hides the state view at once when roomId is "-100" or the driver already
                // holds this room.
                override fun onReload() {
                    requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                        ?.updateState(0)
                    vpLogI(this, "ringHouse", "bindStateView call onJoinRoom")
                    onJoinRoom()
                }

                override fun onFollowUser(userId: String) {
                    // On success only the owner card is rebound, from the same ownerUserModel.
                    // view? is used because the request may complete after the view is gone.
                    relationViewModel.followUser(userId, object : RingNetCallback<Any?>() {
                        override fun onNext(t: Any?) {
                            view?.findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                                ?.bindOwnerUser(slideRoomData?.ownerUserModel)
                        }
                    })
                }

                override fun onUnFollowUser(userId: String) {
                    relationViewModel.unFollowUser(userId, object : RingNetCallback<Any?>() {
                        override fun onNext(t: Any?) {
                            view?.findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                                ?.bindOwnerUser(slideRoomData?.ownerUserModel)
                        }
                    })
                }

                override fun onBack() {
                    exitRoom()
                }

                // Starts the create-room check with two empty strings and true, independent of the
                // current room.
                override fun onCreateRoom() {
                    CreateChatRoomRouter().doCheckWork("", "", true)
                }
            })
    }

    /**
     * When the switch is on, attaches a fragment-scoped ActivityCenterVM to the driver. If there
     * is no driver yet, it waits on KEY_PAGE_RING_HOUSE_DRIVER through mDriverInitObserver, which
     * onDestroyView unregisters.
     */
    private fun initActivityViewModel() {
        if (SwitchUtil.showNewActivityEntrance()) {
            val ringHouseDriver = getRingHouseDriver(dataBus)
            if (ringHouseDriver == null) {
                dataBus.observe(
                    DataBusKey.KEY_PAGE_RING_HOUSE_DRIVER,
                    mDriverInitObserver
                )
            } else {
                ringHouseDriver.activityViewModel =
                    ViewModelProvider(this).get(ActivityCenterVM::class.java)
            }
        }
    }

    /**
     * Non-slide cards always render and check tickets at once. A slide card with the "-100" room
     * id shows state 2, the state handleShowRoomWindowEvent looks for. Any other slide card
     * renders only when canRenderView agrees; otherwise it waits for onCardActive or the
     * page-appear path to join.
     */
    private fun bindRoomContainer() {
        if (slideRoomData?.isSlideRoom == true) {
            if (roomId == "-100") {
                updateStateView(showLoading = true, state = 2)
            } else {
                if (canRenderView()) {
                    renderView()
                    checkRingHouseLiveTickets(roomId)
                }
            }
        } else {
            renderView()
            checkRingHouseLiveTickets(roomId)
        }
    }

    private fun updateViewState(isVisible: Boolean) {
        requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
            ?.visibleOrGone(isVisible)
        requireView().findViewById<FrameLayout>(R.id.flContainer)?.visibleOrGone(!isVisible)
    }

    @SuppressLint("AutoDispose")
    private fun startPolling() {
        // Only an owner starts polling, and only when none is running. interval(0, 30, SECONDS)
        // fires at once and then every 30 s on the main thread.
        if (dispose == null && getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner == true) {
            // 30s
            dispose =
                Observable.interval(0L, 30L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Each tick reports the counts and then zeroes them, so a tick at 60 s
                        // covers only messages and streams since the tick at 30 s. When the user
                        // is no longer owner, the tick disposes the polling and clears dispose, so
                        // a later startPolling can start it again.
                        if (getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner == true) {
                            trackClickGroupChatRecommendActivity()
                            clearTrackData()
                        } else {
                            dispose?.dispose()
                            dispose = null
                        }
                    }
        }
    }

    private fun trackClickGroupChatRecommendActivity() {
        // Keys follow the GroupChat_Recommend_Activity event. The two counts are null when there
        // is no driver.
        val params = HashMap<String, Any?>().apply {
            put("roomid", roomId)
            put("algExt", slideRoomData?.recPageId)
            put("user_im_msg_count", getRingHouseDriver(dataBus)?.sendMsgCount)
            put("user_voice_stream_count", getRingHouseDriver(dataBus)?.voiceStreamCount)
        }
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "GroupChat_Recommend_Activity", params)
    }

    /**
     * Zeroing after each report makes the counts per interval rather than running totals.
     */
    private fun clearTrackData() {
        getRingHouseDriver(dataBus)?.sendMsgCount = 0
        getRingHouseDriver(dataBus)?.voiceStreamCount = 0
    }

    /**
     * onResume passes 0 for joinMode 2 cards and 1 for cards with fromRecommend set.
     * joinchatroomtype falls back to 0 without slide data.
     */
    private fun trackGroupChatRecommend(overviewType: Int) {
        val params = HashMap<String, Any?>().apply {
            put("joinchatroomtype", slideRoomData?.joinType ?: 0)
            put("overviewtype", overviewType)
        }
        RingAnalyticsV2.getInstance().onEvent(
            "pv",
            "PV_REPORT",
            "GroupChat_Recommend",
            params,
            null
        )
    }

    /**
     * Reports each recorded start at most once. lastJoinTime remembers the start already reported,
     * and startJoinTime is zeroed afterwards, so a later onResume without a new start sends
     * nothing. Example: start 10000 ms and now 13200 ms give 3200 ms, which is reported. Now 16000
     * ms gives 6000 ms, which is skipped, and the start stays in place so later resumes skip it
     * too.
     */
    private fun trackJoinRoomDuration() {
        val nowTime = SystemClock.elapsedRealtime()
        // The start and last times are read from and written back to TimeConsumingUtil itself, so
        // the resets here are seen by any other reader of it.
        TimeConsumingUtil.apply {
            val startJoinTime = startJoinTime
            val joinDuration = nowTime - startJoinTime
            if (lastJoinTime != startJoinTime && startJoinTime > 0L && joinDuration < 5000L) {
                val params = mutableMapOf<String, Any?>().apply {
                    put("chatroom_in_time", joinDuration)
                    OptimizeEnterHelper.switchABValue?.let { put("ab_switch", "$it") }
                }
                RingAnalyticsV2.getInstance().onEvent("clk", "chatroom_in", params)
                lastJoinTime = startJoinTime
                this.startJoinTime = 0L
            }
            val startCreateTime = startCreateTime
            val createDuration = nowTime - startCreateTime
            // Same rule for room creation, with a 10 s ceiling. Example: start 2000 ms and now
            // 9500 ms give 7500 ms, which is reported.
            if (lastCreateTime != startCreateTime && startCreateTime > 0L && createDuration < 10000L) {
                val params = mutableMapOf<String, Any?>().apply {
                    put("create_chatroom_time", createDuration)
                    OptimizeEnterHelper.switchABValue?.let { put("ab_switch", "$it") }
                }
                RingAnalyticsV2.getInstance()
                    .onEvent("clk", "create_chatroom_time", params)
                lastCreateTime = startCreateTime
                this.startCreateTime = 0L
            }
        }
    }

    private fun hideRecommendRoomLoading() {
        (parentFragment?.parentFragment as? ChatRoomListFragment)?.hideRecommendRoomLoading()
    }

    /**
     * Actions 1001 and 1009 send the same pair of messages to the container. Other actions, or a
     * call before a container exists, do nothing.
     */
    fun handleEvent(event: EventMessage) {
        if (event.action == 1001) {
            chatRoomContainer?.sendMessage(BlockMessage.MSG_HIDE_EGG_ICON)
            chatRoomContainer?.sendMessage(BlockMessage.MSG_REQUEST_EGG_GIFT_BUY_SUCCESS)
        } else if (event.action == 1009) {
            chatRoomContainer?.sendMessage(BlockMessage.MSG_HIDE_EGG_ICON)
            chatRoomContainer?.sendMessage(BlockMessage.MSG_REQUEST_EGG_GIFT_BUY_SUCCESS)
        }
    }

    /**
     * The event's contents are not read. Only a state view in state 2 reacts, by leaving the room
     * and then calling finish() from the exit result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleShowRoomWindowEvent(roomStateEvent: ExitSlideRoomEvent?) {
        // LOAD_NO_MORE状态
        if (requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)?.stateCode == 2) {
            vpLogE(this, "ringHouse", "LOAD_NO_MORE 退出房间 roomId = $roomId")

            // 退出滑动房后关闭页面
            exitSlideRoom {
                finish()
            }
        }
    }

    /**
     * Builds and starts a container only when none exists, and registers roomActionObserver once
     * per new container. Every call then runs observeXwhenJoinRoom, hides both loading indicators
     * and starts polling if it is not already running.
     */
    internal fun renderView() {
        if (chatRoomContainer == null) {
            chatRoomContainer = RingHouseContainer(dataBus, requireContext(),
                requireView().findViewById(R.id.flContainer), this)
            chatRoomContainer?.onCreate()
            chatRoomContainer?.observeX(ProviderKey.KEY_ROOM_ACTION)
                ?.addObserver(roomActionObserver)
            vpLogI(this, "ringHouse",
                "创建Container实例 , hashCode = ${chatRoomContainer?.hashCode()} roomId = $roomId")
        } else {
            vpLogI(this, "ringHouse",
                "Container实例已经存在,直接复用, hashCode = ${chatRoomContainer?.hashCode()} roomId = $roomId")
        }

        observeXwhenJoinRoom()
        hideRecommendRoomLoading()
        updateStateView(false)

        // 延迟500ms更新房间是否可滑动
        requireView().findViewById<FrameLayout>(R.id.flContainer)?.postDelayed({
            // canSlideRoom is evaluated when this runnable runs, so it sees the driver's role and
            // seat data as they are 500 ms after rendering.
            updateRoomPagerEnable(canSlideRoom())
        }, 500)

        startPolling()
    }

    internal fun observeXwhenJoinRoom() {
        // Seat state and manager changes toggle paging only for slide cards with joinMode 1.
        // removeContainer removes these two observers under the same condition.
        if (slideRoomData?.isSlideRoom == true && slideRoomData?.joinMode == 1) {
            chatRoomContainer?.observeX(ProviderKey.KEY_SEAT_STATE)
                ?.addObserver(seatStateObserver)
            chatRoomContainer?.observeX(ProviderKey.KEY_ROOM_MANAGERS)
                ?.addObserver(roomManagerObserver)
        }
    }

    /**
     * Created on first use. The same instance is passed to observe in initActivityViewModel and to
     * unObserve in onDestroyView.
     */
    private val mDriverInitObserver: DataBus.IChanged<RingHouseDriver> by lazy {
        object : DataBus.IChanged<RingHouseDriver> {
            override fun onChanged(
                old: RingHouseDriver?,
                value: RingHouseDriver?,
                last: Boolean,
            ) {
                // Runs when the page driver is published and attaches the fragment-scoped
                // ActivityCenterVM. A null driver is skipped.
                value?.activityViewModel =
                    ViewModelProvider(this@RingHouseFragment).get(ActivityCenterVM::class.java)
            }
        }
    }

    private fun bindRecommendMaskData() {
        vpLogI(
            this, "ringHouse",
            "bindMaskData,joinMode = ${slideRoomData?.joinMode},showRecommendMask = ${slideRoomData?.showRecommendMask}"
        )
        // Only joinMode 2 cards use the recommend mask; every other mode returns here.
        if (slideRoomData?.joinMode != 2) {
            return
        }
        val maskView =
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                ?.findViewById<RingHouseJoinMaskView>(R.id.maskView)
        // The mask is gone unless showRecommendMask is true, and it is bound and given a
        // RecommendMaskCallback only in that case.
        maskView?.visibleOrGone(slideRoomData?.showRecommendMask == true)
        if (slideRoomData?.showRecommendMask == true) {
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                ?.findViewById<RingHouseJoinMaskView>(R.id.maskView)
                ?.bindMaskData(slideRoomData)
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                ?.findViewById<RingHouseJoinMaskView>(R.id.maskView)
                ?.updateMaskContentState(false)
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                ?.findViewById<RingHouseJoinMaskView>(R.id.maskView)
                ?.callback = RecommendMaskCallback(this)
        }
    }

    /**
     * Rejoins roomId through JoinHouseManager.reloadRoom, passing joinType, the slide data's
     * recPageId and an optional joinCode.
     */
    fun requestReloadRoom(joinCode: String? = null) {
        JoinHouseManager.reloadRoom(
            dataBus,
            roomId,
            joinType,
            slideRoomData?.recPageId,
            joinCode,
            object : RingHouseDriver.RoomJoinCallBack {
                override fun onJoinResult(
                    driver: RingHouseDriver?,
                    success: Boolean,
                    e: ChatRoomError?,
                ) {
                    if (success) {
                        // renderView touches views, so a success delivered on another thread is
                        // posted to the UI handler. Both branches publish the driver to the card
                        // bus and the page bus, render, and check tickets.
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            LightExecutor.getUIHandler().post {
                                dataBus.put(DataBusKey.KEY_RING_HOUSE_DRIVER, driver)
                                dataBus.get(DataBusKey.KEY_PAGE_DATA_BUS)
                                    ?.put(DataBusKey.KEY_PAGE_RING_HOUSE_DRIVER, driver)
                                renderView()
                                checkRingHouseLiveTickets(this@RingHouseFragment.roomId)
                            }
                        } else {
                            dataBus.put(DataBusKey.KEY_RING_HOUSE_DRIVER, driver)
                            dataBus.get(DataBusKey.KEY_PAGE_DATA_BUS)
                                ?.put(DataBusKey.KEY_PAGE_RING_HOUSE_DRIVER, driver)
                            renderView()
                            checkRingHouseLiveTickets(this@RingHouseFragment.roomId)
                        }
                    } else {
                        // On failure, shows the error text if there is one, then clears the driver
                        // by the same switch as elsewhere. clearDataUINotFinish is used when the
                        // switch is off. Finally it backs out through RingHouseActivity when that
                        // is the host.
                        e?.let { toast(e.msg.toString()) }
                        if (SwitchUtil.openOptimizeClearForExit()) {
                            getRingHouseDriver(dataBus)?.clearUI(false)
                            getRingHouseDriver(dataBus)?.resetData()
                        } else {
                            getRingHouseDriver(dataBus)?.clearDataUINotFinish()
                        }
                        vpLogE(
                            this, "QuitRoom",
                            "joinHouse()joinRoom请求返回success为false退出房间，错误原因为：" + e?.msg
                        )
                        (activity as? RingHouseActivity)?.onBackPressed()
                    }
                }

            })
    }

    /**
     * Sends the paging flag to RingHouseActivity when that is the host, otherwise to the
     * ChatRoomListFragment two levels up. With neither host, nothing happens.
     */
    private fun updateRoomPagerEnable(enable: Boolean) {
        if (activity is RingHouseActivity) {
            (activity as? RingHouseActivity)?.updateRoomPagerEnable(enable)
        } else {
            if (parentFragment?.parentFragment is ChatRoomListFragment) {
                (parentFragment?.parentFragment as? ChatRoomListFragment)?.updateRoomPagerEnable(
                    enable
                )
            }
        }
    }

    private fun canSlideRoom(): Boolean {
        // Each check compares with false, so a missing driver or missing my-info makes the whole
        // result false and disables paging. Paging is allowed only for a slide card whose user is
        // known to be neither owner, manager nor seated.
        return getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner == false &&
                getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isManager == false &&
                getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.me?.userIsOnSeat() == false && isSlideRoom
    }

    /**
     * Bound to the main looper. onDestroyView removes all of its pending callbacks and messages.
     */
    internal val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * 滑动房是否能渲染
     */
    private fun canRenderView(): Boolean {
        // True when joinMode is 1 and either the driver is not in slide mode, or the driver was
        // not called from slide and its first slide room is this card's. Example: with
        // callFromSlide false and slideRoomFirstRoomId "A", card "A" renders at once and card "B"
        // does not. A missing driver gives false.
        return ((getRingHouseDriver(dataBus)?.callFromSlide == false
                && getRingHouseDriver(dataBus)?.slideRoomFirstRoomId == roomId)
                || getRingHouseDriver(dataBus)?.isSlideRoom == false) &&
                slideRoomData?.joinMode == 1
    }

    fun cancelCountDown() {
        // Both countdown methods pass through to the state view and throw via requireView when the
        // fragment has no view.
        requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
            ?.cancelCountDown()
    }

    fun startCountDown() {
        requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
            ?.startCountDown()
    }

    /**
     * With no view, returns without calling requestResult, so the caller gets no answer in that
     * case. Otherwise switchToJoin runs as a guest with the recommend-tab join code, bound to
     * viewLifecycleOwner through autoBindLifecycle, and reports true or false.
     */
    fun changeToRealJoinRoom(requestResult: ((isOk: Boolean) -> Unit)? = null) {
        view ?: let {
            vpLogI(this, "changeToRealJoinRoom", "view is NULL")
            return
        }
        vpLogE(this, "ringHouse", "调用真进房转换接口 switchToJoin ,roomId = $roomId")
        RingHouseApi.switchToJoin(
            roomId,
            RoomUser.ROLE_GUEST,
            slideRoomData?.recPageId,
            "MAIN_HALL:TAB_RECOMMEND"
        ).autoBindLifecycle(viewLifecycleOwner)
            .subscribe({
                requestResult?.invoke(true)
            }, {
                requestResult?.invoke(false)
            })
    }

    /**
     * 检查是否开启推荐静音
     */
    private fun checkAndDoSilence(joinMode: Int? = null) {
        vpLogI(this, "ringHouse", "checkAndDoSilence，joinMode = $joinMode")
        if (joinMode != null && joinMode == 2) {
            val silenceSWitch = SKV.single().getBoolean("switch_rec_enter_silence", false)
            val hasCancel = SKV.single().getBoolean("key_cancel_enter_silence", false)
            vpLogI(
                this,
                "ringHouse",
                "checkAndDoSilence，silenceSWitch = $silenceSWitch ,hasCancel = $hasCancel"
            )
            // Remote streams are muted only when the enter-silence switch is on and the user has
            // not cancelled it. Both flags default to false, so with neither stored the streams
            // are subscribed.
            if (silenceSWitch && !hasCancel) {
                vpLogI(this, "ringHouse", "浏览进房，进入推荐页静音开关开启，禁止拉流")
                RingRtcEngine.getInstance().subscribeRemoteStream(false)
            } else {
                RingRtcEngine.getInstance().subscribeRemoteStream(true)
            }
        }
    }

    /**
     * 检查是否可以拉流播放
     */
    internal fun checkRingHouseLiveTickets(roomId: String) {
        val joinRoomBean = getRingHouseDriver(dataBus)?.getJoinRoomBean()
        if (joinRoomBean?.needBuyLiveHouseTicket == true) {
            RingRtcEngine.getInstance().subscribeRemoteStream(false)
            vpLogI(this, "RingLiveHouse", "subscribeRemoteStream false ,需要购票，禁止拉流")
            getRingHouseDriver(dataBus)?.container?.sendMessage(
                BlockMessage.RING_LIVE_HOUSE_SHOW_POP,
                roomId
            )
        } else {
            //开始订阅远端
            RingRtcEngine.getInstance().subscribeRemoteStream(true)
            vpLogI(this, "RingLiveHouse", "subscribeRemoteStream true ,不需要购票，订阅远端音频流")
        }
    }


    /**
     * Registered in onCardCreate and removed in onCardDestroy. Together with onCardActive, it
     * covers both orders of page appear and card activation for RecTab cards.
     */
    private val pageLifecycleChanged: DataBus.IChanged<PageLifeState> =
        object : DataBus.IChanged<PageLifeState> {
            override fun onChanged(
                old: PageLifeState?,
                value: PageLifeState?,
                last: Boolean,
            ) {
                when (value) {
                    PageLifeState.STATE_DIS_APPEARED -> {

                        // When the hosting activity is finishing, the performer is told to
                        // disappear so the card callbacks can run their exit logic.
                        if ((context as? Activity)?.isFinishing == true) {
                            cardLifecyclePerformer.disAppear()
                        }

                        // 页面DisAppear时选中态不是当前页，且为推荐页进房，则退出房间
                        if (dataBus.get(DataBusKey.KEY_PAGE_SELECTED) == false) {
                            if (getRingHouseDriver(dataBus)?.joinMode == 2) {
                                exitSlideRoom()
                            }
                        }
                    }
                    PageLifeState.STATE_APPEARED -> {
                        // A RecTab card joins on page appear only when the floating window is not
                        // showing and the card is already active; otherwise onCardActive joins
                        // later.
                        if (dataBus.get(DataBusKey.KEY_ROOM_CONTAINER) == RoomContainerType.RecTab) {
                            if (!ZoomOutManager.showLevitate) {
                                if (dataBus.get(DataBusKey.KEY_CARD_LIFE_STATE) == CardLifeState.CARD_ACTIVE) {
                                    onJoinRoom()
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }

    /**
     * Does nothing for the "-100" room id. While the activity is alive the card leaves its room
     * through exitSlideRoom. When the activity is finishing, joinMode 2 also exits, but other
     * modes show the floating window instead of exiting and then call clearUI(false).
     */
    override fun onCardDisActive() {
        dataBus.put(DataBusKey.KEY_CARD_LIFE_STATE, CardLifeState.CARD_DIS_ACTIVE)
        val isFinishing = (context as? Activity)?.isFinishing == true
        if (roomId != "-100") {
            if (isFinishing) {
                if (getRingHouseDriver(dataBus)?.joinMode == 2) {
                    exitSlideRoom()
                } else {
                    // Compares with false, so a missing driver skips the floating window.
                    if (getRingHouseDriver(dataBus)?.isExitingOrExited == false) {
                        showLevitateWindow()
                    }
                    getRingHouseDriver(dataBus)?.clearUI(false)
                }
            } else {
                // 滑动房退出房间
                exitSlideRoom()
            }
        }
    }

    override fun onResume() {
        vpLogI(this, TAG, "onResume $this")
        super.onResume()
        // mIsAppFromBackGround still holds the value from the last onStop here, so the refresh on
        // the next line must come after this check.
        if (!mIsAppFromBackGround) {
            SALogKit.updateSceneType("聊天模式")
        }
        mIsAppFromBackGround = AppListenerHelper.isRunInBackground
        // Paired with removeObservers in onPause, so the list listeners are active only while the
        // card is resumed.
        addObservers()
        mForbidClick = false
        if (slideRoomData?.joinMode == 2) {
            trackGroupChatRecommend(0)
        } else if (slideRoomData?.fromRecommend == true) {
            trackGroupChatRecommend(1)
        }
        chatRoomContainer?.onResume()

        // 进房时长
        trackJoinRoomDuration()
    }

    override fun onPause() {
        vpLogI(this, TAG, "onPause $this")
        super.onPause()
        removeObservers()
        chatRoomContainer?.onPause()
    }

    /**
     * Fetches the list ViewModel once, scoped to the list fragment two levels up so that both
     * share the same instance, then observes three listeners with viewLifecycleOwner. Outside a
     * ChatRoomListFragment nothing is observed.
     */
    private fun addObservers() {
        (parentFragment?.parentFragment as? ChatRoomListFragment)?.let {
            if (mRoomListViewModel == null) {
                mRoomListViewModel =
                    ViewModelProvider(it).get(ChatRoomListViewModel::class.java)
            }
            mRoomListViewModel?.exitRoomListener?.observe(viewLifecycleOwner, mExitRoomObserver)
            mRoomListViewModel?.zoomOutListener?.observe(
                viewLifecycleOwner,
                mZoomOutObserver
            )
            mRoomListViewModel?.volumeUpListener?.observe(viewLifecycleOwner, mVolumeUpListener)
        }
    }

    private fun removeObservers() {
        mRoomListViewModel?.exitRoomListener?.removeObserver(mExitRoomObserver)
        mRoomListViewModel?.zoomOutListener?.removeObserver(mZoomOutObserver)
        mRoomListViewModel?.volumeUpListener?.removeObserver(mVolumeUpListener)
    }

    private var mRoomListViewModel: ChatRoomListViewModel? = null


    /**
     * 退出滑动房
     */
    fun exitSlideRoom(result: (() -> Unit)? = null) {
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        val ringHouseDriver = getRingHouseDriver()
        vpLogI(
            this, "ringHouse",
            "exitSlideRoom 滑动退出房间 roomId = $roomId RingHouseDriver = ${
                getRingHouseDriver(ringHouseDriver)
            }"
        )
        updateStateView(true)

        // 已经被销毁
        if (getRingHouseDriver(ringHouseDriver) == null) {
            result?.invoke()
            return
        }
        val roomId = if (roomId.isEmpty()) {
            getRingHouseDriver(dataBus)?.getRoomId()
        } else {
            roomId
        }
        // clearData below runs right after this request, before the callback. The callback
        // destroys the container and background, stops polling and destroys the mask and state
        // view, then calls result.
        RingHouseManager.exitRoom(ExitParamModel(
            getRingHouseDriver(dataBus),
            roomId,
        )) { exitResultModel ->
            destroyContainerUI()
            destroyRoomBg()
            // 停止轮询
            releaseObjects()
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                ?.findViewById<RingHouseJoinMaskView>(R.id.maskView)
                ?.onDestroy()
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)?.onDestroy()
            result?.invoke()
        }
        getRingHouseDriver(dataBus)?.clearData()
    }

    /**
     * Closes the listen-together window while the container still exists, unregisters all three
     * observers, destroys the container and empties flContainer. view? lets it run from onDestroy,
     * when the fragment no longer has a view.
     */
    private fun destroyContainerUI() {
        vpLogI(this, "ringHouse", "destroyContainerUI 销毁房间UI,roomId = $roomId")

        // 关闭一起听窗口
        chatRoomContainer?.sendMessage(BlockMessage.MSG_CLOSE_LISTEN_TOGETHER_MUSIC)
        chatRoomContainer?.observeX(ProviderKey.KEY_SEAT_STATE)
            ?.removeObserver(seatStateObserver)
        chatRoomContainer?.observeX(ProviderKey.KEY_ROOM_MANAGERS)
            ?.removeObserver(roomManagerObserver)
        chatRoomContainer?.observeX(ProviderKey.KEY_ROOM_ACTION)?.removeObserver(roomActionObserver)
        chatRoomContainer?.onDestroy()
        chatRoomContainer = null
        view?.findViewById<FrameLayout>(R.id.flContainer)?.removeAllViews()
    }

    private fun destroyRoomBg() {
        vpLogI(this, "ringHouse", "destroyRoomBg 销毁房间背景图,roomId = $roomId")
        // The background is detached before the bitmap is recycled, so the frame never draws a
        // recycled bitmap.
        requireView().findViewById<FrameLayout>(R.id.flContainer)?.background = null
        bgBitmap?.recycle()
        bgBitmap = null
    }

    /**
     * Older teardown that mZoomOutObserver and onDestroy still use when the exit-optimisation
     * switch is off. It sets the driver's clearDriver flag, calls clearDriverContainerObject,
     * destroys the container and empties the frame.
     */
    @Deprecated("使用 destroyContainerUI")
    private fun removeContainerData(clearDriver: Boolean = true) {
        vpLogI(this, "ringHouse", "RingHosueFragment removeContainerData ,clearDriver = $clearDriver")
        getRingHouseDriver(dataBus)?.clearDriver = clearDriver
        getRingHouseDriver(dataBus)?.clearDriverContainerObject()
        removeContainer()
        requireView().findViewById<FrameLayout>(R.id.flContainer)?.removeAllViews()
    }

    /**
     * Joins when the card is not in a RecTab container, or when it is and the page has already
     * appeared; otherwise pageLifecycleChanged joins on STATE_APPEARED. The slide tracking event
     * is sent in every case, including the "-100" room id.
     */
    override fun onCardActive() {
        vpLogI(this, "ringHouse", "onCardActive")
        dataBus.put(DataBusKey.KEY_CARD_LIFE_STATE, CardLifeState.CARD_ACTIVE)
        if (
            dataBus.get(DataBusKey.KEY_ROOM_CONTAINER) != RoomContainerType.RecTab ||
            dataBus.get(DataBusKey.KEY_PAGE_LIFE_STATE) == PageLifeState.STATE_APPEARED
            ) {
            if (roomId != "-100") {
                onJoinRoom()
            }
        }
        ChatRoomEventUtil.trackClickGroupChat_roomSlidable(roomId)
    }

    override fun onCardDisAppear() {
        // This state, and the ones written by the following callbacks, are read by
        // pageLifecycleChanged to decide whether an appearing page should join.
        dataBus.put(DataBusKey.KEY_CARD_LIFE_STATE, CardLifeState.CARD_DIS_APPEARED)
    }

    override fun onCardAppear() {
        vpLogI(this, "ringHouse", "onCardAppear")
        dataBus.put(DataBusKey.KEY_CARD_LIFE_STATE, CardLifeState.CARD_APPEARED)
    }

    override fun onCardCreate() {
        vpLogI(this, "ringHouse", "onCardCreate")
        dataBus.put(DataBusKey.KEY_CARD_LIFE_STATE, CardLifeState.CARD_CREATED)
        // Starts page-life observation when the card is created; onCardDestroy removes the same
        // observer.
        dataBus.observe(DataBusKey.KEY_PAGE_LIFE_STATE, pageLifecycleChanged)
    }

    override fun onCardDestroy() {
        dataBus.put(DataBusKey.KEY_CARD_LIFE_STATE, CardLifeState.CARD_DESTROYED)
        dataBus.unObserve(DataBusKey.KEY_PAGE_LIFE_STATE, pageLifecycleChanged)
    }


    // ----------------------------卡片相关逻辑结束-------------------------------------------------

    private var mZoomOutObserver = Observer<Boolean?> { yes ->
        if (yes == true) {
            // On a zoom-out signal, both branches tell the driver not to clear itself (clearDriver
            // false) while the card UI is torn down. Polling then stops and the list is redirected
            // to the "全部" tab. A null or false value does nothing.
            if (SwitchUtil.openOptimizeClearForExit()) {
                getRingHouseDriver(dataBus)?.clearDriver = false
                getRingHouseDriver(dataBus)?.clearUI(false, false)
                destroyContainerUI()
            } else {
                removeContainerData(false)
            }
            releaseObjects()
            if (parentFragment?.parentFragment is ChatRoomListFragment) {
                val viewModel =
                    ViewModelProvider(parentFragment?.parentFragment as ChatRoomListFragment).get(
                        ChatRoomListViewModel::class.java
                    )
                viewModel.redirectTabListener.value = "全部"
            }
        }
    }

    /**
     * Shows the state view when the list reports a room exit; other values are ignored.
     */
    private var mExitRoomObserver = Observer<Boolean?> { yes ->
        if (yes == true) {
            vpLogI(
                this,
                "exitRoom",
                "RingHouseFragment 收到退房事件,隐藏蒙层面板 "
            )
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                ?.letVisible()
        }
    }

    /**
     * 显示房间悬浮窗
     */
    private fun showLevitateWindow() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post(object : Runnable {
                override fun run() {
                    getRingHouseDriver(dataBus)?.apply {
                        if (!ZoomOutManager.isRealShowing() && !isExitingOrExited) {
                            val bgImg = getRoomMoodConfig().bgUrl
                            ZoomOutManager.showLevitate(
                                ChatRoomInfo(
                                    bgImg,
                                    getRoomId(),
                                    getChatRoomModel()?.classifyName ?: "",
                                    getChatRoomModel()?.classifyCode ?: 0,
                                    this@RingHouseFragment.slideRoomData?.joinMode ?: 1,
                                    this@RingHouseFragment.slideRoomData?.isSlideRoom ?: false,
                                    this@RingHouseFragment.slideRoomData?.isSlideRoom ?: false,
                                ), this
                            )
                            createFirstEnter = false
                        }
                    }
                }
            })
        } else {
            getRingHouseDriver(dataBus)?.apply {
                if (!ZoomOutManager.isRealShowing() && !isExitingOrExited) {
                    val bgImg = getRoomMoodConfig().bgUrl
                    ZoomOutManager.showLevitate(
                        ChatRoomInfo(
                            bgImg,
                            getRoomId(),
                            getChatRoomModel()?.classifyName ?: "",
                            getChatRoomModel()?.classifyCode ?: 0,
                            this@RingHouseFragment.slideRoomData?.joinMode ?: 1,
                            this@RingHouseFragment.slideRoomData?.isSlideRoom ?: false,
                            this@RingHouseFragment.slideRoomData?.isSlideRoom ?: false,
                        ), this
                    )
                    createFirstEnter = false
                }
            }
        }

    }

    /**
     * Page id and params for analytics; room_type and source_code are null before loadData.
     */
    override fun id(): String = "GroupChat_RoomDetail"

    override fun params(): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("room_id", roomId)
            put("room_type", slideRoomData?.joinType)
            put("source_code", slideRoomData?.sourceCode)
        }
    }

    /**
     * A volume-up signal from the list cancels the state view's silence.
     */
    private var mVolumeUpListener = Observer<Boolean?> { yes ->
        if (yes == true) {
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                ?.cancelSilence()
        }
    }

    private var seatStateObserver = object : IObserver<SeatState> {
        override fun onChanged(seatState: SeatState?) {
            // Seat state 1 locks paging. Any other value, including a null state, unlocks it.
            updateRoomPagerEnable(seatState?.state != 1)
        }
    }

    private var roomManagerObserver = object : IObserver<RoomManagers> {
        // Ignores the pushed value and reads the manager flag from the driver again. With no
        // driver or no my-info, paging is left as it is.
        override fun onChanged(xRoomManagers: RoomManagers?) {
            getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.apply {
                updateRoomPagerEnable(!isManager)
            }
        }
    }

    private var roomActionObserver = object : IObserver<RoomAction> {
        // Every action, including null and unknown ones, first closes both invite dialogs on the
        // container.
        override fun onChanged(action: RoomAction?) {
            chatRoomContainer?.run {
                sendMessage(BlockMessage.MSG_CLOSE_INVITED_MANAGER_DIALOG)
                sendMessage(BlockMessage.MSG_CLOSE_INVITED_SEAT_DIALOG)
            }

            when (action?.action) {
                "return_last_room" -> {
                    // A null param returns before reloading. Otherwise roomId is replaced and
                    // reloadRoom runs with the return join code.
                    roomId = action.params as String? ?: return
                    reloadRoom("CHATROOM_DETAIL:RETURN")
                }
                "reload_room" -> {
                }
                "room_error" -> {
                    // updateStateView touches views, so an error delivered off the main thread is
                    // posted to the UI handler.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getUIHandler().post {
                            updateStateView(true, -1)
                        }
                    } else {
                        updateStateView(true, -1)
                    }
                }
                "join_other_room" -> {
                    (action.params as? RoomIntentData)?.let { data ->
                        roomId = data.roomId ?: return
                        joinType = data.joinType ?: 0
                        slideRoomData?.isSlideRoom = data.isSlideRoom
                        isSlideRoom = data.isSlideRoom
                        // The room to leave is read from the driver, because the roomId field
                        // already holds the new room.
                        val roomId = getRingHouseDriver(dataBus)?.getRoomId()
                        val joinCode = data.joinCode
                        RingHouseManager.exitRoom(
                            ExitParamModel(
                                getRingHouseDriver(dataBus),
                                roomId,
                            )
                        ) {
                            JoinHouseManager.joinRoom(RoomIntentData().apply {
                                this.roomId = this@RingHouseFragment.roomId
                                this.joinType = this@RingHouseFragment.joinType
                                this.isSlideRoom = this@RingHouseFragment.isSlideRoom
                                this.joinCode = joinCode
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves the join code before exiting, reading the driver's KEY_JOIN_CODE now because
     * clearData follows shortly. The exit callback rejoins roomId with the slide data's fields.
     */
    @SuppressLint("AutoDispose")
    private fun reloadRoom(joinCode: String? = null) {
        vpLogI(this, "ringHouse", "reloadRoom 退出房间 roomId = $roomId")
        val code = joinCode ?: getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_JOIN_CODE)
        RingHouseManager.exitRoom(ExitParamModel(
            getRingHouseDriver(dataBus),
            getRingHouseDriver(dataBus)?.getRoomId(),
        )) {
            JoinHouseManager.apply {
                joinRoom(RoomIntentData().apply {
                    roomId = this@RingHouseFragment.roomId
                    joinType = this@RingHouseFragment.slideRoomData?.joinType
                    sourceCode = this@RingHouseFragment.slideRoomData?.sourceCode
                    isSlideRoom = this@RingHouseFragment.slideRoomData?.isSlideRoom ?: false
                    fromRecommend =
                        this@RingHouseFragment.slideRoomData?.joinMode == 2
                    joinMode = this@RingHouseFragment.slideRoomData?.joinMode ?: 1
                    recExt = this@RingHouseFragment.slideRoomData?.recPageId
                    this.joinCode = code
                })
            }
        }
        // clearUI and clearData run right after the exit request, before its callback. clearUI
        // receives true unless the driver is a slide room.
        getRingHouseDriver(dataBus)?.clearUI(
            getRingHouseDriver(dataBus)?.isSlideRoom != true
        )
        getRingHouseDriver(dataBus)?.clearData()
    }

    /**
     * Removes the seat and manager observers only for slide cards with joinMode 1, matching where
     * observeXwhenJoinRoom added them. The action observer is always removed.
     */
    @Deprecated("使用 destroyContainerUI")
    private fun removeContainer() {
        chatRoomContainer?.apply {
            vpLogI(
                this@RingHouseFragment, "ringHouse",
                "删除实例 container.hashCode = ${chatRoomContainer?.hashCode()} roomId = ${this@RingHouseFragment.roomId}"
            )
            if (slideRoomData?.isSlideRoom == true) {
                if (slideRoomData?.joinMode == 1) {
                    chatRoomContainer?.observeX(ProviderKey.KEY_SEAT_STATE)
                        ?.removeObserver(seatStateObserver)
                    chatRoomContainer?.observeX(ProviderKey.KEY_ROOM_MANAGERS)
                        ?.removeObserver(roomManagerObserver)
                }
            }
            chatRoomContainer?.observeX(ProviderKey.KEY_ROOM_ACTION)?.removeObserver(roomActionObserver)
            onDestroy()
        }
        chatRoomContainer = null
    }

    /**
     * The click view is shown only when the driver's joinMode is 2, while the branch below follows
     * the slide data's joinMode. In both branches flContainer becomes invisible, not gone, while
     * loading. Example: (true, 2) with joinMode 1 shows the state view in state 2 with no lottie
     * and hides the frame.
     */
    fun updateStateView(showLoading: Boolean, state: Int = 0) {
        requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)?.apply {
            findViewById<View>(R.id.clickView)?.visibleOrGone(getRingHouseDriver(dataBus)?.joinMode == 2)
        }
        vpLogI(
            this,
            "RingHouse",
            "RingHouseFragment updateStateView ,showLoading = $showLoading,state = $state"
        )
        requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
            ?.updateState(state)
        if (slideRoomData?.joinMode == 1) {
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                ?.visibleOrGone(showLoading)
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                ?.playLottieLoading(showLoading && state == 0)
        } else {
            // Non-1 modes keep the state view visible and switch between the loading container and
            // the mask content.
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                ?.letVisible()
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                ?.updateLoadingContainer(showLoading)
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                ?.updateMaskViewContent(!showLoading)
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                ?.checkSilenceBtn()
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                ?.showMaskPlayLottieLoading(showLoading && state == 0)
        }
        requireView().findViewById<FrameLayout>(R.id.flContainer)?.visibleOrInvisible(!showLoading)
    }

    /**
     * True only while flContainer is visible; updateStateView makes it invisible during loading.
     */
    fun isShowContainer(): Boolean {
        return requireView().findViewById<FrameLayout>(R.id.flContainer)?.isVisiable() == true
    }

    fun onJoinRoom(joinMode: Int? = null) {
        vpLogI(
            this,
            "ringHouse",
            "onJoinRoom() hashCode = ${this.hashCode()} roomId = $roomId joinMode = ${slideRoomData?.joinMode}"
        )
        // No join for the "-100" room id or when the driver already holds this room; the card just
        // hides loading and unlocks paging.
        if (roomId == "-100"
            || getRingHouseDriver(dataBus)?.getRoomId() == roomId
        ) {
            updateStateView(false)
            updateRoomPagerEnable(true)
            return
        }

        updateStateView(true)
        JoinHouseManager.apply {
            joinRoom(RoomIntentData().apply {
                roomId = this@RingHouseFragment.roomId
                joinType = slideRoomData?.joinType
                sourceCode = slideRoomData?.sourceCode
                isSlideRoom = slideRoomData?.isSlideRoom ?: false
                // An explicit joinMode overrides the slide data, with a default of 1. Example: no
                // argument and slide joinMode 2 give joinMode 2, join code
                // "MAIN_HALL:TAB_RECOMMEND" and fromRecommend true.
                this.joinMode = joinMode ?: slideRoomData?.joinMode ?: 1
                fromRecommend = slideRoomData?.joinMode == 2
                recExt = slideRoomData?.recPageId
                this.joinCode = if (this.joinMode == 2) {
                    "MAIN_HALL:TAB_RECOMMEND"
                } else {
                    "CHATROOM_DETAIL:SLIDE"
                }
            }, dataBus) {
                // The driver is published to both buses before the state is checked, so it is also
                // stored when the join reports a non-zero state.
                dataBus.put(DataBusKey.KEY_RING_HOUSE_DRIVER, it.driver)
                dataBus.get(DataBusKey.KEY_PAGE_DATA_BUS)
                    ?.put(DataBusKey.KEY_PAGE_RING_HOUSE_DRIVER, it.driver)
                if (it.state == 0) {
                    renderView()
                    checkRingHouseLiveTickets(this@RingHouseFragment.roomId)
                    checkAndDoSilence(joinMode ?: slideRoomData?.joinMode ?: 1)
                } else {
                    hideRecommendRoomLoading()
                    updateRoomPagerEnable(true)
                    updateStateView(true, it.state)
                }
            }
        }
    }

    /**
     * 停止轮询
     */
    private fun releaseObjects() {
        dispose?.dispose()
        dispose = null
    }

    override fun onStart() {
        vpLogI(this, TAG, "onStart $this")
        super.onStart()
        // Container lifecycle follows the fragment's. A card whose container is not built yet
        // skips these calls.
        chatRoomContainer?.onStart()
    }

    override fun onStop() {
        vpLogI(this, TAG, "onStop $this")
        super.onStop()
        // Records the background flag so that the next onResume can decide whether to reset the
        // scene type.
        mIsAppFromBackGround = AppListenerHelper.isRunInBackground
        chatRoomContainer?.onStop()
    }

    override fun onDestroyView() {
        vpLogI(this, TAG, "onDestroyView $this")
        super.onDestroyView()
        // Slide cards keep bgBitmap here; exitSlideRoom, or removeContainerBg in onDestroy,
        // releases it.
        if (!isSlideRoom) {
            requireView().findViewById<FrameLayout>(R.id.flContainer)?.background = null
            requireView().findViewById<RingHouseStateView>(R.id.ringHouseStateView)?.callback = null
            bgBitmap?.recycle()
            bgBitmap = null
        }
        // Clears pending work on mHandler and drops the driver-init observer that
        // initActivityViewModel may have registered.
        mHandler.removeCallbacksAndMessages(null)
        dataBus.unObserve(DataBusKey.KEY_PAGE_RING_HOUSE_DRIVER, mDriverInitObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        vpLogI(this, "ringHouse", "RingHouseFragment onDestroy   :   ${this.hashCode()}")
        // When the driver reports callFromSlide, the container is torn down here. Otherwise only
        // the action observer is removed. Both paths stop polling.
        if (getRingHouseDriver(dataBus)?.callFromSlide == true) {
            vpLogE(
                this,
                "ringHouse",
                "onDestroy() 退出房间 roomId = $roomId " +
                        "driveRoomId = ${getRingHouseDriver(dataBus)?.getRoomId()} hashCode = ${chatRoomContainer?.hashCode()}"
            )

            if (SwitchUtil.openOptimizeClearForExit()) {
                destroyContainerUI()
            } else {
                removeContainer()
                // This runs in onDestroy, after onDestroyView, when the view may already be gone.
                removeContainerBg()
            }
            releaseObjects()
        } else {
            chatRoomContainer?.observeX(ProviderKey.KEY_ROOM_ACTION)?.removeObserver(roomActionObserver)
            releaseObjects()
        }
    }

    private fun removeContainerBg() {
        vpLogI(this, "ringHouse", "RingHosueFragment removeContainerBg")
        // Uses view?, so with no view only the bitmap is recycled and released.
        view?.findViewById<FrameLayout>(R.id.flContainer)?.background = null
        bgBitmap?.recycle()
        bgBitmap = null
        view?.findViewById<FrameLayout>(R.id.flContainer)?.removeAllViews()
    }

    override fun onContainerCreated() {
    }

    override fun onContainerResume() {
    }

    /**
     * Called when the container reports its own destruction: drops the action observer, empties
     * the frame and forgets the container, so renderView builds a new one.
     */
    override fun onContainerDestroy() {
        vpLogI(this,"ringHouse", "RingHouseFragment onContainerDestroy,isSlideRoom = $isSlideRoom")
        chatRoomContainer?.observeX(ProviderKey.KEY_ROOM_ACTION)?.removeObserver(roomActionObserver)
        requireView().findViewById<FrameLayout>(R.id.flContainer)?.removeAllViews()
        chatRoomContainer = null

        if (ChatRoomHelper.openSlideRoomPushToGlobal()) {
            val loadingState = getRingHouseDriver(dataBus)?.loadingState
            // Only a slide card in a Normal container, with the global switch on and a known
            // loadingState, shows that state again. Example: loadingState 2 gives
            // updateStateView(true, 2).
            if (isSlideRoom && loadingState != null && dataBus.get(DataBusKey.KEY_ROOM_CONTAINER) == RoomContainerType.Normal) {
                updateStateView(true, loadingState)
            }
        }
    }
}
