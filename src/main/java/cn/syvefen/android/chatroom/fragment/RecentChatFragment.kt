/*
 * Shows the user's recent conversations as a list for sharing content or inviting friends and
 * groups into a room. initView reads the fragment arguments into fields and wires the adapter's
 * click handling according to shareSource. initData loads recent conversations from ChatService
 * and, in room-invite modes, filters them. doSearch filters the unfiltered list on an IO thread
 * and applies the result on the main thread, and restoreList puts the unfiltered list back.
 * initView must run before the adapter is first used, because the lazy adapter captures
 * shareSource when it is created and initData's filtering reads the fields that initView sets.
 */
package cn.syvefen.android.chatroom.fragment

import android.os.Bundle
import android.os.Looper
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.UserConversationAdapter
import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.bean.HttpNormalResult
import cn.syvefen.android.chatroom.event.IMShareStatusEvent
import cn.syvefen.android.chatroom.event.RefreshSelectUserEvent
import cn.syvefen.android.chatroom.utils.CommonShareEventUtils
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.event.RoomInviteEvent
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.share.ShareTrackUtils
import cn.syvefen.android.user.api.UserApiService
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.widget.toast.MateToast

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Locale

@RegisterEventBus
class RecentChatFragment : BaseShareFragment() {

    /**
     * Room and share data used to build every invite; it is overwritten from the
     * "invite_user_info" argument in initView.
     */
    var inviteUserInfo: InviteUserInfo? = null
    /**
     * Picks the click mode in initView (1, 8 and 11 use an invite button per row, any other value
     * uses row selection) and decides whether initData filters the list.
     */
    var shareSource: Int = 0

    /**
     * Built on first access with the shareSource and scene values of that moment. The first access
     * is in initView, after shareSource has been read from the arguments, so moving it earlier
     * would build the adapter with shareSource 0.
     */
    private val userConversationAdapter by lazy {
        UserConversationAdapter(shareSource, scene)
    }

    /**
     * The unfiltered list from ChatService. doSearch and restoreList work from this list, not from
     * the filtered list that initData puts in the adapter.
     */
    private var recentConversationList: List<UserConversation>? = null

    /**
     * Holds the latest share-status request so that onDestroy can dispose it; each
     * checkShareStatus call replaces it.
     */
    private var subscribeWith: HttpSubscriber<HttpNormalResult>? = null

    /**
     * Only the filtered branch of initData reads this flag, where false drops group conversations.
     */
    private var isShowGroupChat: Boolean = true

    private var mGroupShareCallBack: GroupShareCallBack? = null

    companion object {
        fun newInstance(
            shareSource: Int,
            chatShareInfo: ChatShareInfo?,
            inviteUserInfo: InviteUserInfo?,
            scene: Int = 2,
            type: Int = 0
        ): RecentChatFragment {
            val fragment = RecentChatFragment()
            val bundle = Bundle()
            bundle.putParcelable("chat_share_info", chatShareInfo)
            bundle.putSerializable("invite_user_info", inviteUserInfo)
            bundle.putInt("share_from_to", shareSource)
            bundle.putInt("scene", scene)
            // "key_tab_type" is written here but not read anywhere in this class.
            bundle.putInt("key_tab_type", type)
            // 场景3不显示群聊
            if (scene == 3) {
                bundle.putBoolean("isShowGroupChat", false)
            }

            // This runs after the scene check, so an invite with shareSource 1 turns group chats
            // back on. For example, scene 3 with inviteUserInfo.shareSource 1 first stores false
            // and then overwrites it with true.
            if (inviteUserInfo != null) {
                when (inviteUserInfo.shareSource) {
                    1 -> {
                        bundle.putBoolean("isShowGroupChat", true)
                    }
                }
            }

            fragment.arguments = bundle

            return fragment
        }

        /**
         * 可指定是否显示群聊信息的构造方法
         */
        fun newInstance(inviteUserInfo: InviteUserInfo?, isShowGroupChat: Boolean = true): RecentChatFragment {
            val fragment = RecentChatFragment()
            val bundle = Bundle()
            bundle.putSerializable("invite_user_info", inviteUserInfo)
            // With no inviteUserInfo, share_from_to defaults to 1, which puts the fragment in
            // invite-button mode.
            bundle.putInt("share_from_to", inviteUserInfo?.shareSource ?: 1)
            bundle.putBoolean("isShowGroupChat", isShowGroupChat)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Asks GroupApi whether the room can be shared to a group, with type 1, operation 1 and the
     * room id (0 when the room id is null). The result is bound to the fragment lifecycle through
     * AutoDispose. The callback runs only from onNext: a null result gives status false and an
     * empty toast, and an error never invokes it.
     */
    private fun checkShareStatus(function: (status: Boolean, toast: String) -> Unit) {
        val type = 1
        val operationType = 1
        subscribeWith = GroupApi.checkShareStatus(type, operationType, inviteUserInfo?.roomId?.cast2Long() ?: 0L)
            ?.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            ?.subscribeWith(HttpSubscriber.create(object : RingNetCallback<HttpNormalResult?>() {
                override fun onNext(result: HttpNormalResult?) {
                    val status = result?.status ?: false
                    val toast = result?.toast ?: ""
                    function.invoke(status, toast)
                }
            })) as HttpSubscriber<HttpNormalResult>
    }

    /**
     * Converts the encrypted id with DataCenter.genUserIdFromEcpt and looks it up in the room's
     * user list. A null inviteUserInfo or userList gives false, so the user is kept.
     */
    private fun isInRoomNow(idEcpt: String): Boolean {
        // 判断用户是否已在房间内
        return inviteUserInfo?.userList?.contains(DataCenter.genUserIdFromEcpt(idEcpt)) ?: false
    }

    /**
     * Group ids are checked against the same userList that holds user ids.
     */
    private fun isInRoomNowForGroup(groupId: String): Boolean {
        // 判断群聊是否已在房间列表内
        return inviteUserInfo?.userList?.contains(groupId) ?: false
    }

    override fun initData() {
        super.initData()
        val chatService = RingRouter.instance().service(ChatService::class.java)
        recentConversationList = chatService?.getRecentConversationList<UserConversation>()
        // Filtering applies only to sources 1 and 11 or to scene 3. Source 8 and every other
        // source take the unfiltered branch below.
        if (shareSource == 1 || shareSource == 11 || scene == 3) {
            val list: ArrayList<UserConversation> = ArrayList()
            recentConversationList?.forEach { userConversation ->
                userConversation.user?.let {
                    val conversation = userConversation
                    // A user row is kept only if that user is not already in the room and the
                    // conversation's "roundCount" extra is above zero. For example, a roundCount
                    // of 0 drops the row.
                    if (!isInRoomNow(it.userIdEcpt) && conversation?.conversation?.getIntExt("roundCount")!! > 0) {
                        list.add(userConversation)
                    }
                } ?: let {
                    // Runs only when the row has no user. A row with neither a user nor an imGroup
                    // is dropped.
                    userConversation.imGroup?.let { imGroup->
                        if (isShowGroupChat && !isInRoomNowForGroup(imGroup.groupId.toString())) {
                            list.add(userConversation)
                        }
                    }
                }
            }
            if (!list.isNullOrEmpty()) {
                // initSelects is sized to the number of rows just set, so the selection state
                // matches the displayed list.
                userConversationAdapter.setList(list)
                userConversationAdapter.initSelects(userConversationAdapter.data.size)
            } else {
                userConversationAdapter.setList(null)
                userConversationAdapter.setEmptyView(getEmptyView("page_recent"))
            }
        } else {
            // Without filtering, group rows are shown even when isShowGroupChat is false.
            if (!recentConversationList.isNullOrEmpty()) {
                userConversationAdapter.setList(recentConversationList)
                userConversationAdapter.initSelects(userConversationAdapter.data.size)
            } else {
                userConversationAdapter.setList(null)
                userConversationAdapter.setEmptyView(getEmptyView("page_recent"))
            }
        }
    }

    override fun initView() {
        super.initView()
        inviteUserInfo = arguments?.getSerializable("invite_user_info") as? InviteUserInfo
        shareSource = arguments?.getInt("share_from_to") ?: 0
        // A missing key gives true, matching the field's default.
        isShowGroupChat = arguments?.getBoolean("isShowGroupChat", true) ?: true
        userConversationAdapter.setOnItemSelectedListener(listener)
        val recyclerView = mRootView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = userConversationAdapter
        mGroupShareCallBack = GroupShareCallBack()

        // Invite modes react only to taps on btn_invite inside a row. Other modes react to a tap
        // on the whole row.
        when (shareSource) {
            1, 8, 11 -> {
                userConversationAdapter.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.btn_invite) {
                        val userConversation = adapter.data[position] as UserConversation
                        val recentUser = userConversation.user
                        val recentGroup = userConversation.imGroup
                        if (recentUser != null) {
                            // The button is disabled and relabelled before any network call, so
                            // the same row cannot trigger a second invite. The encrypted user id
                            // is recorded in the adapter's mInviteList.
                            view.isEnabled = false
                            (view as TextView).setText(R.string.c_vp_invited_open_mic_finish)
                            userConversationAdapter.mInviteList.add(recentUser.userIdEcpt)
                            // 先发邀请
                            MartianEvent.post(RoomInviteEvent(recentUser.userIdEcpt, 1))
                            UserApiService.getTargetAppVersion(recentUser.userIdEcpt, object : SimpleHttpCallback<UserAppVersion?>() {
                                override fun onNext(userAppVersion: UserAppVersion?) {
                                    MateToast.showToast(R.string.c_vp_room_invite_toast)
                                    sendPrivateMsg(recentUser.userId.toString())
                                    shareClickTrack("Friend")
                                }
                            })
                        } else if (recentGroup != null) {
                            val service = RingRouter.instance().service(ChatService::class.java)
                            // This tests the shareSource in inviteUserInfo, not the fragment's
                            // field. Source 8 sends a link-share message straight away, and
                            // mGroupShareCallBack reports the outcome.
                            if (inviteUserInfo?.shareSource == 8) {
                                userConversationAdapter.mInviteList.add(recentGroup.groupId.toString())
                                view.isEnabled = false
                                (view as TextView).setText(R.string.c_vp_invited_open_mic_finish)
                                val maps = hashMapOf<String, Any?>().apply {
                                    put(("thumb"), inviteUserInfo?.shareBg)
                                    put(("thumbImage"), inviteUserInfo?.shareBg)
                                    put(("url"), inviteUserInfo?.shareUrl)
                                    put(("title"), inviteUserInfo?.roomName)
                                    put(("content"), inviteUserInfo?.shareContent)
                                    put(("imGroupUser"), recentGroup)
                                    put(("linkType"), 1)
                                    put(("ringUrl"), inviteUserInfo?.ringUrl)
                                }
                                service?.sendLinkShareMessage(maps, mGroupShareCallBack)
                            } else {
                                // Other sources ask the server first. The button changes and the
                                // group invite is sent only when status is true; otherwise the
                                // toast from the server is shown.
                                checkShareStatus { status, toast ->
                                    if (status) {
                                        // 如果能邀请,则本地显示邀请信息，并且调用邀请群聊接口
                                        view.isEnabled = false
                                        (view as TextView).setText(R.string.c_vp_invited_open_mic_finish)
                                        MateToast.showToast(R.string.c_vp_room_invite_group_toast)
                                        userConversationAdapter.mInviteList.add(recentGroup.groupId.toString())
                                        service?.senVoicePartyInviteMessageToGroup(
                                            shareSource,
                                            (recentGroup.groupId.toString()),
                                            inviteUserInfo?.roomId,
                                            inviteUserInfo?.roomName,
                                            if (shareSource == 11)
                                                inviteUserInfo?.userAvatar else inviteUserInfo?.shareBg,
                                            inviteUserInfo?.atmosId,
                                            inviteUserInfo?.ucode,
                                            inviteUserInfo?.ownerId,
                                            recentGroup
                                        )
                                    } else {
                                        MateToast.showToast(toast)
                                    }
                                }
                            }
                            // Tracking is called as soon as the group is tapped, before the
                            // asynchronous share-status result arrives.
                            shareClickTrack("Chatgroup")
                        }
                        // This refresh runs right away. A button change made later inside the
                        // checkShareStatus callback is not followed by a refresh from this line.
                        userConversationAdapter.notifyItemChanged(position)
                    }
                }
            }
            else -> userConversationAdapter.setOnItemClickListener { adapter, view, position ->
                val userConversation = adapter.getItem(position) as UserConversation
                // Row selection goes to the base class's onItemClick; the tracking label depends
                // on whether the row is a user or a group.
                onItemClick(userConversation)
                when {
                    userConversation.user != null -> shareTrack("Friend")
                    userConversation.imGroup != null -> shareTrack("Chatgroup")
                }
            }
        }
    }

    /**
     * Does nothing when inviteUserInfo is null. Source 8 goes through CommonShareEventUtils; any
     * other source goes through ShareTrackUtils with the fixed values "2" and "18".
     */
    private fun shareClickTrack(source: String) {
        inviteUserInfo?.let {
            if (it.shareSource == 8) {
                CommonShareEventUtils.commonShareClickTrack(
                    it.shareSource,
                    it.appId,
                    source,
                    it.roomId,
                )
            } else {
                ShareTrackUtils.trackClickShareItemClk(source, it.roomId, "2", "18")
            }
        }
    }

    /**
     * Searches the unfiltered recentConversationList. When that list is empty, the search empty
     * view is set on the calling thread.
     */
    fun doSearch(content: String) {
        if (ListUtils.isEmpty(recentConversationList)) {
            userConversationAdapter.setList(null)
            userConversationAdapter.setEmptyView(getEmptyView("page_search"))
        } else {
            LightExecutor.executeIO(object : MateRunnable("chat_search") {
                override fun execute() {
                    val list = recentConversationList?.let {
                        val resultList = ArrayList<UserConversation>()
                        it.forEach { chat->
                            val nickname = getName(chat)
                            // Both the nickname and the query are lowercased before matching.
                            // Entries with a null name are skipped.
                            if (nickname != null && nickname.lowercase(Locale.getDefault()).contains(content.lowercase(Locale.getDefault()))) {
                                // An empty query matches every row with a non-null name, because
                                // every string contains "".
                                resultList.add(chat)
                            }
                        }

                        resultList
                    }
                    // The IO task normally runs off the main thread, so the adapter update is
                    // posted to the UI handler. Otherwise the update is applied directly.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.UIHandler.post {
                            if (!ListUtils.isEmpty(list)) {
                                userConversationAdapter.setList(list)
                                userConversationAdapter.initSelects(userConversationAdapter.data.size)
                            } else {
                                userConversationAdapter.setList(null)
                                userConversationAdapter.setEmptyView(getEmptyView("page_search"))
                            }
                        }
                    } else {
                        if (!ListUtils.isEmpty(list)) {
                            userConversationAdapter.setList(list)
                            userConversationAdapter.initSelects(userConversationAdapter.data.size)
                        } else {
                            userConversationAdapter.setList(null)
                            userConversationAdapter.setEmptyView(getEmptyView("page_search"))
                        }
                    }
                }
            })
        }
    }

    /**
     * Redraws the rows whenever a RefreshSelectUserEvent arrives, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handEvent(event: RefreshSelectUserEvent) {
        // 收到刷新事件时刷新列表
        notifyDataSetChange()
    }

    override fun notifyDataSetChange() {
        userConversationAdapter.notifyDataSetChanged()
    }

    /**
     * 发送私信邀请
     *
     * @param userId 私信用户ID
     */
    private fun sendPrivateMsg(userId: String) {
        // Builds the private-message payload. Source 8 sends link-style fields, with ucode as
        // "url" and atmosId as "content". Other sources send room fields, with roomBg taken from
        // userAvatar for source 11 and from shareBg otherwise. Null values are left out, except
        // for shareSource and ownerId.
        val chatService = RingRouter.instance().service(IPrivateChatService::class.java)
        val maps = hashMapOf<String, Any?>()
        when (inviteUserInfo?.shareSource) {
            8 -> {
                inviteUserInfo?.shareBg?.let {
                    maps["thumb"] = it
                    maps["thumbImage"] = it
                }
                inviteUserInfo?.ucode?.let {
                    maps["url"] = it
                }
                inviteUserInfo?.roomName?.let {
                    maps["title"] = it
                }
                inviteUserInfo?.atmosId?.let {
                    maps["content"] = it
                }
                inviteUserInfo?.ringUrl?.let {
                    maps["ringUrl"] = it
                }
            }
            else -> {
                inviteUserInfo?.roomId?.let {
                    maps["roomId"] = it
                }
                inviteUserInfo?.roomName?.let {
                    maps["roomName"] = it
                    maps["title"] = it
                }
                when (inviteUserInfo?.shareSource) {
                    11 -> {
                        inviteUserInfo?.userAvatar?.let {
                            maps["roomBg"] = it
                        }
                    }
                    else -> {
                        inviteUserInfo?.shareBg?.let {
                            maps["roomBg"] = it
                        }
                    }
                }
                inviteUserInfo?.ucode?.let {
                    maps["ucode"] = it
                }
                inviteUserInfo?.atmosId?.let {
                    maps["roomAtmosphere"] = it
                }
            }
        }

        maps["shareSource"] = inviteUserInfo?.shareSource
        // shareType is always 2 for these invites.
        maps["shareType"] = 2
        maps["ownerId"] = inviteUserInfo?.ownerId

        chatService?.sendPrivateMsg(userId, maps)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes only the most recent share-status request held in subscribeWith.
        subscribeWith?.dispose()
    }

    override fun onShareSendDialogClose() {
        // Clears the adapter's selections when the share dialog closes.
        userConversationAdapter.cancelSelect()
    }

    /**
     * Puts back the unfiltered list, including in invite modes where initData had filtered it.
     */
    fun restoreList() {
        if (!ListUtils.isEmpty(recentConversationList)) {
            userConversationAdapter.setList(recentConversationList)
            userConversationAdapter.initSelects(userConversationAdapter.data.size)
        } else {
            userConversationAdapter.setList(null)
            userConversationAdapter.setEmptyView(getEmptyView("page_recent"))
        }
    }

    /**
     * Reports the result of a group link share with a toast and an IMShareStatusEvent of type
     * "group_chat". Success and failure return true; cancel returns false and posts no event.
     */
    class GroupShareCallBack : ShareCallBack {
        override fun onSuccess(): Boolean {
            MateToast.showToast(R.string.c_vp_room_invite_group_toast)
            IMShareStatusEvent().also {
                it.message = "success"
                it.success = true
                it.type = "group_chat"
                MartianEvent.post(it)
            }
            return true
        }

        override fun onCancel(): Boolean {
            return false
        }

        override fun onFailed(): Boolean {
            // Shows a failure toast and then posts a fail event with success set to false.
            MateToast.showToast("邀请发送失败")
            IMShareStatusEvent().also {
                it.message = "fail"
                it.success = false
                it.type = "group_chat"
                MartianEvent.post(it)
            }
            return true
        }

    }
}
