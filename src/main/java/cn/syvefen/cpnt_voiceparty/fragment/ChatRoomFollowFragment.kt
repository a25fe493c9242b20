/*
 * Shows a paged list of followed voice rooms, with an announcement header and a reminder header
 * above it. On the first resume and on each refresh it asks ChatRoomFollowVM for three things: the
 * announcement, the first 6 created rooms and a page of the care list. LiveData observers then
 * bind the two headers and the adapter. requestChatRoomList stores mLoadType before each request,
 * and the list observer reads it to choose between replacing the list and appending to it, and to
 * set the load-more state. A RemindEditRefreshBean event only re-arms isFirstLoad, so the full
 * reload happens on the next onResume.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.os.Bundle
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.fragment.BaseVoicePartyFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RemindEditRefreshBean
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomFollowVM
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.cpnt_voiceparty.widget.PartyNoticeView
import cn.syvefen.cpnt_voiceparty.widget.PartyRemindView
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.widget.toast.MateToast

import org.greenrobot.eventbus.Subscribe

class ChatRoomFollowFragment : BaseVoicePartyFragment<ChatRoomFollowVM>() {

    /**
     * Both header views are lazy and need requireContext, so they are first built in initView,
     * once the fragment is attached and they are added as headers.
     */
    private val partyNoticeView by lazy { PartyNoticeView(requireContext()) }
    private val partyRemindView by lazy { PartyRemindView(requireContext()) }

    //空数据占位图
    private val commonEmptyView: TextView by lazy {
        val layoutEmpty = layoutInflater.inflate(
            R.layout.c_vp_layout_follow_chat_room_empty, null
        ) as TextView
        layoutEmpty.text = resources.getString(R.string.c_vp_im_room_care_empty_follow)
        layoutEmpty.layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(92))
        layoutEmpty
    }

    override fun createViewModel(): ChatRoomFollowVM? {
        return ViewModelProvider(this).get(ChatRoomFollowVM::class.java)
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_voice_party_item
    }

    override fun onResume() {
        super.onResume()
        // The first resume loads everything once; later resumes do nothing until
        // handleRefreshEvent sets the flag again.
        if (isFirstLoad) {
            isFirstLoad = false
            mViewModel?.getRoomAnnouncement()
            mViewModel?.getCreateChatRoomList(null, 1, 6)//获取我创建的房间
            requestChatRoomList(1)
        }
    }

    override fun initView() {
        super.initView()

        mChatRoomAdapter.setHeaderView(partyNoticeView)
        // Index 1 puts the reminder header below the announcement header added just before it.
        mChatRoomAdapter.setHeaderView(partyRemindView, 1)

        // A safe cast, so if the header's params are not LinearLayout params the sizes and margins
        // are left unchanged.
        val layoutParams = partyNoticeView.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.apply {
            height = dpToPx(50)
            topMargin = dpToPx(12)
            marginStart = dpToPx(12)
            bottomMargin = dpToPx(16)
            partyNoticeView.layoutParams = this
        }

        partyNoticeView.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            val lastClickTime = it.getLastClickTime()
            // Debounce: for example, with the last click at 1000 ms and this one at 1500 ms, 500
            // is not above 800, so the click is ignored; Checkable views are never throttled.
            if (nowTime - lastClickTime > 800 || it is Checkable) {
                it.setLastClickTime(nowTime)
                RingRouter.instance().build("/chat/roomAnnouncement").navigate()
            }
        }
    }

    override fun loadMoreData() {
        super.loadMoreData()
        // Load type 4 moves to the next page and keeps the stored cursor.
        requestChatRoomList(4)
    }

    override fun refreshData() {
        super.refreshData()
        mViewModel?.getRoomAnnouncement()
        mViewModel?.getCreateChatRoomList(null, 1, 6)//获取我创建的房间
        requestChatRoomList(2)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // A null announcement is skipped, so the header keeps its last bound data.
        mViewModel?.partyNoticeLiveData?.observe(this) {
            it?.apply {
                partyNoticeView.bindData(this)
            }
        }

        mViewModel?.reminderRoomListLiveData?.observe(this) {
            partyRemindView.bindData(it)
        }

        // A null result counts as a failed request: first load (1) clears the list and shows the
        // placeholder, load more (4) marks the load as failed, and refresh (2) leaves the current
        // list as it is.
        mViewModel?.followChatRoomLiveData?.observe(this) {
            if (it == null) {
                if (mLoadType == 1) {
                    mChatRoomAdapter.setList(null)
                    mChatRoomAdapter.setEmptyView(commonEmptyView)
                    updateEmptyMargin()
                } else if (mLoadType == 4) {
                    mChatRoomAdapter.loadMoreModule.loadMoreFail()
                }
            } else {
                // The cursor is stored before the list is checked, so the next load-more uses the
                // server's latest cursor even when this page is empty.
                mPageCursor = it.pageCursor
                if (ListUtils.isEmpty(it.roomList)) {
                    if (mLoadType == 4) {
                        mChatRoomAdapter.loadMoreModule.loadMoreEnd()
                    } else if (mLoadType in 1..3) {
                        mChatRoomAdapter.setList(null)
                        mChatRoomAdapter.setEmptyView(commonEmptyView)
                        updateEmptyMargin()
                    }
                } else {
                    if (mLoadType in 1..3) {
                        // Turned off so that the adapter does not show the empty view next to real
                        // rows.
                        mChatRoomAdapter.isUseEmpty = false
                        mChatRoomAdapter.setList(it.roomList)
                    } else {
                        // Load more appends this page to the existing rows instead of replacing
                        // them.
                        addAllData(it.roomList)
                        mChatRoomAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
    }

    override fun trackChatRoom(roomModel: RoomModel, position: Int) {
        super.trackChatRoom(roomModel, position)
        // The role falls back to 2 when the first roomer is null, and the last argument is 1 only
        // when the corner mark reports hot.
        ChatRoomEventUtil.trackClickEnterRoom(
            roomModel.id, roomModel.classifyCode,
            2, roomModel.roomerList[0]?.role ?: 2,
            roomModel.classifyName, "1", if (roomModel.cornerMark?.isHot() == true) 1 else 0
        )
    }

    /**
     * Types 1 to 3 reset the paging state through resetParams, and type 4 adds one to mPageIndex;
     * every request asks for 30 rooms with the current cursor.
     */
    private fun requestChatRoomList(loadType: Int) {
        mLoadType = loadType
        when (loadType) {
            1, 2, 3 -> {
                resetParams()
            }
            4 -> {
                mPageIndex += 1
            }
        }
        mViewModel?.getChatRoomCareList(mPageCursor, mPageIndex, 30)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view model's LiveData fields and the fragment's own reference, so any later
        // mViewModel?. call does nothing.
        mViewModel?.apply {
            requestCountLiveData = null
            partyNoticeLiveData = null
            reminderRoomListLiveData = null
            followChatRoomLiveData = null
            mViewModel = null
        }
    }

    /**
     * Called after each setEmptyView: it sets the placeholder to 80dp high and pads the empty
     * layout 12dp on the start and top.
     */
    private fun updateEmptyMargin() {
        val lp = commonEmptyView.layoutParams
        lp?.apply {
            this.height = dpToPx(80)
            commonEmptyView.layoutParams = this
        }
        mChatRoomAdapter.emptyLayout?.setPadding(dpToPx(12), dpToPx(12), 0, 0)
    }

    companion object {
        /**
         * The caller's source goes under "display_model", and the join room type is always 12.
         */
        fun newInstance(chatRoomSource: Int): ChatRoomFollowFragment {
            val fragment = ChatRoomFollowFragment()
            val args = Bundle()
            args.putInt("display_model", chatRoomSource)
            args.putInt("join_room_type", 12)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    @Subscribe
    fun handleRefreshEvent(remindEditRefreshBean: RemindEditRefreshBean?) {
        // A null event is ignored; a real one only sets the flag, and the reload runs on the next
        // onResume.
        remindEditRefreshBean ?: return
        isFirstLoad = true
    }

}
