/*
 * Shows a paged list of video party rooms for one classify code, built on
 * BaseVideoPartyListFragment. loadData asks the view model for a page of rooms, and on the first
 * load also for a gift rank bar. observeViewModel handles the results: load types 1 to 3 replace
 * the list, or show the empty view when the request fails or returns no rooms, and any other type
 * appends and drives the load-more module. Before binding, each room's single user is moved into a
 * one-element list. A need2Top flag set by refreshChatRoomList makes the next replacing load
 * scroll to the top.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.fragment

import android.os.Bundle
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyOperationModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRankBarBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomListItemModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomListModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyListVM
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEventUtils
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyPowerBandView

/**
 * @FileName:cn.syvefen.cpnt_voiceparty.videoparty.fragment.RingVideoPartyItemFragment
 * 视频派对列表Fragment
 */
class RingVideoPartyItemFragment : BaseVideoPartyListFragment<RingVideoPartyListVM>() {
    companion object {
        /**
         * The classify code goes into the fragment arguments under room_classify_code, so Android
         * restores it when the fragment is recreated.
         */
        fun newInstance(classifyCode: Int) = RingVideoPartyItemFragment().apply {
            arguments = Bundle().apply {
                putInt("room_classify_code", classifyCode)
            }
        }
    }

    /**
     * Built on first access because it needs a context. Its emptyDesc is rewritten later for the
     * failure and no-rooms cases.
     */
    private val commonEmptyView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyMarginTop = dpToPx(50)
            emptyDesc = getString(R.string.c_vp_chat_room_empty_tip)
            emptyImage = R.drawable.img_empty_chat
        }
    }

    /**
     * Set by refreshChatRoomList. It is consumed and cleared only after a replacing load that
     * returns rooms.
     */
    private var need2Top: Boolean = false

    private var powerBandView: RingVideoPartyPowerBandView? = null

    /**
     * Keeps a single instance, so each rank bar update rebinds the same header view instead of
     * making a new one.
     */
    private fun buildPowerBandView(): RingVideoPartyPowerBandView? {
        if (powerBandView == null) {
            powerBandView = RingVideoPartyPowerBandView(requireContext())
        }
        return powerBandView
    }

    /**
     * Gathers operation entries whose positionDetailCode has the GROUP_CHAT_ALL_FEED_BANNER_
     * prefix. It returns null if any matching entry has no params. The insert position comes only
     * from the entry at index 0.
     */
    private fun getBannerInfo(partyRoomModel: RingVideoPartyRoomListModel?): Pair<Int, List<RingVideoPartyOperationModel>>? {
        val operationInfo = partyRoomModel ?: return null
        val operationList = operationInfo.positionContentRespList ?: return null
        if (operationList.isEmpty()) {
            return null
        }
        var insertPosition = 0
        val operationModels = mutableListOf<RingVideoPartyOperationModel>()
        operationList.forEachIndexed { index, operationModel ->
            if (operationModel.positionDetailCode?.startsWith("GROUP_CHAT_ALL_FEED_BANNER_") == true) {
                //埋个坑，在banner坑位配置组件错误的前提下，不展示运营位兜底
                if (operationModel.bizObtainParams.isNullOrEmpty()) {
                    return null
                }
                if (index == 0) {
                    // The first param of the first entry must carry paramCode 6, and its value is
                    // read as a 1-based row order. A null value becomes 0, which the order check
                    // below rejects.
                    if (operationModel.bizObtainParams?.get(0)?.paramCode != 6) {
                        return null
                    }
                    val order = operationModel.bizObtainParams?.get(0)?.paramValue?.toInt() ?: 0
                    // Counts two adapter items per row and rounds up, so 5 items give 3 rows and 6
                    // items give 3 rows.
                    val rowCount =
                        if (mVideoPartyAdapter.data.size % 2 == 0) mVideoPartyAdapter.data.size / 2 else mVideoPartyAdapter.data.size / 2 + 1
                    if (order < 1) {
                        return null
                    }
                    val realOrder = order - 1
                    if ((realOrder) > rowCount) {
                        return null
                    }
                    // With 5 items: order 1 gives 0, and order 3 gives realOrder 2 and position 4.
                    // Order 4 gives realOrder 3, equal to rowCount, with an odd size, so the
                    // result is null. With 6 items, order 4 gives position 6, the end of the list.
                    insertPosition = if (order == 1) {
                        0
                    } else {
                        if (realOrder == rowCount) {
                            if (mVideoPartyAdapter.data.size % 2 == 0) {
                                mVideoPartyAdapter.data.size
                            } else {
                                return null
                            }
                        } else {
                            realOrder * 2
                        }
                    }
                }
                operationModels.add(operationModel)
            }
        }
        return if (operationModels.isNotEmpty()) {
            Pair(insertPosition, operationModels)
        } else {
            null
        }
    }

    override fun initView() {
        super.initView()
        observeViewModel()
    }

    override fun loadData(loadType: Int) {
        // The page cursor and index are sent with every request, so each page carries on from the
        // last one.
        super.loadData(loadType)
        //分页加载
        viewModel.queryRoomList(1, mPageCursor, mPageIndex, mClassifyCode)
        if (loadType == 1) {
            //首次拉取加上直播房间陪伴榜
            viewModel.queryGiftRankBar()
        }
    }

    private fun observeViewModel() {
        // A null value means the request failed. Load types 1 to 3 replace the list and type 4 is
        // load-more.
        viewModel.videoPartyRoomLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                if (mLoadType in 1..3) {
                    if (mLoadType == 1) {
                        // Hides the loading indicator, as the success branches do.
                        hideLoading()
                    }
                    mVideoPartyAdapter.setEmptyView(commonEmptyView)
                    mVideoPartyAdapter.setList(null)
                    // The text is set after setEmptyView, which still works because the adapter
                    // holds the same lazy view instance.
                    commonEmptyView.emptyDesc = "派对列表加载失败"
                } else if (mLoadType == 4) {
                    mVideoPartyAdapter.loadMoreModule.loadMoreFail()
                }
            } else {
                // The cursor is stored before the rooms are checked, so it updates even when the
                // page is empty.
                mPageCursor = it.pageCursor
                val roomList = it.roomList
                if (roomList.isNullOrEmpty()) {
                    if (mLoadType == 4) {
                        mVideoPartyAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        if (mLoadType in 1..3) {
                            if (mLoadType == 1) {
                                hideLoading()
                            }
                            mVideoPartyAdapter.setList(null)
                            val videoPartyName = RingVideoPartyManager.videoPartyName
                            commonEmptyView.emptyDesc = "暂无${videoPartyName}，去创建一个吧！"
                            mVideoPartyAdapter.setEmptyView(commonEmptyView)
                        }
                    }
                } else {
                    if (mLoadType in 1..3) {
                        if (mLoadType == 1) {
                            hideLoading()
                        }
                        // transformRoomList returns null only for an empty list, which this branch
                        // has already ruled out, so the let block always runs here.
                        transformRoomList(roomList)?.let {
                            mVideoPartyAdapter.isUseEmpty = false
                            mVideoPartyAdapter.setList(it)
                        }
                        //添加运营位
                        val offsetBannerList = it.positionContentRespList
                        if (!offsetBannerList.isNullOrEmpty()) {
                            // Operation entries are added at index 0 only after setList, so they
                            // sit ahead of the fresh room list.
                            addData(0, offsetBannerList)
                        }
                        if (need2Top) {
                            need2Top = false
                            scroll2Top()
                        }
                    } else {
                        // Any load type outside 1 to 3 appends. loadMoreComplete runs only when
                        // there were rooms to add.
                        transformRoomList(roomList)?.let {
                            addAllData(it)
                            mVideoPartyAdapter.loadMoreModule?.loadMoreComplete()
                        }
                    }
                }
            }
        }
        // A non-null rank bar becomes the adapter header, then the list scrolls to the top so the
        // header is visible.
        viewModel.videoPartyGiftRankBar.observe(viewLifecycleOwner) {
            if (it != null) {
                val view = buildPowerBandView()
                if (view != null) {
                    view.bindData(it)
                    mVideoPartyAdapter.setHeaderView(view)
                }
                scroll2Top()
            }
        }
    }

    /**
     * Changes the items in place. userBaseInfo becomes a one-element userBaseInfos list and is
     * then nulled, so a second pass leaves the item alone. Any earlier userBaseInfos value is
     * replaced.
     */
    private fun transformRoomList(roomList: List<RingVideoPartyRoomListItemModel>?): List<RingVideoPartyRoomListItemModel>? {
        if (roomList.isNullOrEmpty()) {
            return null
        }
        roomList.forEach {
            it.userBaseInfo?.let { userInfo ->
                val userList = mutableListOf<RingVideoPartyUserInfoModel>()
                userList.add(userInfo)
                it.userBaseInfos = userList
                it.userBaseInfo = null
            }
        }
        return roomList
    }

    fun refreshChatRoomList(need2Top: Boolean) {
        this.need2Top = need2Top
        // Load type 2 takes the replacing path, so need2Top is consumed once that load returns
        // rooms.
        loadVideoPartyList(2)
    }

    fun scroll2Top() {
        binding.recyclerView?.layoutManager?.scrollToPosition(0)
    }

    override fun trackVideoParty(model: RingVideoPartyRoomInfoModel?) {
        // Null room or owner ids are sent as empty strings. A highQualityOwnerStatus of 200 is
        // reported as 1 and anything else as 0.
        RingVideoPartyEventUtils.trackClickVideoRoomList_RoomCard_Click(
            model?.roomId ?: "", model?.ownerId ?: "", if (model?.highQualityOwnerStatus == 200) 1 else 0
        )
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the header view created by buildPowerBandView. Nothing happens if no rank bar
        // ever arrived.
        powerBandView?.destroy()
    }
}
