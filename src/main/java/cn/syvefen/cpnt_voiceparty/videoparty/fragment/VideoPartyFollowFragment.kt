/*
 * Fills the "follow" tab of the video party list, fixing the classify code to -100 and putting a
 * party reminder bar above the rooms as the adapter header. loadData fetches the reminder rooms
 * only on load types 1 to 3, but fetches the followed room list every time. The follow-list
 * observer uses mLoadType to tell a first load or refresh (1 to 3) from a load-more (4). Exposure
 * tracking fires once per fragment instance from the observers and again on every resume, while
 * item clicks join the chosen room.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyRouter
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomListItemModel
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyFollowListVM
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEventUtils
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyRemindView

class VideoPartyFollowFragment : BaseVideoPartyListFragment<RingVideoPartyFollowListVM>() {
    init {
        mClassifyCode = -100
    }

    /**
     * 派对提醒条
     */
    private val partyRemindView by lazy {
        RingVideoPartyRemindView(requireContext())
    }

    private val commonEmptyView by lazy {
        // Inflated without a parent, so its size comes only from the layout params below: full
        // width, 60dp tall, 16dp margins at both ends, measured with the system display metrics.
        val emptyView = layoutInflater.inflate(R.layout.c_vp_layout_follow_chat_room_empty, null) as TextView
        emptyView.text = "暂无关注ringer在派对中"
        emptyView.textSize = 12f
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics).toInt()
        )
        lp.marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
        lp.marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
        emptyView.layoutParams = lp
        emptyView
    }

    /**
     * 本次进程是否曝光过关注流派对列表
     */
    private var isFollowExp = false
    /**
     * 本次进程是否曝光过派对提醒条
     */
    private var isRemindExp = false
    companion object {
        fun newInstance(): VideoPartyFollowFragment {
            return VideoPartyFollowFragment()
        }
    }

    private fun observeViewModel() {
        viewModel.reminderRoomListLiveData.observe(viewLifecycleOwner) {
            partyRemindView.bindData(it)
            // 派对提醒条本次进程只曝光一次
            if (!isRemindExp) {
                isRemindExp = true
                partyRemindView.trackRemindPartyExp()
            }
        }
        // A null value means a network failure: a first load or refresh clears the list and shows
        // the empty view, while a load-more only reports failure. Other load types change nothing.
        viewModel.followRoomListLiveData.observe(viewLifecycleOwner) {
            if (it == null) { // 网络异常
                when (mLoadType) {
                    in 1..3 -> {
                        updateHeaderViewPaddingBottom(true)
                        mVideoPartyAdapter.setList(null)
                        mVideoPartyAdapter.setEmptyView(commonEmptyView)
                    }
                    4 -> {
                        mVideoPartyAdapter.loadMoreModule?.loadMoreFail()
                    }
                }
            } else {
                // The cursor is saved before the empty check, so an empty page still moves the
                // cursor on.
                mPageCursor = it.pageCursor
                if (it.roomList.isNullOrEmpty()) { // 数据空
                    when (mLoadType) {
                        4 -> {
                            // Load-more with no rooms ends paging and keeps the end footer
                            // visible.
                            mVideoPartyAdapter.loadMoreModule?.loadMoreEnd(false)
                        }
                        in 1..3 -> {
                            updateHeaderViewPaddingBottom(true)
                            mVideoPartyAdapter.setList(null)
                            mVideoPartyAdapter.setEmptyView(commonEmptyView)
                        }
                    }
                } else {
                    when (mLoadType) {
                        in 1..3 -> {
                            updateHeaderViewPaddingBottom(false)
                            // Turning off the empty view keeps commonEmptyView from showing while
                            // the header is still present.
                            mVideoPartyAdapter.isUseEmpty = false
                            mVideoPartyAdapter.setList(it.roomList)
                            if (!isFollowExp) {
                                isFollowExp = true
                                trackFollowPartyExp()
                            }
                        }
                        else -> {
                            addAllData(it.roomList!!)
                            mVideoPartyAdapter.loadMoreModule?.loadMoreComplete()
                        }
                    }
                }
            }
        }
    }

    /**
     * 埋点 视频派对 我的关注曝光
     */
    private fun trackFollowPartyExp() {
        // The event is sent only when rooms are listed, so an empty follow list on resume sends
        // nothing.
        if (mVideoPartyAdapter.data.size > 0) {
            RingVideoPartyEventUtils.trackMyconcern_vp()
        }
    }

    /**
     * 修改 header view 的 padding bottom
     */
    private fun updateHeaderViewPaddingBottom(isEmpty: Boolean) {
        // An empty list leaves 18dp under the reminder bar, a filled list 2dp, so the bar does not
        // sit tight on the empty view.
        val paddingBottom = if (isEmpty) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, Resources.getSystem().displayMetrics).toInt()
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt()
        }
        partyRemindView.setPadding(0, 0, 0, paddingBottom)
    }

    override fun initView() {
        super.initView()
        // Padding starts in the empty state because no rooms are loaded when the header is
        // attached.
        updateHeaderViewPaddingBottom(true)
        mVideoPartyAdapter.setHeaderView(partyRemindView)
        observeViewModel()
        mVideoPartyAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? RingVideoPartyRoomListItemModel)?.let {
                it.userBaseInfos?.let { userBaseInfos ->
                    var userIds = ""
                    // Joins the non-empty userIdEcpt values with commas and adds no comma after
                    // the last index, so ids a, b and c give "a,b,c".
                    userBaseInfos.forEachIndexed { index, userBaseInfo ->
                        userBaseInfo.apply {
                            if (index == userBaseInfos.size - 1) {
                                if (userIdEcpt?.isNotEmpty() == true) {
                                    userIds += userIdEcpt
                                }
                            } else {
                                if (userIdEcpt?.isNotEmpty() == true) {
                                    userIds += "$userIdEcpt,"
                                }
                            }
                        }
                    }
                    // source is 2, and the followed ids are passed so the room knows which
                    // followed users the visit came from.
                    RingVideoPartyRouter.joinRoom(it.roomInfo?.roomId, source = 2, followedUserIdEcpts = userIds)
                    trackVideoParty(it.roomInfo)
                }
            }
        }

    }

    override fun loadData(loadType: Int) {
        super.loadData(loadType)
        if (loadType in 1..3) {
            // Only a first load or refresh asks for the reminder rooms, here with arguments null,
            // 1 and 5.
            viewModel.queryReminderRoomList(null, 1, 5)
        }
        // Uses mPageCursor and mPageIndex as they stand after the base class has handled the load
        // type.
        viewModel.queryRoomList(mPageCursor, mPageIndex)
    }

    /**
     * Returning false switches off the base class loading indicator for this tab.
     */
    override fun canShowLoading(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2022 with RESULT_OK reloads the list with load type 2, which the observer
        // treats as a first load or refresh.
        if (requestCode == 2022 && resultCode == Activity.RESULT_OK) {
            loadVideoPartyList(2)
        }
    }

    override fun onResume() {
        super.onResume()
        // These calls skip the once-only flags, so both exposures are tracked again on every
        // resume.
        partyRemindView.trackRemindPartyExp()
        trackFollowPartyExp()
    }

    override fun trackVideoParty(data: RingVideoPartyRoomInfoModel?) {
        super.trackVideoParty(data)
        // The base class tracking runs first, then the follow-tab click event is added.
        RingVideoPartyEventUtils.trackClickVP_Myconcern_click()
    }
}
