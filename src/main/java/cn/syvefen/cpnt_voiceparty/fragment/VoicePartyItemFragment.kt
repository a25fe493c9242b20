/*
 * Shows one voice-party room list category as a paged list with optional header widgets (a power
 * band, a play-type filter area, a promotional banner) chosen by the classify code and the display
 * source. Every load runs through requestChatRoomList, which takes a load type (1 first load, 2
 * pull refresh, 3 tab or filter change, 4 load more), builds request parameters and calls the view
 * model. The chatRoomLiveData observer then applies the result to the adapter according to that
 * same load type. Selected tab and play-type state is shared through static holders
 * (RoomListTab.tabMap, ChatRoomCellImpl, PagesFragment), and RoomAutoUtils collects exposure
 * tracking for visible rooms.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_entity.OperationModel
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.adapter.MultiChatRoomAdapter
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.RoomListTab
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.fragment.BaseVoicePartyFragment
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RingRoomPowerBandModel
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomViewModel
import cn.syvefen.cpnt_voiceparty.service.ChatRoomCellImpl
import cn.syvefen.cpnt_voiceparty.util.RoomAutoUtils
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.cpnt_voiceparty.widget.HotBannerView
import cn.syvefen.cpnt_voiceparty.widget.PlayAreaView
import cn.syvefen.cpnt_voiceparty.widget.PlayAreaView.OnPlayClickListener
import cn.syvefen.cpnt_voiceparty.widget.PowerBandView
import cn.syvefen.cpnt_voiceparty.widget.PowerBandView.OnTabClickListener
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.basic.utils.DateUtils
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.ListUtils

class VoicePartyItemFragment : BaseVoicePartyFragment<ChatRoomViewModel>() {

    companion object {
        const val KEY_CHAT_ROOM_LIST_REQUEST_TIME = "chat_room_list_request_time"

        /**
         * Builds the fragment's argument bundle; placeTopRoomId is stored only when non-empty and
         * topRoomSource only when non-null, so requestChatRoomList later sees them as absent or 0.
         */
        fun newInstance(classifyCode: Int, chatRoomSource: Int, placeTopRoomId: String? = null, topRoomSource: Int? = null): VoicePartyItemFragment {
            return VoicePartyItemFragment().apply {
                arguments = Bundle().apply {
                    putInt("room_classify_code", classifyCode)
                    putInt("display_model", chatRoomSource)
                    if (!TextUtils.isEmpty(placeTopRoomId)) {
                        putString("placeTopRoomId", placeTopRoomId)
                    }
                    topRoomSource?.let {
                        putInt("topRoomSource", it)
                    }
                }
            }
        }
    }

    /**
     * Reused holder that the power band observer refills on every emission before binding it to
     * powerBandView.
     */
    private val ringRoomPowerBandModel by lazy { RingRoomPowerBandModel() }

    private val powerBandView by lazy {
        PowerBandView(requireContext())
    }

    private val playAreaView by lazy {
        PlayAreaView(requireContext())
    }

    private val hotBannerView by lazy {
        HotBannerView(requireContext())
    }

    private val commonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyMarginTop = dpToPx(50)
            emptyDesc = getString(R.string.c_vp_chat_room_empty_tip)
            emptyImage = R.drawable.img_empty_chat
        }
    }

    private var mChatRoomListViewModel: ChatRoomListViewModel? = null

    /**
     * One-shot flag set by refreshChatRoomList and consumed by the next successful type-3 load,
     * which scrolls to the top and clears it.
     */
    private var need2Top = false

    /**
     * Classify code returned by the last successful response, sent back as currClassifyCode on the
     * next non-play-area request.
     */
    private var mUploadClassify = 0

    /**
     * Tab sent as tabType; banners are only inserted while this is still the recommend tab.
     */
    private var mCurrentTab = RoomListTab.recommendTab

    /**
     *  点击标签
     */
    private var onTabClickListener: OnTabClickListener? = object : OnTabClickListener {
        // Ignored unless resumed; the tab is also recorded in RoomListTab.tabMap under this
        // classify code so trackChatRoom can report it, then the list reloads as a tab change.
        override fun onTabClick(code: Int) {
            if (isResumed) {
                mCurrentTab = code
                RoomListTab.tabMap[mClassifyCode] = code
                requestChatRoomList(3)
            }


        }
    }

    /**
     *  点击播单标签
     */
    private var onPlayClickListener: OnPlayClickListener? = object : OnPlayClickListener {
        // Clearing the shared play-area tab code is required: requestChatRoomList prefers that
        // code over mFeatureTagTypes, so without it the newly picked tags would not be sent.
        override fun onPlayClick(rank: IntArray?) {
            if (isResumed) {
                mFeatureTagTypes = rank
                clearSelectTabInfo()
                requestChatRoomList(3)
            }
        }
    }

    private var mFeatureTagTypes: IntArray? = null

    /**
     * Common paging parameters; sourceType is 0 for source 1 and 1 otherwise, a null cursor
     * becomes an empty string, and page size is fixed at 30.
     */
    private fun buildParams(cursor: String?, pageIndex: Int): MutableMap<String, Any> {
        val isPlanetPage = mChatRoomSource == 1
        return mutableMapOf<String, Any>().apply {
            put("sourceType", if (isPlanetPage) 0 else 1)
            put("pageCursor", cursor ?: "")
            put("pageIndex", pageIndex)
            put("pageSize", 30)
        }
    }

    /**
     *  清除 tag 缓存
     */
    private fun clearSelectTabInfo() {
        ChatRoomCellImpl.selectPlayAreaTabCode = 0
    }

    private var mPlanetVisible = false
    private var isPowerBandSuccess = false

    /**
     * 获取活动 Banner 数据
     *
     * @param chatRoom
     * @return
     */
    private fun getBannerInfo(chatRoom: ChatRoom?): Pair<Int, List<OperationModel>>? {
        // Banners stay hidden for the rest of the day once a close time recorded today is stored.
        if (DateUtils.isSameDay(ChatMKVUtil.getLong("chat_room_list_banner_close", 0L))) return null
        if (chatRoom == null) return null
        // Banners appear only for classify code 0 on the recommend tab, and only after the adapter
        // already holds rooms, because the insert position is computed from the adapter size.
        if (mClassifyCode != 0 || mCurrentTab != RoomListTab.recommendTab || chatRoom.positionContentRespList.isNullOrEmpty() || mChatRoomAdapter.data.size <= 0) return null

        val modelList = mutableListOf<OperationModel>()
        var bannerPosition = 0
        // Collects every operation model whose position code has the feed-banner prefix, and the
        // first one alone decides the insert position; a null return inside this inline lambda
        // exits getBannerInfo entirely, so any matching model without params cancels all banners.
        chatRoom.positionContentRespList.forEachIndexed { index, operationModel ->
            if (operationModel.positionDetailCode?.startsWith("GROUP_CHAT_ALL_FEED_BANNER_") == true) {
                if (operationModel.bizObtainParams.isNullOrEmpty()) return null
                if (modelList.isEmpty()) {
                    if (operationModel.bizObtainParams!![0].paramCode != 6) return null
                    val paramValue = operationModel.bizObtainParams!![0].paramValue?.toInt() ?: -1
                    // maxPosition is the number of two-item rows, rounding up: 6 rooms give 3, 7
                    // rooms give 4.
                    val maxPosition = if (mChatRoomAdapter.data.size % 2 == 0) {
                        mChatRoomAdapter.data.size / 2
                    } else {
                        mChatRoomAdapter.data.size / 2 + 1
                    }

                    // paramValue is a one-based row; values below 1 or more than one row past
                    // maxPosition are rejected.
                    if (paramValue < 1 || paramValue - 1 > maxPosition) return null
                    // Maps the row to an item index: with 7 rooms, paramValue 1 gives 0 and 3
                    // gives 4, while 5 equals maxPosition plus one and is rejected because the
                    // size is odd; with 6 rooms, paramValue 4 gives 6, the end of the list.
                    bannerPosition = when {
                        paramValue == 1 -> {
                            0
                        }

                        paramValue - 1 == maxPosition -> {
                            if (mChatRoomAdapter.data.size % 2 != 0) return null
                            mChatRoomAdapter.data.size
                        }

                        else -> {
                            (paramValue - 1) * 2
                        }
                    }
                }
                modelList.add(operationModel)
            }
        }
        return if (modelList.isNotEmpty()) Pair(bannerPosition, modelList) else null
    }

    /**
     * Undoes what initViews attached: header and footer views, the listeners, and the LiveData
     * references on the view model, after flushing pending exposure events.
     */
    override fun onDetach() {
        super.onDetach()
        clearSelectTabInfo()
        mChatRoomAdapter.removeAllHeaderView()
        mChatRoomAdapter.removeAllFooterView()
        // The destroyed widgets follow the same source and classify split as initViews, except
        // that code 11 also destroys powerBandView because the power band observer may have
        // attached it.
        when (mChatRoomSource) {
            1 -> {
                if (mClassifyCode == 12) {
                    playAreaView.destroy()
                }
            }

            else -> {
                when (mClassifyCode) {
                    11 -> {
                        powerBandView.destroy()
                    }

                    12 -> {
                        playAreaView.destroy()
                        powerBandView.destroy()
                    }

                    else -> {
                        powerBandView.destroy()
                    }
                }
            }
        }

        mFeatureTagTypes = null
        mViewModel?.apply {
            requestCountLiveData = null
            chatRoomLiveData = null
            powerBandInfoLiveData = null
            classifyPlayLiveData = null
            mViewModel = null
        }
        // Pending exposures are reported before release, since the utility is dropped right after.
        roomExposureUtil?.trackAllView()
        roomExposureUtil?.release()
        roomExposureUtil = null
        onTabClickListener = null
        onPlayClickListener = null
    }

    /**
     * 首次可见时重置停留时间
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        refreshShowTime()
    }

    override fun onResume() {
        super.onResume()
        // For the play-area category, rebinds the play types from the shared cache matching the
        // source whenever the view has none yet.
        if (12 == mClassifyCode) {
            if (playAreaView.classifyPlayTypeList.isNullOrEmpty()) {
                if (mChatRoomSource == 1) {
                    ChatRoomCellImpl.classifyPlayTypeList?.takeIf { it.isNotEmpty() }?.let { playAreaView.bindData(it) }
                } else {
                    PagesFragment.classifyPlayTypeList?.takeIf { it.isNotEmpty() }?.let { playAreaView.bindData(it) }
                }
            }
        }
        if (isFirstLoad) {
            if (mChatRoomSource == 3) {
                if (Exp.getValue("2105", Char::class, ExpUtils.default_(Char::class), false) == 'a') {
                    mClassifyCode
                }
            }
            // Must run before isFirstLoad is cleared, since requestChatRoomList sends firstLoad
            // and handles place-top rooms only while that flag is true.
            requestChatRoomList(1)
            isFirstLoad = false
        } else {
            // On later resumes the list is not reloaded; only the exposure clock restarts.
            refreshShowTime()
        }
    }

    /**
     * 在用户不可见的情况下轮询所有已曝光未消失的房间曝光埋点
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        // Reports exposure for rooms still on screen, since they stop being visible when the page
        // is hidden.
        roomExposureUtil?.trackAllView()
    }

    /**
     * 刷新房间列表，need2Top 为 true 时回到顶部
     */
    fun refreshChatRoomList(need2Top: Boolean) {
        this.need2Top = need2Top
        requestChatRoomList(3)
    }

    /**
     * 刷新
     */
    override fun refreshData() {
        // Flushes exposure, fetches play types only when neither the view nor the shared cache
        // holds them, then reloads as a pull refresh.
        super.refreshData()
        roomExposureUtil?.trackAllView()
        if (mClassifyCode == 12) {
            if (playAreaView.classifyPlayTypeList.isNullOrEmpty()) {
                if (PagesFragment.classifyPlayTypeList.isNullOrEmpty()) {
                    mViewModel?.loadClassifyPlayType()
                }
            }
        }
        if (mChatRoomSource == 3) {
            if (Exp.getValue("2105", Char::class, ExpUtils.default_(Char::class), false) == 'a') {
                mClassifyCode
            }
        }
        requestChatRoomList(2)
    }

    private var roomExposureUtil: RoomAutoUtils? = null

    /** Restarts the exposure clock of the listed rooms (as MusicPageFragment does). */
    private fun refreshShowTime() {
        roomExposureUtil?.refreshShowTime()
    }

    override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_voice_party_item


    override fun initView() {
        super.initView()
        // The list view model is scoped to the activity, so its needPlaceTop flag is shared by
        // every category fragment in that activity.
        if (mChatRoomListViewModel == null) {
            activity?.let {
                mChatRoomListViewModel = ViewModelProvider(it).get(ChatRoomListViewModel::class.java)
            }
        }
        initViews()
        // Exposure tracking exists only when a RecyclerView is present; every use of
        // roomExposureUtil is null-safe for that reason.
        mRecyclerView?.let {
            roomExposureUtil = RoomAutoUtils(it).apply {
                updateTabType(1)
                updateClassifyCode(mClassifyCode)
                fromPlanet = mChatRoomSource == 1
            }
        }
    }

    private fun initViews() {
        // Source 1 shows only the play area for code 12; other sources show the power band and
        // play area for 12, nothing up front for 11, and the power band with its switch for all
        // other codes.
        when (mChatRoomSource) {
            1 -> {
                if (mClassifyCode == 12) {
                    mChatRoomAdapter.setHeaderView(playAreaView)
                    playAreaView.updateFeatureTopMargin(true)
                    playAreaView.mOnPlayClickListener = onPlayClickListener
                }
            }

            else -> {
                when (mClassifyCode) {
                    12 -> {
                        powerBandView.setSwitchVisibility(false)
                        mChatRoomAdapter.setHeaderView(powerBandView)
                        // The play area goes to header index 1 so it sits below the power band.
                        mChatRoomAdapter.setHeaderView(playAreaView, 1)
                        playAreaView.updateFeatureTopMargin(false)
                        powerBandView.mOnTabClickListener = onTabClickListener
                        playAreaView.mOnPlayClickListener = onPlayClickListener
                    }

                    11 -> {
                        powerBandView.setSwitchVisibility(false)
                    }

                    else -> {
                        powerBandView.setSwitchVisibility(true)
                        mChatRoomAdapter.setHeaderView(powerBandView)
                        powerBandView.mOnTabClickListener = onTabClickListener
                    }
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Power band data is observed only for source 3; isPowerBandSuccess records whether the
        // last emission carried data.
        if (mChatRoomSource == 3) {
            mViewModel?.powerBandInfoLiveData?.observe(viewLifecycleOwner) {
                isPowerBandSuccess = it != null
                if (it != null) {
                    mChatRoomAdapter.apply {
                        ringRoomPowerBandModel.bandName = CornerStone.getContext().resources.getString(R.string.c_vp_ring_power_band)
                        ringRoomPowerBandModel.partyNotice = it.partyNotice
                        ringRoomPowerBandModel.bandList = it.ringGiftItemModelSet
                        ringRoomPowerBandModel.ringStarRankModel = it.model
                        powerBandView.bindData(ringRoomPowerBandModel)
                        // Code 11 attaches the band lazily, here rather than in initViews, when no
                        // header exists yet or the first header is a HotBannerView, then scrolls
                        // up so it is seen.
                        if (mClassifyCode == 11) {
                            if (headerLayoutCount <= 0) {
                                setHeaderView(powerBandView)
                            } else if (headerLayout?.getChildAt(0) is HotBannerView) {
                                setHeaderView(powerBandView)
                            }
                            scroll2Top()
                            //点击标签
                            powerBandView.mOnTabClickListener = onTabClickListener
                        }
                    }
                }
            }
        }

        if (mClassifyCode == 12) {
            // Empty or null play-type results are logged and ignored; a valid list is cached in
            // PagesFragment for other instances and for the onResume rebinding.
            mViewModel?.classifyPlayLiveData?.observe(viewLifecycleOwner) {
                if (it == null || it.isEmpty()) {
                    SLogApi.e("VoicePartyItemFragment load play type list", "api 接口返回结果为空")
                    return@observe
                }
                PagesFragment.classifyPlayTypeList = it
                playAreaView.bindData(it)
            }
        }

        // 请求结束后停止下拉刷新
        mViewModel?.requestCountLiveData?.observe(viewLifecycleOwner) {
            // Stops the refresh spinner only for pull-to-refresh loads outside source 1.
            if (mLoadType == 2
                && mChatRoomSource != 1
            ) {
                if (mRefreshLayout?.isRefreshing == true) {
                    mRefreshLayout?.isRefreshing = false
                }
            }
        }
        //房间列表
        mViewModel?.chatRoomLiveData?.observe(viewLifecycleOwner) {
            // A null result means the request failed: loads 1 to 3 clear the list and show the
            // empty view, while load-more steps the page index back so the next attempt requests
            // the same page.
            if (it == null) {
                if (mLoadType in 1..3) {
                    if (mLoadType == 1) {
                        hideLoading()
                    }
                    mChatRoomAdapter.setList(null)
                    mChatRoomAdapter.setEmptyView(commonEmptyView)
                } else if (mLoadType == 4) {
                    mPageIndex--
                    mChatRoomAdapter.loadMoreModule.loadMoreFail()
                }
            } else {
                // An empty adapter means this is the first data; exposure collection is delayed
                // 800 ms so the rows are laid out first.
                if (mChatRoomAdapter.data.isEmpty()) {
                    //界面初始化时需要请求曝光，但要先给列表赋值
                    mRecyclerView?.postDelayed({ roomExposureUtil?.collectDataByFirstVisible() }, 800)
                }
                // Cursor and classify code are saved for the next request before the rooms are
                // checked.
                mPageCursor = it.pageCursor
                mUploadClassify = it.currClassifyCode
                if (ListUtils.isEmpty(it.roomList)) {
                    // An empty page during load-more ends paging; during loads 1 to 3 it shows the
                    // empty view.
                    if (mLoadType == 4) {
                        mChatRoomAdapter.loadMoreModule.loadMoreEnd(false)
                    } else if (mLoadType in 1..3) {
                        if (mLoadType == 1) {
                            hideLoading()
                        }
                        mChatRoomAdapter.setList(null)
                        mChatRoomAdapter.setEmptyView(commonEmptyView)
                    }
                } else {
                    if (mLoadType in 1..3) {
                        if (mLoadType == 1) {
                            hideLoading()
                        }
                        mChatRoomAdapter.isUseEmpty = false
                        // The banner must be added after setList, because getBannerInfo reads the
                        // new adapter size to place it.
                        mChatRoomAdapter.setList(it.roomList)

                        //添加 Banner
                        getBannerInfo(it)?.let { pair ->
                            (mChatRoomAdapter as? MultiChatRoomAdapter)?.bannerPosition = pair.first
                            addData(pair.first, pair.second)
                        }

                        if (mLoadType == 3) {
                            if (need2Top) {
                                need2Top = false
                                scroll2Top()
                            }
                            // A tab or filter switch replaces the visible rooms, so current
                            // exposures are reported.
                            roomExposureUtil?.trackAllView()
                        }
                    } else {
                        addAllData(it.roomList)
                        mChatRoomAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
            // Runs after every emission, success or failure, restarting the exposure clock.
            refreshShowTime()
        }
    }

    /**
     * 加载更多房间列表
     */
    override fun loadMoreData() {
        super.loadMoreData()
        requestChatRoomList(4)
    }

    /**
     * loadType is stored in mLoadType so the result observer knows how to apply the response.
     */
    private fun requestChatRoomList(loadType: Int) {

        // 请求类型 第一次加载，刷新数据，加载更多数据
        mLoadType = loadType
        when (mLoadType) {
            // 首次加载
            1 -> {
                resetParams()
                showLoading()
            }

            // 下拉刷新
            2 -> {
                resetParams()
            }

            // 切换标签
            3 -> {
                resetParams()
            }

            // 加载更多
            4 -> {
                // Load-more only advances the page index; the observer undoes this when the
                // request fails.
                mPageIndex++
            }
        }
        // Records the time of the latest request under KEY_CHAT_ROOM_LIST_REQUEST_TIME.
        SKV.single().putLong(KEY_CHAT_ROOM_LIST_REQUEST_TIME, System.currentTimeMillis())
        if (mClassifyCode == 12) {
            // On first load the filter starts from the play types already marked selected in the
            // shared PagesFragment cache.
            if (loadType == 1) {
                PagesFragment.classifyPlayTypeList?.let {
                    mFeatureTagTypes = it.filter { model ->
                        model.isSelected
                    }.map { model ->
                        model.playType
                    }.toIntArray()
                }
            }

            val map = buildParams(mPageCursor, mPageIndex).apply {
                put("classifyCode", mClassifyCode)
            }
            // A play-area tab selected elsewhere takes precedence over the feature tags and is
            // also shown as selected in playAreaView.
            if (ChatRoomCellImpl.selectPlayAreaTabCode > 0) {
                map["searchTypeList"] = intArrayOf(ChatRoomCellImpl.selectPlayAreaTabCode)
                playAreaView.setSelectTab(ChatRoomCellImpl.selectPlayAreaTabCode)
            } else if (mFeatureTagTypes?.isNotEmpty() == true) {
                map["searchTypeList"] = mFeatureTagTypes!!
            }

            mViewModel?.getClassifyPlayList(map)
        } else {
            val map = buildParams(mPageCursor, mPageIndex).apply {
                put("roomClassifyCode", mClassifyCode)
                put("currClassifyCode", mUploadClassify) // 返回给后台
                put("hotTopicId", 0)
                put("tabType", mCurrentTab)
                put("firstLoad", isFirstLoad)
            }
            // The place-top room is sent only on the first load and only while the activity-level
            // flag is set; clearing the flag means only one request in that activity carries it.
            if (isFirstLoad && mChatRoomListViewModel?.needPlaceTop == true) {
                val placeTopRoomId = arguments?.getString("placeTopRoomId")
                if (!TextUtils.isEmpty(placeTopRoomId)) {
                    map["placeTopRoomId"] = placeTopRoomId ?: ""
                }
                // Bundle.getInt yields 0 for a missing key, so an absent topRoomSource is skipped
                // by the non-zero check.
                arguments?.getInt("topRoomSource")?.let { source ->
                    if (source != 0) {
                        map["topRoomSource"] = source
                    }
                }
                mChatRoomListViewModel?.needPlaceTop = false
            }

            mViewModel?.getChatRoomList(map)
        }
    }

    fun scroll2Top() {
        mRecyclerView?.layoutManager?.scrollToPosition(0)
    }

    /**
     * 埋点扩展参数
     */
    override fun getExtParams(): String? {
        // Returns a JSON object holding the selected play types for the play-area category, and
        // null in every other case.
        var extParam: String? = null
        //播单埋点上报
        if (mClassifyCode == 12 && mFeatureTagTypes?.isNotEmpty() == true) {
            extParam = JsonUtils.toJson(
                mapOf(
                    "playType" to mFeatureTagTypes
                )
            )
        }
        return extParam
    }

    override fun trackChatRoom(roomModel: RoomModel, currentOrder: Int) {
        super.trackChatRoom(roomModel, currentOrder)
        // No recorded tab for this classify code is reported as "0"; the hot corner mark is
        // reported as 1 or 0.
        val tabCode = RoomListTab.tabMap[mClassifyCode]
        ChatRoomEventUtil.trackClickEnterRoom(
            roomModel.id, mClassifyCode, 0, 2, roomModel.classifyName, (tabCode == null).select("0", tabCode.toString()),
            (roomModel.getCornerMark()?.isHot() == true).select(1, 0),
            mChatRoomSource,
            roomModel.recPageId
        )
        // Recommendation click tracking is sent only outside source 1 and only for rooms that
        // carry a flow recommendation flag.
        if (mChatRoomSource != 1) {
            roomModel.flowRecFlag?.let { RoomChatEventUtilsV2.trackClickGroupChatList_recommendRoom(it, roomModel.id) }
        }
    }

    fun visibleStateChange(mPlanetVisible: Boolean) {
        this.mPlanetVisible = mPlanetVisible
    }

    /**
     * Asks the exposure utility to scroll the list to the given position; nothing happens without
     * a RecyclerView.
     */
    fun scrollRoom(position: Int) {
        mRecyclerView?.let {
            roomExposureUtil?.scrollPlanetRoomList(it, position)
        }
    }

    /**
     * Unlike ChatRoomListViewModel, this view model belongs to the fragment, so each category
     * keeps its own list state.
     */
    override fun createViewModel(): ChatRoomViewModel? {
        return ViewModelProvider(this).get(ChatRoomViewModel::class.java)
    }
}
