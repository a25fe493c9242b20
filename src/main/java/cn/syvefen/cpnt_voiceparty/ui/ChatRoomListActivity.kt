/*
 * Hosts the voice-party room list as a ViewPager of tab pages: follow, all, music, plus either a
 * recommend page or a same-city page depending on the ChatRoomABTestUtil flags. Startup reads
 * intent extras first, because they decide the initial tab, the sort parameters and the classify
 * code that the page fragments are built with. It then builds the tabs, binds the TabLayout to
 * custom tab views, subscribes to ChatRoomListViewModel LiveData and wires the click handlers.
 * After that, tabSelectedListener drives most of the screen: layout, colors, icons, the bottom
 * create and card views, and joining a room through the recommend fragment. mTabs, selectTabIndex
 * and the pager position must stay in step, because colors, red dots, key handling and random
 * matching all index mTabs by them. EventBus subscribers feed in verification pushes, random-match
 * requests, close requests, room-window requests and classify choices.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import cn.melvono.lib.ring_view.popup.PopupMenu
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.RoomListTab
import cn.syvefen.android.chatroom.event.CloseKeyBoardEvent
import cn.syvefen.android.chatroom.event.CreateHotTopicRoomEvent
import cn.syvefen.android.chatroom.event.ShowRoomWindowEvent
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.event.ImPushEvent
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.location.ILocationService
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.cpnt_voiceparty.ChatRoomListParams
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.ChatRoomListVPAdapterO
import cn.syvefen.cpnt_voiceparty.bean.MusicPageBannerDataModel
import cn.syvefen.cpnt_voiceparty.bean.VipBackFlowInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpActivityChatRoomListRecBinding
import cn.syvefen.cpnt_voiceparty.dialog.GroupInterestTagDialog
import cn.syvefen.cpnt_voiceparty.dialog.UserInLastRoomDialog
import cn.syvefen.cpnt_voiceparty.dialog.VipBackFlowDialog
import cn.syvefen.cpnt_voiceparty.event.ChooseRoomClassifyEvent
import cn.syvefen.cpnt_voiceparty.event.CloseRoomListEvent
import cn.syvefen.cpnt_voiceparty.event.RandomMatchPartyEvent
import cn.syvefen.cpnt_voiceparty.fragment.ChatRoomFollowFragment
import cn.syvefen.cpnt_voiceparty.fragment.ChatRoomSameCityFragment
import cn.syvefen.cpnt_voiceparty.fragment.MusicPageFragment
import cn.syvefen.cpnt_voiceparty.fragment.PagesFragment
import cn.syvefen.cpnt_voiceparty.fragment.RoomListFlashFragment
import cn.syvefen.cpnt_voiceparty.fragment.VoicePartyRetainDialogFragment
import cn.syvefen.cpnt_voiceparty.interceptor.ChatRoomListInterceptor
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ZoomOutManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.ringHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.page.recommend.ChatRoomRecommendFragment
import cn.syvefen.cpnt_voiceparty.service.ChatRoomCellImpl
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomPreLoader
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.isVisiable
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.util.MateMemoryCache
import com.syvefen.ringgift.util.FileSizeUtil
import cn.daldedex.android.utils.MateScreenUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout

import java.io.File

import org.greenrobot.eventbus.Subscribe

@Router(path = "/chat/chatRoomList", alias = ["/chatroom/ChatRoomListActivity"], interceptors = [ChatRoomListInterceptor::class])
@StatusBar(show = false)
@RegisterEventBus
@Unrecoverable
class ChatRoomListActivity : BaseBindingActivity<CVpActivityChatRoomListRecBinding>() {
    /**
     * The collapse and expand animators are kept in fields so onDestroy can cancel them and drop
     * their update listeners, which capture the binding.
     */
    private var vaHide: ValueAnimator? = null
    private var vaPull: ValueAnimator? = null
    /**
     * Set from the CREATE_ROOM extra and consumed once in onResume, which clicks the create button
     * and then clears the flag so later resumes don't repeat it.
     */
    private var isGotoCreateRoom = false
    private var mPageParams: IPageParams? = null
    /**
     * Its count bounds every loop over tabs. onDestroy nulls it, after which those loops run zero
     * times.
     */
    private var chatRoomVPAdapter: ChatRoomListVPAdapterO? = null
    /**
     * Comes from the room_classify_code extra or from ChooseRoomClassifyEvent. It seeds the
     * all-tab PagesFragment, decides the random-match types and is sent with tab-exposure
     * tracking.
     */
    private var mCurrentClassifyCode = 0
    /**
     * Set by CreateHotTopicRoomEvent and forwarded as hot_topic_id by doRandomMatchParty, which
     * resets it to 0 after navigating so a later match doesn't carry the old topic.
     */
    var mCurrentTopicId = 0
    /**
     * Kept so the menu can be dismissed when the user joins a room and when the activity is
     * destroyed.
     */
    private var mPopupMenu: PopupMenu? = null
    private var musicPageFragment: MusicPageFragment? = null
    /**
     * Rebuilt on every hot-banner emission and shared by three places: the music fragment, the
     * download callback and the tab listener's red-dot check.
     */
    private var musicPageBannerDataModel: MusicPageBannerDataModel? = null
    /**
     * Built as province-city-district from locationLiveData and sent with same-city tab click
     * tracking. It stays empty until a location arrives.
     */
    private var userLocation = ""

    // 上一次进入推荐tab的时间
    private var lastInRecTabTime = 0L

    /**
     * These values are the keys matched against Tab.navFirstTabName and against the firstTabName
     * intent extra, so the strings must match exactly.
     */
    companion object {

        const val NAV_TAB_FOLLOW = "关注"
        const val NAV_TAB_RECOMMEND = "推荐"
        const val NAV_TAB_MUSIC = "音乐"
        const val NAV_TAB_ALL = "全部"
        const val NAV_TAB_CITY = "同城"
    }

    /**
     * Position in mTabs of the tab treated as selected. It defaults to 1, is overwritten by
     * initTabs, redirects and tab selection, and must stay below mTabs.size because several
     * methods index mTabs with it.
     */
    private var selectTabIndex = 1

    /**
     * Only created when the recommend-tab flag is off. Otherwise it stays null and the city
     * branches fall back to hiding the bottom views.
     */
    private var chatRoomSameCityFragment: ChatRoomSameCityFragment? = null

    /**
     * "-1" means no pending verification notice. onResume shows the first tip for "1", the second
     * tip for any other value, and then resets it to "-1".
     */
    private var verifyState = "-1"


    /**
     * Handles verification pushes: the two known statuses each show their tip in the pull-down
     * alert and clear verifyState so onResume doesn't show a second alert. Any other status is
     * ignored.
     */
    @Subscribe
    fun handleVerifyEvent(data: ImPushEvent) {
        when (data.status) {
            "Verify_SUC" -> {
                val input = getString(R.string.c_vp_identify_is_checking_tip1)
                showMsgAlert(input)
                verifyState = "-1"
            }
            "Verify_Fail" -> {
                val input = getString(R.string.c_vp_identify_is_checking_tip2)
                showMsgAlert(input)
                verifyState = "-1"
            }
        }
    }

    /**
     * 动态标签
     */
    private var firstTabName: String? = ""
    private var secondTabName: String? = ""


    /**
     * 排序相关入参
     */
    private var placeTopRoomId: String? = null
    /**
     * Parsed with toIntOrNull, so a missing or non-numeric extra leaves it null.
     */
    private var topRoomSource: Int? = null


    /**
     * The order of entries here is the page order. The adapter receives this same list, so index i
     * in mTabs is pager item i and TabLayout tab i.
     */
    private val mTabs = mutableListOf<Tab>()

    /**
     * Being lazy, the fragment is built with whatever placeTopRoomId and topRoomSource hold at
     * first access, so handleIntent must run before initTabs touches it.
     */
    private val chatRoomRecommendFragment: ChatRoomRecommendFragment by lazy {
        ChatRoomRecommendFragment.newInstance(placeTopRoomId, topRoomSource)
    }

    /**
     * ViewModelProvider returns the same instance per activity, so every call shares one ViewModel
     * and its LiveData.
     */
    private fun getMRoomListViewModel() = ViewModelProvider(this)[ChatRoomListViewModel::class.java]

    /**
     * Shows the launch flash once per user. The flag key appends the user id, so user 42 uses
     * chat_list_flash_shown_42. A missing or unparsable config gives a null showImage, which skips
     * the flash and leaves the flag unset.
     */
    private fun initFlash() {
        val config = ChatMKVUtil.mmkv.getString("chat_list_launch", "")
        val configObj = GsonTool.jsonToEntity(config, SceneResult::class.java)
        val flashShownKey = "chat_list_flash_shown_" + DataCenter.getUserId()
        val flashShown = ChatMKVUtil.getBoolean(flashShownKey)
        vpLogI("Config", "initFlash 准备展示列表闪屏页面:url = ${configObj?.showImage} ,shown = $flashShown")
        if (!configObj?.showImage.isNullOrEmpty() && !flashShown) {
            RoomListFlashFragment.newInstance(configObj!!).show(supportFragmentManager)
            ChatMKVUtil.putBoolean("chat_list_flash_shown_" + DataCenter.getUserId(), true)
        }
    }

    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)
        initFlash()
    }

    /**
     * The order matters here: handleIntent must fill firstTabName, the classify code and the
     * place-top parameters before initSlideViewPage builds fragments from them.
     */
    override fun initView() {
        // Without the recommend tab, the title bar is pushed down by the status-bar height,
        // because the status bar is hidden by annotation and content would sit under it.
        if (!ChatRoomABTestUtil.roomRecommendTab) {

            val top = binding.rlTitle
            val layoutParams = top.layoutParams as? RelativeLayout.LayoutParams
            layoutParams?.let {
                it.topMargin = ScreenUtils.getStatusBarHeight()
            }
        }
        handleIntent(intent)
        mPageParams = ChatRoomListParams()
        initSlideViewPage()
        observeViewModel()
        initListener()
        // Outside recommend group A, the last-room check starts at launch. Its result arrives
        // through the userUsageData observer.
        if (!ChatRoomABTestUtil.roomRecommendTabA) {
            checkUserLastRoomState()
        }
        // 绑定互动领域tag
        bindGroupInterestTagStatus()
        getMRoomListViewModel().checkAnnouncementNotify()
        getMRoomListViewModel().getChatRoomListPopup()
        ChatRoomPreLoader.requestMedalConfigs()
        initMusicData()
    }

    /**
     * Requests recommended content and turns each hot-banner emission into a fresh
     * MusicPageBannerDataModel. isUpdate is true only when the first banner's first paramValue
     * differs from the value stored under the user id plus music_page_banner_data. For example,
     * stored a.mp4 against new b.mp4 sets isUpdate, mp4Url and starts the download. An empty list
     * still assigns an empty model to the fragment.
     */
    private fun initMusicData() {
        getMRoomListViewModel().getContentRecommend(listOf("108"))
        getMRoomListViewModel().hotBannerListLiveData?.observe(this) {
            musicPageBannerDataModel = MusicPageBannerDataModel()

            if (it?.isNotEmpty() == true) {
                musicPageBannerDataModel?.bannerData = it
                if ((it[0].bizObtainParams?.size ?: 0) > 0) {  // 下载Banner动态资源
                    val paramValue = it[0].bizObtainParams?.get(0)?.paramValue
                    if (paramValue != null) {
                        musicPageBannerDataModel?.isUpdate = ChatMKVUtil.getString(DataCenter.getUserId() + "music_page_banner_data") != paramValue
                        if (musicPageBannerDataModel?.isUpdate == true) {
                            musicPageBannerDataModel?.mp4Url = paramValue
                            musicBannerDownload(paramValue)
                        }
                    }
                }
            }

            musicPageFragment?.musicPageBannerDataModel = musicPageBannerDataModel
        }
        // Passes the channel extra to the music page, which may still be null here if initTabs
        // hasn't run. onNewIntent repeats this for later intents.
        intent?.let {
            musicPageFragment?.setFromChannel(it.getStringExtra("channel"))
        }
    }

    private fun observeViewModel() {
        // A null result means the last-room query failed. Group A then joins a recommended room
        // directly. A user still in a room gets a dialog whose buttons go through
        // ChatRoomListJoinCallback. Otherwise group A auto-joins.
        getMRoomListViewModel().userUsageData.observe(this) {
            if (it == null) {
                // 查询失败,直接进房
                if (ChatRoomABTestUtil.roomRecommendTabA) {
                    refreshOrJoinRoom()
                }
                return@observe
            }
            if (it.stillInRoom) {
                val dialog = UserInLastRoomDialog()
                dialog.bindData(it)
                dialog.setOnButtonClickListener(ChatRoomListJoinCallback(it, this))
                dialog.show(this.supportFragmentManager, "UserInLastRoomDialog")
            } else {
                if (ChatRoomABTestUtil.roomRecommendTabA) { // 自动进房
                    refreshOrJoinRoom()
                }
            }
        }

        // Driven by checkNeedShowRetainDialog from the back press. Non-null info shows the retain
        // dialog with exposure tracking, unless the activity is already finishing. Null info
        // closes the activity instead.
        getMRoomListViewModel().retainDialogInfo.observe(this) {
            it?.apply {
                val fragment = VoicePartyRetainDialogFragment.newInstance()
                if (!GlideUtils.isActivityFinished(this@ChatRoomListActivity)) {
                    fragment.setData(it)
                    mPageParams?.let { params ->
                        RoomChatEventUtilsV2.trackExpoRoomList_StayPop(params)
                    }
                    fragment.show(supportFragmentManager, "VoicePartyRetainDialogFragment")
                }
            } ?: finish()
        }
        // 观察群公告通知的数据变化
        getMRoomListViewModel().showAnnouncementNotify.observe(this) { isVisible ->
            if (isVisible == true) {
                binding.tabsChatroomList.getTabAt(0)?.customView?.findViewById<View>(R.id.watch_tip)?.visibility = VISIBLE
            }
        }
        getMRoomListViewModel().vipBackFlowInfo.observe(this) {
            showBackFlowTip(it)
        }
        // Result of a recId lookup started in handleIntent: the first returned room id is opened
        // with the original jumpUrl extra and the recommendation page id. An empty or null list
        // does nothing.
        getMRoomListViewModel().recIdInfo.observe(this) { recIdRsp ->
            recIdRsp?.let { data ->
                data.roomIds?.apply {
                    if (this.size > 0) {
                        RingRouter.instance()
                            .build("/chat/chatRoomDetail")
                            .withString("roomId", this[0])
                            .withString("jumpUrl", intent?.getStringExtra("jumpUrl"))
                            .withInt("joinType", 27)
                            .withString("algExt", data.recPageId)
                            .navigate()
                    }
                }
            }

        }
        // Forwards the slide-guide state to the root view's touch interception.
        getMRoomListViewModel().slideGuideLeftShowLiveData.observe(this) { intercept ->
            binding.rlRootView.setIntercept(intercept)

        }
        // Joining a room hides the title, locks paging and closes the more-menu. The exit and
        // zoom-out observers below undo the first two, so any new path that hides the title must
        // post to one of them to restore it.
        getMRoomListViewModel().joinListener.observe(this) {
            if(it == true){
                binding.rlTitle.letGone()
                binding.viewpageChatroomList.setNoScroll(true)
                mPopupMenu?.dismiss()
            }
        }
        getMRoomListViewModel().exitRoomListener.observe(this) {
            if(it == true){
                binding.rlTitle.letVisible()
                binding.viewpageChatroomList.setNoScroll(false)
            }
        }
        getMRoomListViewModel().zoomOutListener.observe(this) {
            if(it == true){
                binding.rlTitle.letVisible()
                binding.viewpageChatroomList.setNoScroll(false)
            }
        }

        // Switches to the tab whose nav name equals the posted value. With no match nothing
        // changes.
        getMRoomListViewModel().redirectTabListener.observe(this) {
            mTabs.forEachIndexed { index, tab ->
                if (tab.navFirstTabName == it) {
                    selectTabIndex = index
                    binding.viewpageChatroomList.currentItem = selectTabIndex
                }
            }
        }

        // updateCityTabName falls back to NAV_TAB_CITY for null or empty names.
        getMRoomListViewModel().refreshCityTabData.observe(this) {
            updateCityTabName(it)
        }

        getMRoomListViewModel().locationLiveData.observe(this) {
            userLocation = it.province + "-" + it.city + "-" + it.districtName
        }
    }

    /**
     * Null info is ignored, so only a non-null emission opens the back-flow dialog.
     */
    private fun showBackFlowTip(it: VipBackFlowInfo?) {
        if (it == null) {
            return
        }
        VipBackFlowDialog.newInstance(it).show(supportFragmentManager)
    }

    /**
     * Group A always asks the server. Other groups skip the query when the memory cache says the
     * server was already asked or a ringHouseDriver exists, and go straight to refreshOrJoinRoom,
     * which itself acts only when canJoinRoom is true.
     */
    fun checkUserLastRoomState() {
        when {
            //推荐tab实验A组 去查询用户是否在房间
            ChatRoomABTestUtil.roomRecommendTabA -> {
                getMRoomListViewModel().checkUseInLastHouse()
            }
            //已请求过服务端或已有房间驱动时，跳过检测直接加入房间
            else -> {
                if (MateMemoryCache.getInstance().get("is_request_server", Boolean::class.java) == true
                    || ringHouseDriver != null
                ) {
                    refreshOrJoinRoom()
                } else {
                    getMRoomListViewModel().checkUseInLastHouse()
                }
            }
        }
    }


    /**
     * Builds mTabs, then hands the same list to the adapter and binds TabLayout to the pager.
     * offscreenPageLimit 2 keeps up to two neighbouring pages alive on each side. Visitors cannot
     * swipe between pages.
     */
    private fun initSlideViewPage() {
        initTabs()
        if (!ChatRoomABTestUtil.roomRecommendTab) {
            val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.addRule(RelativeLayout.BELOW, binding.rlTitle.id)
            binding.viewpageChatroomList.layoutParams = layoutParams
        }
        binding.viewpageChatroomList.offscreenPageLimit = 2
        //游客模式不可滑动
        binding.viewpageChatroomList.setNoScroll(DataCenter.isVisitor())
        chatRoomVPAdapter = ChatRoomListVPAdapterO(supportFragmentManager, mTabs)
        binding.viewpageChatroomList.adapter = chatRoomVPAdapter
        binding.tabsChatroomList.setupWithViewPager(binding.viewpageChatroomList)
        binding.tabsChatroomList.tabMode = TabLayout.MODE_SCROLLABLE

        // Gives each tab the shared custom layout. Only index 0 starts marked selected, and the
        // text is the adapter's page title.
        val tabCount = chatRoomVPAdapter?.count ?: 0
        for (i in 0 until tabCount) {
            var tabAt = binding.tabsChatroomList.getTabAt(i)
            tabAt?.setCustomView(R.layout.view_tab_textview)
            tabAt = binding.tabsChatroomList.getTabAt(i)
            tabAt?.apply {
                this.customView?.findViewById<TextView?>(R.id.tv_tab)?.let {
                    it.isSelected = i == 0
                    it.text = chatRoomVPAdapter?.getPageTitle(this.position) ?: ""
                }
                // Music tab clicks are tracked here. Selection itself is handled by
                // tabSelectedListener.
                this.view.setOnClickListener {
                    if (mTabs[i].navFirstTabName == NAV_TAB_MUSIC){
                        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_MusicTab_Clk", HashMap())
                    }
                }
            }
        }
        // Styles the tabs for the index chosen by initTabs before the listener is attached, so
        // this first pass doesn't run the selection side effects.
        updateTabTextStyle()
        binding.tabsChatroomList.addOnTabSelectedListener(tabSelectedListener)
        if (ChatRoomABTestUtil.roomRecommendTab) {
            // With the recommend tab on, tapping tab 1's text jumps the pager straight to item 1.
            binding.tabsChatroomList.getTabAt(1)?.customView?.findViewById<TextView?>(R.id.tv_tab)?.setOnClickListener {
                binding.viewpageChatroomList.currentItem = 1
            }
        }

        // Without a firstTabName, the experiment group picks the start tab; getIndexWithNav
        // returns 0 when the name isn't in mTabs. For example, with tabs follow, recommend, all,
        // music, group A starts at 1 and group B at 2. Other groups keep the current
        // selectTabIndex.
        if (TextUtils.isEmpty(firstTabName)) {
            when {
                ChatRoomABTestUtil.roomRecommendTabA -> {
                    selectTabIndex = getIndexWithNav(NAV_TAB_RECOMMEND)
                }
                ChatRoomABTestUtil.roomRecommendTabB -> {
                    selectTabIndex = getIndexWithNav(NAV_TAB_ALL)
                }
            }
        }
        // Setting the item fires tabSelectedListener only if it differs from the pager's current
        // page.
        binding.viewpageChatroomList.currentItem = selectTabIndex
    }

    /**
     * Rebuilds the tab list. Order: follow, then recommend if enabled, all, music, then same-city
     * if the recommend tab is off. So with the recommend tab on, all is at index 2; with it off,
     * all is at 1 and city at 3.
     */
    private fun initTabs() {
        mTabs.clear()
        mTabs.add(Tab(NAV_TAB_FOLLOW, NAV_TAB_FOLLOW, ChatRoomFollowFragment.newInstance(5)))
        if (ChatRoomABTestUtil.roomRecommendTab) {
            mTabs.add(Tab(NAV_TAB_RECOMMEND, NAV_TAB_RECOMMEND, chatRoomRecommendFragment))
        }
        // 全部
        val pagesFragment = PagesFragment.newInstance(if (NAV_TAB_FOLLOW == firstTabName) {0} else {mCurrentClassifyCode},placeTopRoomId, topRoomSource)
        pagesFragment.setSelectTabInfo(secondTabName)
        mTabs.add(Tab(NAV_TAB_ALL, NAV_TAB_ALL, pagesFragment))
        // The music page is told whether it is the requested start tab.
        musicPageFragment = MusicPageFragment.Companion.newInstance(TextUtils.equals(firstTabName, NAV_TAB_MUSIC))
        mTabs.add(Tab(NAV_TAB_MUSIC, NAV_TAB_MUSIC, musicPageFragment!!))

        if (!ChatRoomABTestUtil.roomRecommendTab) {
            chatRoomSameCityFragment = ChatRoomSameCityFragment.newInstance().apply {
                // When city data arrives, a non-empty room list shows the create-or-card bottom
                // state. Null or empty data hides both bottom views.
                this.mOnChatRoomListChangedListener = object : ChatRoomSameCityFragment.OnChatRoomListChangedListener {
                    override fun onChatRoomListChanged(chatRoom: ChatRoom?) {
                        if (chatRoom != null && !ListUtils.isEmpty(chatRoom.roomList)) {
                            this@ChatRoomListActivity.changeCityBottomState()
                        } else {
                            this@ChatRoomListActivity.binding.llCard.visibility = GONE
                            this@ChatRoomListActivity.binding.tvCreateRoom.visibility = GONE
                        }
                    }
                }
            }
            mTabs.add(Tab(NAV_TAB_CITY, NAV_TAB_CITY, chatRoomSameCityFragment!!))
        }

        // Picks the start index from firstTabName. If several tabs match, the last one wins; with
        // no match the previous selectTabIndex stays.
        mTabs.forEachIndexed { index, tab ->
            if (tab.navFirstTabName == firstTabName) {
                selectTabIndex = index
            }
        }
    }

    /**
     * Each click handler gets its view, the same 500L argument and this activity. The create
     * handler is shared by tvCreateRoom and tvCreate.
     */
    private fun initListener() {
        binding.imgBack.setOnClickListener(ChatRoomListBackClick(binding.imgBack, 500L, this))
        binding.ivMore.setOnClickListener(ChatRoomListMoreClick(binding.ivMore, 500L, this))
        binding.interestTagLayout.rlInterestTagEnter.setOnClickListener(ChatRoomListInterestTagClick(binding.interestTagLayout.rlInterestTagEnter, 500L, this))
        binding.tvCreateRoom.setOnClickListener(ChatRoomListCreateRoomClick(binding.tvCreateRoom, 500L, this))
        binding.tvCreate.setOnClickListener(ChatRoomListCreateRoomClick(binding.tvCreate, 500L, this))
        binding.permissionAlertLayout.imgAlertClose.setOnClickListener(ChatRoomListAlertCloseClick(binding.permissionAlertLayout.imgAlertClose, 500L, this))
        binding.tvRandomMatch.setOnClickListener(ChatRoomListRandomMatchClick(binding.tvRandomMatch, 500L, this))
    }

    /**
     * Reads every launch extra used to build the screen. A notification launch with a room id
     * opens that room 300 ms later via a post on the pager. A recId starts a lookup whose result
     * the recIdInfo observer handles.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.let {
            //是否跳转创房间页面
            isGotoCreateRoom = intent.getBooleanExtra("CREATE_ROOM", false)
            if (intent.hasExtra("room_classify_code")) {
                val currentClassifyCode = intent.getIntExtra("room_classify_code", 0)
                // The new classify code is applied unless the current code is 12.
                if (mCurrentClassifyCode != 12) {
                    mCurrentClassifyCode = currentClassifyCode
                }
            }

            val fromNotification = intent.getBooleanExtra("IS_FROM_NOTIFICATION_AND_JUMP_TO_CHATROOM_ACTIVITY", false)
            val roomId = intent.getStringExtra("roomId")
            if (fromNotification && !TextUtils.isEmpty(roomId)) {
                binding.viewpageChatroomList.postDelayed(
                        {
                            RingRouter.instance()
                                .build("/chat/chatRoomDetail")
                                .withString("roomId", roomId)
                                .navigate()
                        }, 300
                    )
            }
            // 外部链接跳转入房
            val recId = intent.getStringExtra("recId")
            if (!recId.isNullOrEmpty()) {
                getMRoomListViewModel().getRoomIdByRecId(recId)
            }

            firstTabName = intent.getStringExtra("firstTabName")
            secondTabName = intent.getStringExtra("secondTabName")
            // thirdTabCode is applied only when a second tab name is given and the parsed code is
            // positive. For example, secondTabName set and thirdTabCode "3" sets
            // selectPlayAreaTabCode to 3.
            val thirdTab = intent.getStringExtra("thirdTabCode").cast2Int()
            if (!TextUtils.isEmpty(secondTabName)) {
                if (thirdTab > 0) {
                    ChatRoomCellImpl.selectPlayAreaTabCode = thirdTab
                }
            }
            placeTopRoomId = intent.getStringExtra("placeTopRoomId")
            topRoomSource = intent.getStringExtra("topRoomSource")?.toIntOrNull()
            // Any non-empty place-top room id makes the ViewModel put that room first.
            if(placeTopRoomId.isNullOrEmpty().not()){
                getMRoomListViewModel().needPlaceTop = true
            }
        }
    }

    //下载banner资源
    private fun musicBannerDownload(mp4Url: String) {
        if (GlideUtils.isActivityFinished(this.baseContext)) {
            return
        }
        Glide.with(this.baseContext).downloadOnly().load(mp4Url)
            .into(object : SimpleTarget<File?>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    musicPageBannerDataModel?.playMp4Url = null
                }

                override fun onResourceReady(resource: File, transition: Transition<in File?>?) {
                    if (!resource.exists()) return
                    if (FileSizeUtil.getFileSize(resource.absolutePath, 2) < 1) {
                        resource.delete()
                        return
                    }
                    // Checked again because the activity can finish while the download runs.
                    if (GlideUtils.isActivityFinished(this@ChatRoomListActivity.baseContext)) return
                    musicPageBannerDataModel?.playMp4Url = resource.absolutePath
                    if (mTabs[selectTabIndex].navFirstTabName != NAV_TAB_MUSIC) {//当前不在音乐tab
                        showMusicPageRedPoint()
                    }else{
                        musicPageFragment?.bannerLoaded()
                    }
                }
            })
    }

    /**
     * Selected tab: 20sp bold. Others: 16sp regular. When the selected tab is music, every tab
     * text turns white to suit its background. Only the selected tab shows its underline.
     */
    private fun updateTabTextStyle() {
        val tabCount = chatRoomVPAdapter?.count ?: 0
        for (i in 0 until tabCount) {
            val tab = binding.tabsChatroomList.getTabAt(i)
            tab?.let {
                val isSelected = selectTabIndex == i
                val tvTab = tab.customView?.findViewById<TextView?>(R.id.tv_tab)
                tvTab?.run {
                    if (isSelected) {
                        textSize = 20f
                        paint.isFakeBoldText = true
                        if (mTabs[selectTabIndex].navFirstTabName == NAV_TAB_MUSIC){
                            this.setTextColor(this.resources.getColor(android.R.color.white))
                        }else{
                            this.setTextColor(this.resources.getColor(R.color.square_tab_text))
                        }
                    } else {
                        textSize = 16f
                        paint.isFakeBoldText = false
                        if (mTabs[selectTabIndex].navFirstTabName == NAV_TAB_MUSIC){
                            this.setTextColor(this.resources.getColor(android.R.color.white))
                        }else{
                            this.setTextColor(this.resources.getColor(R.color.color_s_02))
                        }
                    }
                }
                val viewLine = tab.customView?.findViewById<View>(R.id.viewLine)
                viewLine?.visibility = if (isSelected) VISIBLE else INVISIBLE
            }
        }
    }

    /**
     * Finds the music tab by comparing its TabLayout text with NAV_TAB_MUSIC, then shows its dot.
     */
    private fun showMusicPageRedPoint() {
        chatRoomVPAdapter?.count?.let {
            for (i in 0 until it) {
                binding.tabsChatroomList.getTabAt(i)?.apply {
                    if (this.text == NAV_TAB_MUSIC) {
                        this.customView?.findViewById<View?>(R.id.watch_tip)?.visibility = VISIBLE
                    }
                }
            }
        }
    }



    /**
     * Every branch here reads mTabs by position, so tabs and pages must stay aligned.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val tvTab = tab.customView?.findViewById<TextView?>(R.id.tv_tab)
            tvTab?.isSelected = true
            tvTab?.text = chatRoomVPAdapter?.getPageTitle(tab.position) ?: ""


            // 离开音乐 Tab 时恢复背景和图标
            if (mTabs[selectTabIndex].navFirstTabName == NAV_TAB_MUSIC) {
                binding.rlRootView.setBackgroundColor(resources.getColor(R.color.color_s_00))
                if (musicPageBannerDataModel?.isUpdate == true && !musicPageBannerDataModel?.playMp4Url.isNullOrEmpty()) {
                    showMusicPageRedPoint()
                }

                updateTabIconStyle(false)
            }

            // 选中新的 Tab
            selectTabIndex = tab.position
            updateTabTextStyle()
            // 非音乐 Tab 使用默认背景和图标
            val navTabName = mTabs[tab.position].navFirstTabName
            if (navTabName != NAV_TAB_MUSIC) {
                binding.rlRootView.setBackgroundColor(resources.getColor(R.color.color_s_05))
                updateTabIconStyle(false)
            }
            // 推荐tab样式
            if (ChatRoomABTestUtil.roomRecommendTab) {

                findViewById<View>(R.id.viewTitle)?.letVisible()
                tvTab?.setTextColor(resources.getColor(R.color.color_s_01))
                binding.ivMore.setImageResource(R.drawable.c_vp_icon_chatroom_more)
                // The recommend fragment is told about selection changes, and hides its slide
                // guide when another tab is chosen.
                if (navTabName != NAV_TAB_RECOMMEND) {
                    chatRoomRecommendFragment.hideSlideGuideLefGesturetView()
                    chatRoomRecommendFragment.onPageUnSelected()
                }else{
                    chatRoomRecommendFragment.onPageSelected()
                }
                when (navTabName) {
                    NAV_TAB_RECOMMEND -> {
                        // Entering recommend resets two silence-related flags before joining.
                        SKV.single().putBoolean("key_cancel_enter_silence", false)
                        SKV.single().putBoolean("key_first_show_silence_animation", true)

                        binding.ivMore.setImageResource(R.drawable.c_vp_icon_chatroom_more_white)
                        selectRecTab()
                        selectOtherTabColor(mTabs[tab.position].navFirstTabName)
                        binding.llCard.visibility = GONE
                        binding.tvCreateRoom.visibility = GONE
                        // Starts or refreshes the recommended room; canJoinRoom only allows this
                        // when the pager is on item 1.
                        refreshOrJoinRoom()

                        // The more-menu pops up by itself once, 500 ms after the first visit. The
                        // flag is cleared only if the activity is still alive and the icon visible
                        // then, so a missed attempt retries on the next visit.
                        if (SKV.single().getBoolean("key_first_open_popup_menu", true)) {
                            LightExecutor.ui(500) {
                                if (!isFinishing && !isDestroyed && binding.ivMore.isVisiable()) {
                                    createPopupMoreMenu()
                                    SKV.single().putBoolean("key_first_open_popup_menu", false)
                                }
                            }
                        }
                    }
                    NAV_TAB_ALL -> {
                        selectOtherTab()
                        selectOtherTabColor(mTabs[tab.position].navFirstTabName)
                        changeCityBottomState()
                    }
                    NAV_TAB_FOLLOW -> {
                        selectOtherTab()
                        selectOtherTabColor(mTabs[tab.position].navFirstTabName)
                        binding.llCard.visibility = GONE
                        binding.tvCreateRoom.visibility = VISIBLE
                        tab.customView?.findViewById<View>(R.id.watch_tip)?.visibility = GONE
                    }
                    NAV_TAB_MUSIC ->{
                        binding.rlRootView.setBackgroundResource(R.drawable.c_vp_bg_chat_room_list)
                        binding.llCard.visibility = GONE
                        binding.tvCreateRoom.visibility = GONE
                        tab.customView?.findViewById<View>(R.id.watch_tip)?.visibility = GONE
                        selectOtherTab()
                        selectOtherTabColor(mTabs[tab.position].navFirstTabName)
                        updateTabTextStyle()
                        updateTabIconStyle(true)
                        ChatRoomEventUtil.trackMusicPage()
                        (mTabs[tab.position].fragment as? MusicPageFragment)?.onSelected()
                    }
                }
                return
            } else {
                tvTab?.setTextColor(resources.getColor(R.color.square_tab_text))
                //原先样式埋点
                when (mTabs[tab.position].navFirstTabName) {
                    NAV_TAB_FOLLOW -> {
                        binding.llCard.setVisibility(GONE)
                        binding.tvCreateRoom.visibility = VISIBLE
                        RoomChatEventUtilsV2.trackClickGroupChatDetail_Click_Concerned()
                        tab.customView?.findViewById<View>(R.id.watch_tip)?.visibility = GONE
                    }
                    NAV_TAB_CITY -> {
                        RoomChatEventUtilsV2.trackClickGroupChatDetail_SameCityTab()
                        val sameCityFragment = chatRoomSameCityFragment
                        if (sameCityFragment != null) {
                            // Shows the create-or-card state only when the city page already has
                            // rooms; otherwise both bottom views are hidden.
                            if (sameCityFragment.dataCount > 0) {
                                changeCityBottomState()
                            } else {
                                binding.llCard.visibility = GONE
                                binding.tvCreateRoom.visibility = GONE
                            }
                        } else {
                            binding.llCard.setVisibility(GONE)
                            binding.tvCreateRoom.visibility = GONE
                        }

                        (tab.customView?.findViewById<View?>(R.id.watch_tip))?.letGone()
                        // Stored per user so updateCityTabName stops showing the city dot once
                        // this tab has been opened.
                        SKVExt.putBooleanWithUser(
                            "city_red_dot_has_show",
                            true
                        )
                        ChatRoomEventUtil.trackClickChatRoom_SameCityTab(userLocation, "1", mTabs[tab.position].tabName)
                    }
                    NAV_TAB_ALL -> {
                        changeCityBottomState()
                        RoomChatEventUtilsV2.trackClickGroupChatDetail_Click_All()
                    }
                    NAV_TAB_MUSIC -> {
                        binding.rlRootView.setBackgroundResource(R.drawable.c_vp_bg_chat_room_list)
                        binding.llCard.visibility = GONE
                        binding.tvCreateRoom.visibility = GONE
                        tab.customView?.findViewById<View>(R.id.watch_tip)?.visibility = GONE
                        updateTabTextStyle()
                        updateTabIconStyle(true)
                        ChatRoomEventUtil.trackMusicPage()
                        (mTabs[tab.position].fragment as? MusicPageFragment)?.onSelected()
                    }
                }
            }
        }

        // Assumes every tab got a custom view in initSlideViewPage.
        override fun onTabUnselected(tab: TabLayout.Tab) {
            val viewHolder = tab.customView!!
            val tvTab = viewHolder.findViewById<TextView>(R.id.tv_tab)
            tvTab.isSelected = false
            tvTab.text = chatRoomVPAdapter?.getPageTitle(tab.position) ?: ""
            if (!ChatRoomABTestUtil.roomRecommendTab) {
                tvTab.setTextColor(resources.getColor(R.color.color_s_02))
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }

    /**
     * Layout for non-recommend tabs: the pager sits below the title, the back icon is dark and the
     * status bar uses dark icons. The music tab gets a transparent title so its background shows
     * through.
     */
    private fun selectOtherTab() {
        val layoutParams = RelativeLayout.LayoutParams(-1, -1)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.addRule(RelativeLayout.BELOW, binding.rlTitle.id)
        binding.viewpageChatroomList.layoutParams = layoutParams
        showStatusBar(false)
        if (mTabs[selectTabIndex].navFirstTabName == NAV_TAB_MUSIC){
            binding.viewTitle.setBackgroundColor(Color.TRANSPARENT)
        }else{
            binding.viewTitle.setBackgroundResource(R.color.color_s_05)
        }
        binding.imgBack.setImageResource(R.drawable.icon_back)
        CommonUtil.setAndroidNativeLightStatusBar(this, true)
    }

    /**
     * Recolors every tab except a fixed position per selection: 1 for recommend, 0 for follow, 2
     * for all. These match the order initTabs uses when the recommend tab is present. Other names
     * leave colors untouched.
     */
    private fun selectOtherTabColor(selectTabName: String) {
        val tabCount = chatRoomVPAdapter?.count ?: 0
        when (selectTabName) {
            NAV_TAB_RECOMMEND -> {
                for (i in 0 until tabCount) {
                    if (i != 1) {
                        val tab = binding.tabsChatroomList.getTabAt(i)
                        tab?.let {
                            val tvTab = tab.customView?.findViewById<TextView?>(R.id.tv_tab)
                            tvTab?.setTextColor(tvTab.resources.getColor(R.color.white))
                        }

                    }
                }
            }
            NAV_TAB_FOLLOW -> {
                for (i in 0 until tabCount) {
                    if (i != 0) {
                        val tab = binding.tabsChatroomList.getTabAt(i)
                        tab?.let {
                            val tvTab = tab.customView?.findViewById<TextView?>(R.id.tv_tab)
                            tvTab?.setTextColor(tvTab.resources.getColor(R.color.color_s_02))
                        }

                    }
                }
            }
            NAV_TAB_ALL -> {
                for (i in 0 until tabCount) {
                    if (i != 2) {
                        val tab = binding.tabsChatroomList.getTabAt(i)
                        tab?.let {
                            val tvTab = tab.customView?.findViewById<TextView?>(R.id.tv_tab)
                            tvTab?.setTextColor(tvTab.resources.getColor(R.color.color_s_02))
                        }

                    }
                }
            }

        }
    }

    /**
     * Forces selectTabIndex to 1. The pager fills the whole parent with no BELOW rule, so room
     * content runs under a black title bar with a white back icon and light status-bar icons.
     */
    private fun selectRecTab() {
        selectTabIndex = 1
        binding.llCard.visibility = GONE
        val layoutParams = RelativeLayout.LayoutParams(-1, -1).apply {
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }
        binding.viewpageChatroomList.layoutParams = layoutParams
        showStatusBar(false)
        binding.viewTitle.setBackgroundResource(R.color.black)
        binding.imgBack.setImageResource(R.drawable.c_vp_icon_back_white)
        CommonUtil.setAndroidNativeLightStatusBar(this, false)
    }

    /**
     * Forwards pager enabling to the recommend fragment, which is created on first access if
     * needed.
     */
    fun updateRoomPagerEnable(enable: Boolean) {
        chatRoomRecommendFragment.updateViewPagerSlideState(enable)
    }

    /**
     * 下拉提示
     */
    private fun showMsgAlert(msg: String) {
        val height = binding.permissionAlertLayout.rlAlert.layoutParams.height
        if (height > 0) {
            return
        }
        binding.permissionAlertLayout.tvAlertContent.text = msg
        vaPull = ValueAnimator.ofInt(0, ScreenUtils.dpToPx(38f).toInt()).setDuration(300)
        vaPull?.addUpdateListener { animation ->
            val layoutParams = binding.permissionAlertLayout.rlAlert.layoutParams
            if (layoutParams != null) {
                layoutParams.height = animation.animatedValue as Int? ?: 0
            }
            binding.permissionAlertLayout.rlAlert.requestLayout()
        }
        vaPull?.start()
    }

    /**
     * 收起提示
     */
    internal fun hideMsgAlert() {
        if (binding.permissionAlertLayout.rlAlert.layoutParams.height == 0) {
            return
        }
        vaHide = ValueAnimator.ofInt(ScreenUtils.dpToPx(38f).toInt(), 0).setDuration(300)
        vaHide?.addUpdateListener { animation ->
            val layoutParams = binding.permissionAlertLayout.rlAlert.layoutParams
            if (layoutParams != null) {
                layoutParams.height = animation.animatedValue as Int
            }
            binding.permissionAlertLayout.rlAlert.requestLayout()
        }
        vaHide?.start()
    }

    /**
     * 是否需要展示挽留弹窗
     */
    internal fun checkVoicePartyRetainDialog() =
        ChatRoomABTestUtil.showVoicePartyRetainDialog() &&
            !ZoomOutManager.isRealShowing()

    /**
     * The answer arrives through the retainDialogInfo observer, which either shows the dialog or
     * finishes the activity.
     */
    internal fun checkNeedShowRetainDialog() {
        getMRoomListViewModel().checkNeedShowRetainDialog()
    }

    /**
     * 创建右上角更多的popupWindow
     */
    internal fun createPopupMoreMenu() {
        val menuItems: MutableList<PopupMenu.MenuItem> = ArrayList()
        val interestGroupTagItem = PopupMenu.MenuItem(getString(R.string.c_vp_interest_tag), R.drawable.c_vp_chatroom_interest_tag, 0)
        interestGroupTagItem.showRedPoint = SPUtils.getBoolean("show_interest_group_tag", true)
        menuItems.add(interestGroupTagItem)

        val noticeItem = PopupMenu.MenuItem(getString(R.string.c_vp_party_notice), R.drawable.c_vp_party_notice, 1)
        menuItems.add(noticeItem)

        val recSettingItem =
            PopupMenu.MenuItem(getString(R.string.c_vp_recommend_setting), R.drawable.c_vp_icon_rec_setting, 2)
        recSettingItem.showRedPoint = SPUtils.getBoolean("show_rec_setting", true)
        menuItems.add(recSettingItem)
        mPopupMenu = PopupMenu(this, menuItems, false, object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(view: View, item: PopupMenu.MenuItem, position: Int) {
                when (item.id) {
                    0 -> {
                        // 点击后角标消失
                        trackClickGroupChatList_More_Function_InterestTag()
                        SPUtils.put("show_interest_group_tag", false)
                        openGroupInterestTagDialog()
                    }
                    1 -> {
                        // 埋点
                        trackClickGroupChatList_More_Function_NoticeBoard()
                        RingRouter.instance().build("/H5/H5Activity")
                            .withString("url", H5Helper.buildUrl(Const.H5URL.ROOM_NOTICE, null))
                            .withBoolean("isShare", false)
                            .navigate()
                    }
                    2 -> {
                        // 推荐设置点击, 角标消失
                        SPUtils.put("show_rec_setting", false)
                        RecommendSettingActivity.start(
                            this@ChatRoomListActivity,
                            Intent(this@ChatRoomListActivity, RecommendSettingActivity::class.java)
                        )
                    }
                    else -> {

                    }
                }
                checkAndDismissPoint()
            }

            override fun onMenuItemClick(view: View, checkList: List<String>) {}
        })
        mPopupMenu?.setAnimationStyle(R.style.popupWindowBottomAnim)
        mPopupMenu?.setIsRightTop(true)
        mPopupMenu?.show(binding.ivMore, Gravity.TOP, -MateScreenUtil.dp2px(37f), -MateScreenUtil.dp2px(8f), false, false)
        mPopupMenu?.setOnDismissListener {
            if (!isFinishing && window != null) {
                window.attributes = window.attributes.apply {
                    alpha = 1.0f
                }
            }

        }
        if (!isFinishing && window != null) {
            window.attributes = window.attributes.apply {
                alpha = 0.9F
            }
        }

    }

    /**
     * 房间聊天室列表 more button click
     */
    internal fun trackClickGroupChatList_More_Function() {
        RingAnalyticsV2.getInstance()
            .onEvent(
                "clk",
                "GroupChatList_More_Function",
                "GroupChat_RoomList",
                null,
                null)
    }

    /**
     * 房间聊天室列表 more button - 互动领域 TAG
     */
    private fun trackClickGroupChatList_More_Function_InterestTag() {
        RingAnalyticsV2.getInstance()
            .onEvent(
                "clk",
                "GroupChatList_More_Function_InterestTag",
                "GroupChat_RoomList",
                null,
                null)
    }

    /**
     * 房间聊天室列表 more button - 公告板
     */
    private fun trackClickGroupChatList_More_Function_NoticeBoard() {
        RingAnalyticsV2.getInstance()
                .onEvent(
                        "clk",
                        "GroupChatList_More_Function_NoticeBoard",
                        "GroupChat_RoomList",
                        null,
                        null)
    }

    /**
     * 打开兴趣标签 DIALOG
     */
    internal fun openGroupInterestTagDialog() {
        val dialog = GroupInterestTagDialog.newInstance() {
            val fragment = (mTabs[binding.viewpageChatroomList.currentItem].fragment as? PagesFragment)
            fragment?.let {
                fragment.refreshRoomList()
            }
        }
        dialog.show(supportFragmentManager, "GroupInterestTagDialog")
        bindGroupInterestTagStatus()
    }

    /**
     * Refuses to start while a chat-only call or a running chat-room audio holder exists. Match
     * and tab types: code 7 gives matchType 1, tabType 1. The city tab or code 21 gives matchType
     * 4, tabType 1, plus province and city from the last location. Otherwise matchType is 2 and
     * tabType comes from RoomListTab.tabMap, defaulting to 1; for example, code 5 with no map
     * entry gives tabType 1.
     */
    internal fun doRandomMatchParty() {
        if (VoiceRtcEngine.getInstance().checkInChatOnly()) return
        val audioService = AudioServiceManager.findRunningAudioHolder()
        if (audioService != null && audioService.isRunning() && audioService.holderType === HolderType.ChatRoom) {
            val roomText = getString(R.string.you_have_already_in_room)
            toast(roomText)
            return
        }
        // 根据当前分类与所在 tab 决定匹配类型和 tab 类型
        var tabType = 1
        var matchType = 2
        if (mCurrentClassifyCode == 7) {
            matchType = 1
        } else if (mTabs[binding.viewpageChatroomList.currentItem].navFirstTabName == NAV_TAB_CITY
            || mCurrentClassifyCode == 21
        ) {
            matchType = 4
            tabType = 1
        } else {
            tabType = RoomListTab.tabMap[mCurrentClassifyCode] ?: 1
        }

        val robotRoomActivity = RingRouter.instance()
                .build("/planet/RobotRoomActivity")
                .withInt("room_classify_code", mCurrentClassifyCode)
                .withInt("hot_topic_id", mCurrentTopicId)
                .withInt("matchType", matchType)
                .withInt("tabType", tabType)
        val locationService = RingRouter.instance().service(ILocationService::class.java)
        val locationData = locationService?.getLastLocation()
        val province = locationData?.province
        val city = locationData?.city
        if (matchType == 4) {
            robotRoomActivity.withString("room_province", province)
                .withString("room_city", city)
        }
        robotRoomActivity.navigate(this@ChatRoomListActivity)
        mCurrentTopicId = 0
    }

    /**
     * 刷新同城 tab 的名称
     */
    private fun updateCityTabName(tabName: String? = NAV_TAB_CITY) {
        mTabs.firstOrNull { it.navFirstTabName == NAV_TAB_CITY }?.let {
            it.apply {
                this.tabName = if (tabName.isNullOrEmpty()) NAV_TAB_CITY else tabName
            }
            val index = mTabs.indexOf(it)
            val tab = binding.tabsChatroomList.getTabAt(index)
            if (tab != null) {
                val tvTab = tab.customView?.findViewById<TextView>(R.id.tv_tab)
                val watchTipView = tab.customView?.findViewById<View>(R.id.watch_tip)
                tvTab?.text = it.tabName
                if (!SKVExt.getBooleanWithUser("city_red_dot_has_show")) {
                    watchTipView?.letVisible()
                }
            }
            chatRoomSameCityFragment?.updateTabName(it.tabName)
        }

    }

    /**
     * 切换tab 改变更多icon的颜色
     */
    private fun updateTabIconStyle(isMusicTab: Boolean) {
        if (isMusicTab) {
            binding.imgBack.setImageResource(R.drawable.c_vp_chat_room_list_white_icon_back)
            binding.ivMore.setImageResource(R.drawable.c_vp_chat_room_list_white_icon_more)
        } else {
            binding.imgBack.setImageResource(R.drawable.icon_back)
            binding.ivMore.setImageResource(R.drawable.c_vp_icon_chatroom_more)
        }
    }

    /**
     * New users see the create-room button, everyone else the card, never both.
     */
    private fun changeCityBottomState() {
        //根据是否新用户切换底部状态
        if (ChatRoomABTestUtil.isNewUser(DataCenter.getUserId())) {
            binding.llCard.setVisibility(GONE)
            binding.tvCreateRoom.visibility = VISIBLE
        } else {
            binding.llCard.setVisibility(VISIBLE)
            binding.tvCreateRoom.visibility = GONE
        }
    }

    /**
     * 绑定互动领域该Tag状态
     */
    private fun bindGroupInterestTagStatus() {
        if (!ChatRoomABTestUtil.hidePartyNoticeBanner()) {
            binding.interestTagLayout.rlInterestTagEnter.visibility = VISIBLE
            val isShow = SPUtils.getBoolean("show_interest_group_tag", true)

            if (isShow) {
                binding.interestTagLayout.ivNewTag.visibility = VISIBLE
            } else {
                binding.interestTagLayout.ivNewTag.visibility = GONE
            }
            binding.redPoint.visibility = GONE
            binding.ivMore.visibility = GONE
        } else {
            binding.ivMore.visibility = VISIBLE
            checkAndShowPoint()
        }
    }

    /**
     * Shows the dot if either flag is still true. It never hides the dot; checkAndDismissPoint
     * does that.
     */
    private fun checkAndShowPoint(){
        val interestGroupTagShowRedPoint = SPUtils.getBoolean("show_interest_group_tag", true)
        val chatroomSettingShowRedPoint = SPUtils.getBoolean("show_rec_setting", true)
        if (interestGroupTagShowRedPoint || chatroomSettingShowRedPoint){
            binding.redPoint.letVisible()
        }
    }

    /**
     * Hides the dot only once both menu items have been opened.
     */
    private fun checkAndDismissPoint(){
        val interestGroupTagShowRedPoint = SPUtils.getBoolean("show_interest_group_tag", true)
        val chatroomSettingShowRedPoint = SPUtils.getBoolean("show_rec_setting", true)
        if (!interestGroupTagShowRedPoint && !chatroomSettingShowRedPoint) {
            binding.redPoint.letGone()
        }
    }

    /**
     * Lets other screens trigger the same random match as the button.
     */
    @Subscribe
    fun handleRandomMatchEvent(randomMatchPartyEvent: RandomMatchPartyEvent?) {
        doRandomMatchParty()
    }

    /**
     * Hides the keyboard; the false argument closes rather than opens it.
     */
    @Subscribe
    fun closeKeyBoard(keyBoardEvent: CloseKeyBoardEvent?) {
        KeyboardHelper.showKeyboard(this, window.decorView, false)
    }

    /**
     * Only an event with close set finishes the list.
     */
    @Subscribe
    fun handleCloseRoomListEvent(closeList: CloseRoomListEvent?) {
        if (closeList != null && closeList.close) {
            finish()
        }
    }

    /**
     * Posting true to zoomOutListener restores the title and pager scrolling as a zoom-out would.
     */
    @Subscribe
    fun handleShowRoomWindowEvent(showRoomListEvent: ShowRoomWindowEvent?) {
        if (CommonUtil.isRecommendRealInRoomNoLevitate()) {
            ViewModelProvider(this@ChatRoomListActivity)[ChatRoomListViewModel::class.java].zoomOutListener.setValue(true)
        }
    }

    @Subscribe
    fun handleCreateEvent(createRoomEvent: CreateHotTopicRoomEvent) {
        // The topic id is stored first so a later random match can send it.
        mCurrentTopicId = createRoomEvent.topicId
        CreateChatRoomRouter().doCheckWork("", "")
    }

    @Subscribe
    fun handleChooseClassify(event: ChooseRoomClassifyEvent) {
        // Also re-sends tab-exposure tracking with the new code.
        mCurrentClassifyCode = event.classifyId
        ChatRoomEventUtil.trackExpListTab(mCurrentClassifyCode)
    }

    /**
     * Returns the last index whose nav name matches, or 0 when none does, so a missing tab
     * silently maps to the first page.
     */
    private fun getIndexWithNav(tabName: String): Int {
        var index = 0
        mTabs.forEachIndexed { i, tab ->
            if (tab.navFirstTabName == tabName) {
                index = i
            }
        }
        return index
    }

    /**
     * Both entry points act only when canJoinRoom holds, so calls from other tabs are ignored.
     */
    fun refreshOrJoinRoom() {
        if (canJoinRoom()) {
            chatRoomRecommendFragment.refreshOrJoinRoom()
        }
    }

    fun refreshRoom() {
        if (canJoinRoom()) {
            chatRoomRecommendFragment.refreshRoom()
        }
    }

    /**
     * Uses the name lookup on selectTabIndex, while canJoinRoom checks the pager's fixed item 1.
     * Both agree only when recommend is at position 1.
     */
    fun isRecommendTab(): Boolean {
        return ChatRoomABTestUtil.roomRecommendTab && selectTabIndex == getIndexWithNav(NAV_TAB_RECOMMEND)
    }

    fun canJoinRoom(): Boolean {
        return ChatRoomABTestUtil.roomRecommendTab && binding.viewpageChatroomList.currentItem == 1
    }

    fun showPartyClose() {
        chatRoomRecommendFragment.showPartyClose()
    }

    fun hideRecommendRoomLoading() {
        chatRoomRecommendFragment.updateRecommendContainerState(false)
    }

    /**
     * Runs the create click requested by CREATE_ROOM once, shows any pending verification tip,
     * starts page tracking and shows the music floating window.
     */
    override fun onResume() {
        super.onResume()
        if (isGotoCreateRoom) {
            verifyState="-1"
            vh.getView<View>(R.id.tv_create).performClick()
            isGotoCreateRoom = false
        }
        if ("-1" != verifyState) {
            if ("1" == verifyState) {
                val input = getString(R.string.c_vp_identify_is_checking_tip1)
                showMsgAlert(input)
            } else {
                val input = getString(R.string.c_vp_identify_is_checking_tip2)
                showMsgAlert(input)
            }
            verifyState = "-1"
        }
        RingAnalyticsV2.getInstance().onPageStart(mPageParams)
        ChatRoomEventUtil.trackExpListTab(mCurrentClassifyCode)
        LevitateWindow.instance().showMusicWindow()

    }

    /**
     * Dismisses the floating window when no house room id is present. Switches to the tab named by
     * the new intent without rebuilding tabs, and passes the new channel to the music page.
     */
    protected override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (TextUtils.isEmpty(ringHouseDriver?.getRoomId())) {
            ZoomOutManager.dismissLevitate()
        }
        //切换tab
        firstTabName = intent.getStringExtra("firstTabName")
        if (!TextUtils.isEmpty(firstTabName)) {
            mTabs.forEachIndexed { index, tab ->
                if (tab.navFirstTabName == firstTabName) {
                    selectTabIndex = index
                    binding.viewpageChatroomList.currentItem = selectTabIndex
                }
            }
        }
        var channel = intent.getStringExtra("channel")
        musicPageFragment?.setFromChannel(channel)
    }

    override fun onBackPressed() {
        if (checkVoicePartyRetainDialog()) {
            checkNeedShowRetainDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Back while really in a recommended room zooms out and returns false without calling
     * super.onKeyDown. Volume-up on the recommend tab notifies the ViewModel and still reaches
     * super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (needShowLevitateAndNotFinish()) {
                    getMRoomListViewModel().zoomOutListener.setValue(true)
                    return false
                }
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                vpLogI("ringHouse", "音量➕")
                if (mTabs[selectTabIndex].navFirstTabName == NAV_TAB_RECOMMEND) {
                    getMRoomListViewModel().volumeUpListener.setValue(true)
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Turns off swipe for this activity through the base class.
     */
    protected override fun hasSwipe(): Boolean {
        return false
    }

    /**
     * Cancels both animators and drops their listeners, dismisses the menu and detaches the
     * adapter. It also clears the RoomListTab.tabMap that doRandomMatchParty reads tab types from.
     */
    override fun onDestroy() {
        super.onDestroy()
        vaPull?.cancel()
        vaPull?.removeAllListeners()
        vaPull = null
        vaHide?.cancel()
        vaHide?.removeAllListeners()
        vaHide = null
        mPopupMenu?.dismiss()
        chatRoomVPAdapter = null
        RoomListTab.tabMap.clear()
        mPageParams = null
        binding.viewpageChatroomList.adapter = null
        MedalHelper.release()
    }

    private fun needShowLevitateAndNotFinish(): Boolean {
        return CommonUtil.isRecommendRealInRoom()
    }

    /**
     * navFirstTabName is the fixed key matched against the NAV_TAB constants. tabName is the
     * display name, which updateCityTabName can change.
     */
    data class Tab(
        var navFirstTabName: String,
        var tabName: String,
        var fragment: Fragment
    )
}
