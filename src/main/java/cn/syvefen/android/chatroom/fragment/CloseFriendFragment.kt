/*
 * Shows the user's follow list as share or room-invite targets, loading it in pages of 30 and
 * letting the user search it. requestCloseFriends is the single data path: initial load, paging
 * and search all call it, and its type argument decides whether results replace or extend the
 * adapter and whether the page cursor and cached followList advance. initView must run first,
 * because it reads the arguments that decide how the lazily built adapter and its click handlers
 * behave. Invite-style share sources (1, 8, 11) send a private invite message per tapped user,
 * while other sources hand the tapped user to the inherited onItemClick flow.
 */
package cn.syvefen.android.chatroom.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.CloseUserAdapter
import cn.syvefen.android.chatroom.event.RefreshSelectUserEvent
import cn.syvefen.android.chatroom.utils.CommonShareEventUtils
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.event.RoomInviteEvent
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.share.ShareTrackUtils
import cn.syvefen.android.user.api.UserApiService
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.imlib.Conversation
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.widget.toast.MateToast

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RegisterEventBus
class CloseFriendFragment : BaseShareFragment() {

    /**
     * Read from the fragment arguments in initView; every send and tracking call reads its room
     * and share fields through null-safe access, so a missing value just leaves keys out.
     */
    private var inviteUserInfo: InviteUserInfo? = null
    /**
     * Source 1 filters out users already in the room, and sources 1, 8 and 11 switch rows to
     * invite buttons.
     */
    private var shareSource = 0
    private var pageCursor = "0"
    /**
     * Rows from initial and next-page loads only, never search results, so restoreList can put the
     * paged list back after a search.
     */
    private var followList = ArrayList<UserBean>()

    private val closeUserAdapter: CloseUserAdapter by lazy {
        CloseUserAdapter(shareSource, scene)
    }


    /**
     * Converts the encrypted id with DataCenter.genUserIdFromEcpt and checks it against the
     * invite's userList; a missing list counts as not in the room.
     */
    private fun isInRoomNow(userIdEcpt: String?): Boolean {
        return if (inviteUserInfo?.userList != null) inviteUserInfo!!.userList?.contains(DataCenter.genUserIdFromEcpt(userIdEcpt)) == true else false
    }

    /**
     * The list category sent to the server comes from the inherited type property, while the type
     * parameter picks how results are applied: 0 initial, 1 next page, 2 search.
     */
    private fun requestCloseFriends(queryStr: String, lastId: String, type: Int) {
        UserApiService.getFollowUserLists(
            this.type.toString(),
            lastId,
            30,
            queryStr,
            object : SimpleHttpCallback<UserFollowBean>() {
                override fun onNext(userFollowBean: UserFollowBean?) {
                    // 不为空的时候，将数据设置进去
                    if (userFollowBean?.userList?.isNotEmpty() == true) {
                        var userList: Collection<UserBean> = userFollowBean.userList
                        // Users already in the room are dropped from this page, so a page can show
                        // fewer than 30 rows.
                        if (shareSource == 1) {
                            userList =
                                userFollowBean.userList.filter { !isInRoomNow(it.userIdEcpt) }
                        }
                        // Initial and search results replace the list, while a next page is
                        // appended and ends the loading state.
                        if (type == 0 || type == 2) {
                            closeUserAdapter.setList(userList)
                            closeUserAdapter.initSelects(closeUserAdapter.data.size)
                        } else {
                            closeUserAdapter.addData(userList)
                            closeUserAdapter.initSelects(closeUserAdapter.data.size)
                            closeUserAdapter.loadMoreModule.loadMoreComplete()
                        }
                        // A search leaves the cursor and followList alone, so paging resumes from
                        // the last non-search page.
                        if (type != 2) {
                            pageCursor = userFollowBean.pageCursor
                            // Only the new page is added, so followList mirrors the loaded rows.
                            followList.addAll(userList)
                        }
                    } else {
                        if (type != 2) {
                            // An empty page sets the cursor to -1, and later load-more calls send
                            // that value as lastId.
                            pageCursor = "-1"
                        }
                        if (type == 0) {
                            closeUserAdapter.setList(null)
                            closeUserAdapter.setEmptyView(getEmptyView("page_friend"))
                        } else if (type == 2) {
                            closeUserAdapter.setList(null)
                            closeUserAdapter.setEmptyView(getEmptyView("page_search"))
                        } else {
                            closeUserAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }
            })
    }

    /**
     * Builds the invite card payload: source 8 uses thumb, url, title, content and ringUrl keys,
     * and other sources use room keys. ownerId and shareSource are always put, even as null.
     * Nothing is sent if the chat service lookup returns null.
     */
    fun sendPrivateMsg(userId: String) {
        val service = RingRouter.instance().service(IPrivateChatService::class.java)
        val map = HashMap<String, Any?>()
        if (inviteUserInfo?.shareSource == 8) {
            inviteUserInfo?.shareBg?.let {
                map["thumb"] = it
                map["thumbImage"] = it
            }
            inviteUserInfo?.ucode?.let { map["url"] = it }
            inviteUserInfo?.roomName?.let { map["title"] = it }
            inviteUserInfo?.atmosId?.let { map["content"] = it }
            inviteUserInfo?.ringUrl?.let { map["ringUrl"] = it }
        } else {
            inviteUserInfo?.roomId?.let { map["roomId"] = it }
            inviteUserInfo?.roomName?.let {
                map["roomName"] = it
                map["title"] = it
            }
            // Source 11 uses the user's avatar as the room background instead of shareBg.
            if (inviteUserInfo?.shareSource == 11) {
                inviteUserInfo?.userAvatar?.let { map["roomBg"] = it }
            } else {
                inviteUserInfo?.shareBg?.let { map["roomBg"] = it }
            }
            inviteUserInfo?.ucode?.let { map["ucode"] = it }
            inviteUserInfo?.atmosId?.let { map["roomAtmosphere"] = it }
        }
        map["ownerId"] = inviteUserInfo?.ownerId
        map["shareSource"] = inviteUserInfo?.shareSource
        map["shareType"] = 1
        service?.sendPrivateMsg(userId, map)
    }

    /**
     * Source 8 goes through the common share tracker with its appId, and all other sources use the
     * fixed Friend item track.
     */
    fun shareClickTrack() {
        inviteUserInfo?.let {
            if (it.shareSource == 8) {
                CommonShareEventUtils.commonShareClickTrack(
                    it.shareSource, it.appId, "Friend", it.roomId
                )
            } else {
                ShareTrackUtils.trackClickShareItemClk("Friend", it.roomId, "2", "18")
            }
        }

    }

    /**
     * 搜索逻辑
     *
     * @param key 需要搜索的key
     */
    fun doSearch(key: String) {
        // Search always starts from cursor 0 and replaces the adapter content; restoreList undoes
        // it.
        requestCloseFriends(key, "0", 2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handEvent(event: RefreshSelectUserEvent) {
        notifyDataSetChange()
    }

    /**
     * Only type 1 events mark a user invited, and the contains check stops duplicates. The invite
     * click posts type 2, so this fragment's own clicks are not re-added here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: RoomInviteEvent?) {
        if (event == null || TextUtils.isEmpty(event.userIdEcpt)) {
            return
        }
        if (event.type == 1 && !closeUserAdapter.mInviteList.contains(event.userIdEcpt)) {
            closeUserAdapter.mInviteList.add(event.userIdEcpt)
            closeUserAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        super.initData()
        requestCloseFriends("", lastId, 0)
    }

    override fun initView() {
        super.initView()
        // shareSource is read before closeUserAdapter is first touched, so the lazy adapter is
        // built with the argument value rather than the default 0.
        inviteUserInfo = arguments?.getSerializable("invite_user_info") as? InviteUserInfo
        shareSource = arguments?.getInt("share_from_to") ?: 0
        closeUserAdapter.setOnItemSelectedListener(listener)
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).adapter = closeUserAdapter
        when (shareSource) {
            1, 8, 11 -> {
                // An invite tap disables the button and marks the user invited at once. The
                // message, toast and tracking happen only when the app-version request reaches
                // onNext.
                closeUserAdapter.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.btn_invite) {
                        view.isEnabled = false
                        (view as TextView).setText(R.string.c_vp_invited_open_mic_finish)
                        val bean = adapter.data[position] as UserBean
                        closeUserAdapter.mInviteList.add(bean.userIdEcpt)
                        closeUserAdapter.notifyItemChanged(position)
                        MartianEvent.post(RoomInviteEvent(bean.userIdEcpt, 2))
                        UserApiService.getTargetAppVersion(bean.userIdEcpt,
                            object : SimpleHttpCallback<UserAppVersion?>() {
                                override fun onNext(userAppVersion: UserAppVersion?) {
                                    MateToast.showToast(R.string.c_vp_room_invite_toast)
                                    val userId = DataCenter.genUserIdFromEcpt(bean.userIdEcpt)
                                    sendPrivateMsg(userId)
                                    shareClickTrack()
                                }
                            })
                    }
                }
            }
            else -> {
                // The conversation carries only the signature and a Conversation keyed by the
                // encrypted id.
                closeUserAdapter.setOnItemClickListener { adapter, view, position ->
                    val user = adapter.getItem(position) as UserBean
                    val userInfo = ImUserBean().apply {
                        signature = user.signature
                    }

                    val userConversation = UserConversation(
                        userInfo,
                        Conversation(0, user.userIdEcpt, null)
                    )
                    onItemClick(userConversation)
                    shareTrack("Friend")
                }
            }
        }
        closeUserAdapter.loadMoreModule.run {
            // With this off, load-more does not fire when the first page does not fill the screen.
            isEnableLoadMoreIfNotFullPage = false
            setOnLoadMoreListener {
                // lastId is the current pageCursor, so each next page continues from the cursor
                // saved by the previous load.
                requestCloseFriends("", lastId, 1)
            }
        }
    }

    override fun notifyDataSetChange() {
        closeUserAdapter.notifyDataSetChanged()
    }

    override fun onShareSendDialogClose() {
        closeUserAdapter.cancelSelect()
    }

    /**
     * Resets the selection state to the restored size, like every other setList path, so selection
     * tracking matches the row count.
     */
    fun restoreList() {
        if (!ListUtils.isEmpty(followList)) {
            closeUserAdapter.setList(followList)
            closeUserAdapter.initSelects(closeUserAdapter.data.size)
        } else {
            closeUserAdapter.setList(null)
            closeUserAdapter.setEmptyView(getEmptyView("page_friend"))
        }
    }

    /**
     * Alias for pageCursor: "0" before any load, the server cursor afterwards, or -1 once a page
     * comes back empty.
     */
    private val lastId: String
        get() = pageCursor

    companion object {
        /**
         * 初始化
         */
        const val TYPE_INIT = 0

        /**
         * 加载更多
         */
        const val TYPE_NEXT = 1

        /**
         * 搜索
         */
        const val TYPE_SEARCH = 2

        /**
         * Bundles the share info, invite info, source, scene and tab type, where the tab type
         * defaults to TYPE_SEARCH.
         */
        fun newInstance(
            shareSource: Int,
            shareInfo: ChatShareInfo?,
            info: InviteUserInfo?,
            scene: Int,
            type: Int = TYPE_SEARCH
        ): CloseFriendFragment {
            return CloseFriendFragment().apply {
                val b = Bundle()
                b.putParcelable("chat_share_info", shareInfo)
                b.putSerializable("invite_user_info", info)
                b.putInt("share_from_to", shareSource)
                b.putInt("scene", scene)
                b.putInt("key_tab_type", type)
                arguments = b
            }
        }

        fun newInstance(info: InviteUserInfo?): CloseFriendFragment {
            return CloseFriendFragment().apply {
                val b = Bundle()
                b.putSerializable("invite_user_info", info)
                // Without info, the source defaults to 1, which is the invite mode that filters
                // out users already in the room.
                b.putInt("share_from_to", info?.shareSource ?: 1)
                arguments = b
            }
        }
    }
}
