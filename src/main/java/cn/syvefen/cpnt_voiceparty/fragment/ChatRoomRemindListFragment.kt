/*
 * Shows a paged list of rooms from ChatRoomFollowVM.getCreateChatRoomList, 30 per page, with a
 * centered empty view when there are none. initData starts load type 1, which also shows a loading
 * indicator; refresh uses type 2 and load more uses type 4. requestChatRoomList records the type,
 * and the reminderRoomListLiveData observer reads it to decide whether to replace the list, append
 * to it or update the load-more state. As an IPageParams it reports a fixed page id and no extra
 * parameters.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.chatroom.fragment.BaseVoicePartyFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomFollowVM
import cn.syvefen.lib.basic.utils.ListUtils

class ChatRoomRemindListFragment : BaseVoicePartyFragment<ChatRoomFollowVM>(), IPageParams{

    /**
     * Built lazily on first use, after attach, since it needs requireContext; it shows a centered
     * image and text.
     */
    private val commonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyCenter = true
            emptyDesc = getString(R.string.have_no_focus_create_room)
            emptyImage = R.drawable.img_empty_chat
        }
    }

    override fun createViewModel(): ChatRoomFollowVM? {
        return ViewModelProvider(this).get(ChatRoomFollowVM::class.java)
    }

    override fun initData() {
        super.initData()
        // Runs once from initData rather than on each resume, so the list loads when the data is
        // initialised.
        requestChatRoomList(1)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        mViewModel?.reminderRoomListLiveData?.observe(this) {
            // A null result counts as a failure. Types 1 to 3 clear the list and show the empty
            // view, and type 4 marks the load-more as failed.
            if (it == null) {
                if (mLoadType in 1..3) {
                    if (mLoadType == 1) {
                        // Only type 1 called showLoading, so only type 1 hides it here.
                        hideLoading()
                    }
                    mChatRoomAdapter.setList(null)
                    mChatRoomAdapter.setEmptyView(commonEmptyView)
                } else if (mLoadType == 4) {
                    mChatRoomAdapter.loadMoreModule.loadMoreFail()
                }
            } else {
                // The cursor is stored before the list is checked, so the next type 4 request
                // continues from the server's position.
                mPageCursor = it.pageCursor
                if (ListUtils.isEmpty(it.roomList)) {
                    if (mLoadType == 4) {
                        mChatRoomAdapter.loadMoreModule.loadMoreEnd()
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
                        // Turned off so that the empty view does not appear alongside the loaded
                        // rooms.
                        mChatRoomAdapter.isUseEmpty = false
                        mChatRoomAdapter.setList(it.roomList)
                    } else {
                        // Load more appends this page and marks the load as complete, so the
                        // adapter can ask for the next page.
                        addAllData(it.roomList)
                        mChatRoomAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
    }

    override fun refreshData() {
        super.refreshData()
        requestChatRoomList(2)
    }

    override fun loadMoreData() {
        super.loadMoreData()
        requestChatRoomList(4)
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_voice_party_item
    }

    /**
     * Type 1 resets paging and shows loading, types 2 and 3 only reset, and type 4 moves to the
     * next page; every type then requests 30 rooms with the current cursor.
     */
    private fun requestChatRoomList(loadType: Int) {
        mLoadType = loadType
        when (loadType) {
            1 -> {
                resetParams()
                showLoading()
            }
            2, 3 -> {
                resetParams()
            }
            4 -> {
                mPageIndex += 1
            }
        }
        mViewModel?.getCreateChatRoomList(mPageCursor, mPageIndex, 30)
    }

    companion object {
        /**
         * The join type comes from the caller, while the scene and join code strings are fixed for
         * every instance.
         */
        fun newInstance(joinType: Int): ChatRoomRemindListFragment {
            val fragment = ChatRoomRemindListFragment()
            val args = Bundle()
            args.apply {
                putInt("join_room_type", joinType)
                putString("join_room_scene", "CARD:FOLLOW_ROOM_REMIND")
                putString("join_code", "MAIN_HALL:TAB_FOLLOW:REMINDER")
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun id(): String {
        return "GroupChat_RoomList"
    }

    /**
     * No extra page parameters are supplied alongside the page id.
     */
    override fun params(): MutableMap<String, Any>? {
        return null
    }


}
