/*
 * Shows the user's group conversations as share targets and sends a voice-room invite or a link
 * share to the group the user picks. initData loads the groups from ChatService into a lazily
 * built adapter, and initView reads the fragment arguments and wires either per-button invites or
 * whole-row clicks depending on shareSource. share marks the row as invited and hands the message
 * to ChatService; for link shares, GroupShareCallBack reports the outcome as an
 * IMShareStatusEvent. doSearch filters the cached list off the UI thread, and restoreList puts the
 * full list back.
 */
package cn.syvefen.android.chatroom.fragment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.UserConversationAdapter
import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.bean.HttpNormalResult
import cn.syvefen.android.chatroom.event.IMShareStatusEvent
import cn.syvefen.android.chatroom.utils.CommonShareEventUtils
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.share.ShareTrackUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.widget.toast.MateToast
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

class GroupChatFragment : BaseShareFragment() {

    /**
     * Full unfiltered group list, kept so doSearch and restoreList can rebuild the adapter from
     * it.
     */
    private var groupConversationList: List<UserConversation>? = null
    /**
     * Source of the room fields (id, name, images, ids) copied into every invite or link message.
     */
    private var inviteUserInfo: InviteUserInfo? = null
    /**
     * Read from the "share_from_to" argument; 1, 8 and 11 switch the list into per-button invite
     * mode.
     */
    private var shareSource: Int = 0
    private var mGroupShareCallBack: GroupShareCallBack? = null
    /**
     * Kept only so onDestroy can dispose a share-status request that is still pending.
     */
    private var subscribeWith: HttpSubscriber<HttpNormalResult>? = null
    /**
     * shareSource and scene are read once, on first access, so a later change to shareSource does
     * not reach the adapter.
     */
    private val userConversationAdapter by lazy {
        UserConversationAdapter(shareSource, scene)
    }

    override fun initData() {
        super.initData()
        // A missing service gives null, which falls into the empty branch and shows the group
        // empty view.
        groupConversationList = RingRouter.instance().service<ChatService>(ChatService::class.java)?.getGroupConversationList<UserConversation>()
        if (!ListUtils.isEmpty(groupConversationList)) {
            userConversationAdapter.setList(groupConversationList)
            userConversationAdapter.initSelects(userConversationAdapter.data.size)
        } else {
            userConversationAdapter.setList(null)
            userConversationAdapter.setEmptyView(getEmptyView("page_group"))
        }
    }


    override fun initView() {
        super.initView()
        // The safe cast yields null when the argument is absent or of another type, instead of
        // throwing.
        inviteUserInfo = arguments?.getSerializable("invite_user_info") as? InviteUserInfo
        shareSource = arguments?.getInt("share_from_to") ?: 0
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).adapter = userConversationAdapter
        // Sources 1, 8 and 11 invite through the per-item button instead of a whole-item click
        if(shareSource == 1 || shareSource == 8 || shareSource == 11){
            userConversationAdapter.setOnItemChildClickListener { _, view, position ->
                if(view.id == R.id.btn_invite){
                    // Source 8 invites at once; sources 1 and 11 first ask the server whether
                    // sharing is allowed and show its toast when it is not.
                    if(shareSource != 1 && shareSource != 11) {
                        share(view, userConversationAdapter, position)
                    }else {
                        checkShareStatus() { status, toast ->
                            if (status) {
                                share(view, userConversationAdapter, position)
                            } else {
                                MateToast.showToast(toast)
                            }
                        }
                    }
                }
            }
        }else {
            // Any other source, e.g. 0, uses the base class's onItemClick for the whole row and
            // then logs a "Chatgroup" track event.
            userConversationAdapter.setOnItemClickListener { adapter, _, position ->
                onItemClick(adapter.getItem(position) as UserConversation)
                shareTrack("Chatgroup")
            }
        }
        mGroupShareCallBack = GroupShareCallBack()
    }

    private fun checkShareStatus(canShare: (status: Boolean , showToast : String) -> Unit){
        // A missing roomId is sent as 0L. AutoDispose ties the request to this fragment's
        // lifecycle, so a response after teardown is dropped.
        subscribeWith = GroupApi.checkShareStatus(1,1, inviteUserInfo?.roomId?.cast2Long() ?: 0L)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribeWith(HttpSubscriber.create(object :
                RingNetCallback<HttpNormalResult>() {
                override fun onNext(t: HttpNormalResult?) {
                    // A null result counts as "not allowed", with an empty toast text.
                    canShare(t?.status ?: false,t?.toast ?: "")
                }
            })) as HttpSubscriber<HttpNormalResult>
    }

    private fun share(view: View, adapter: UserConversationAdapter, position: Int) {
        val item = adapter.data[position]
        // Records the group id in the adapter's invite list before notifyItemChanged rebinds the
        // row.
        userConversationAdapter.mInviteList.add(item.imGroup.groupId.toString())
        // Disabling the button stops a second tap on this view from sending the same invite again.
        view.isEnabled = false
        (view as TextView).setText(R.string.c_vp_invited_open_mic_finish)
        userConversationAdapter.notifyItemChanged(position)
        val service = RingRouter.instance().service<ChatService>(ChatService::class.java)
        // Branches on inviteUserInfo.shareSource, not on the fragment's shareSource field. If
        // inviteUserInfo is null, the voice-party path runs even when the field is 8.
        if(inviteUserInfo?.shareSource == 8){
            val map = HashMap<String,Any?>()
            map["thumb"] = inviteUserInfo?.shareBg
            map["thumbImage"] = inviteUserInfo?.shareBg
            map["url"] = inviteUserInfo?.shareUrl
            map["title"] =  inviteUserInfo?.roomName
            map["content"] = inviteUserInfo?.shareContent
            map["imGroupUser"] = item.imGroup
            map["linkType"] = 1
            map["ringUrl"] = inviteUserInfo?.ringUrl
            // Only this link-share path passes mGroupShareCallBack, so the success and failure
            // toasts and events come only from link shares.
            service?.sendLinkShareMessage(map,mGroupShareCallBack)
        }else{
            // The cover image is the user's avatar for source 11 and shareBg for every other
            // source; a missing roomId is sent as an empty string.
            service?.senVoicePartyInviteMessageToGroup(
                shareSource,
                item.imGroup.groupId.toString(),
                inviteUserInfo?.roomId ?: "",
                inviteUserInfo?.roomName,
                if (inviteUserInfo?.shareSource == 11)  inviteUserInfo?.userAvatar else inviteUserInfo?.shareBg,
                inviteUserInfo?.atmosId,
                inviteUserInfo?.ucode,
                inviteUserInfo?.ownerId,
                item.imGroup)
        }
        shareClickTrack()
    }

    /**
     * Source 8 is tracked through CommonShareEventUtils and every other source through
     * ShareTrackUtils with fixed codes. Nothing is logged when inviteUserInfo is null.
     */
    private fun shareClickTrack(){
        inviteUserInfo?.let {
            if(it.shareSource == 8){
                CommonShareEventUtils.commonShareClickTrack(it.shareSource, it.appId,
                    "Chatgroup",
                    it.roomId)
            }else {
                ShareTrackUtils.trackClickShareItemClk(
                    "Chatgroup",
                    it.roomId,
                    "2",
                    "18"
                )
            }
        }
    }

    /**
     * Filters off the main thread and posts the result back, since the adapter must be touched
     * only on the UI thread. Both the names and the query are lower-cased before matching.
     */
    fun doSearch(content: String) {
        if (!ListUtils.isEmpty(groupConversationList)) {
            LightExecutor.executeIO(object : MateRunnable("chat_search") {
                override fun execute() {
                    // A null name never matches. For example, the query "Fri" matches a group
                    // named "my friends", since both sides are lower-cased.
                    val searchList = groupConversationList?.filter {
                        getName(it)?.toLowerCase()?.contains(content.toLowerCase()) == true
                    }
                    // If the executor ran this task on the main thread, the adapter is updated
                    // directly instead of being posted.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.UIHandler.post {
                            if (!ListUtils.isEmpty(searchList)) {
                                userConversationAdapter.setList(searchList)
                                userConversationAdapter.initSelects(userConversationAdapter.data.size)
                            } else {
                                userConversationAdapter.setList(null)
                                userConversationAdapter.setEmptyView(getEmptyView("page_search"))
                            }
                        }
                    } else {
                        if (!ListUtils.isEmpty(searchList)) {
                            userConversationAdapter.setList(searchList)
                            userConversationAdapter. initSelects(userConversationAdapter.data.size)
                        } else {
                            userConversationAdapter.setList(null)
                            userConversationAdapter.setEmptyView(getEmptyView("page_search"))
                        }
                    }
                }
            })
        } else {
            // With no groups at all, a search shows the search empty view rather than the group
            // one.
            userConversationAdapter.setList(null)
            userConversationAdapter.setEmptyView(getEmptyView("page_search"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback means a link share sent after this point carries a null callback.
        mGroupShareCallBack = null
        subscribeWith?.dispose()
    }

    override fun onShareSendDialogClose() {
        // Drops the current selection once the send dialog is closed.
        userConversationAdapter.cancelSelect()
    }

    /**
     * Undoes a search by reloading the cached list, using the same branches as initData.
     */
    fun restoreList(){
        if (!ListUtils.isEmpty(groupConversationList)) {
            userConversationAdapter.setList(groupConversationList)
            userConversationAdapter.initSelects(userConversationAdapter.data.size)
        } else {
            userConversationAdapter.setList(null)
            userConversationAdapter.setEmptyView(getEmptyView("page_group"))
        }
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the fragment. It returns true
     * for success and failure and false for cancel.
     */
    class GroupShareCallBack : ShareCallBack {
        override fun onSuccess(): Boolean {
            MateToast.showToast(R.string.c_vp_room_invite_group_toast)
            val shareStatusEvent = IMShareStatusEvent()
            shareStatusEvent.message = "success"
            shareStatusEvent.success = true
            shareStatusEvent.type = "group_chat"
            // The "group_chat" type lets subscribers tell this result apart from other share
            // targets.
            MartianEvent.post(shareStatusEvent)
            return true
        }

        override fun onCancel(): Boolean {
            return false
        }

        override fun onFailed(): Boolean {
            MateToast.showToast("邀请发送失败")
            val shareStatusEvent = IMShareStatusEvent()
            shareStatusEvent.message = "fail"
            shareStatusEvent.success = false
            shareStatusEvent.type = "group_chat"
            MartianEvent.post(shareStatusEvent)
            return true
        }
    }

    companion object {
        /**
         * Stores all four values under fixed keys; initView reads "invite_user_info" and
         * "share_from_to" from them. scene defaults to 2.
         */
        fun newInstance(
            shareSource: Int,
            chatShareInfo: ChatShareInfo?,
            inviteUserInfo: InviteUserInfo?,
            scene: Int = 2
        ): GroupChatFragment {
            val fragment = GroupChatFragment()
            val bundle = Bundle()
            bundle.apply {
                putParcelable("chat_share_info", chatShareInfo)
                putSerializable("invite_user_info", inviteUserInfo)
                putInt("share_from_to",shareSource)
                putInt("scene", scene)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * When inviteUserInfo is null, shareSource falls back to 1, which selects per-button
         * invites with the server status check; no scene is stored.
         */
        fun newInstance(inviteUserInfo: InviteUserInfo?): GroupChatFragment {
            val fragment = GroupChatFragment()
            val bundle = Bundle()
            bundle.apply {
                putSerializable("invite_user_info", inviteUserInfo)
                putInt("share_from_to",inviteUserInfo?.shareSource ?: 1)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
