/*
 * Base fragment for the share screens that list conversations. Subclasses fill the RecyclerView
 * that initView sets up, and onItemClick routes a tapped UserConversation by the scene argument.
 * SCENE_SHARE_POST opens ShareSendDialog, whose send action calls shareRingerPost.
 * SCENE_BLOCK_USER reports an id and name to the OnItemSelectedListener. Any other scene goes
 * through shareRinger and the ChatService confirm dialog. Both share paths need the chatShareInfo
 * that initData reads from the arguments, and both return quietly while it is null; setTrackParams
 * must run before shareTrack can record anything.
 */
package cn.syvefen.android.chatroom.fragment

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.callback.OnItemSelectedListener
import cn.syvefen.android.chatroom.dialog.ShareSendDialog
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.share.ShareTrackUtils
import cn.syvefen.android.square.share.interfaces.OnShareRingerClickListener
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.utils.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

@RegisterEventBus
open class BaseShareFragment : BaseKotlinFragment() {
    protected open fun notifyDataSetChange() {
    }

    /**
     * Created on first use from requireContext(), so getEmptyView needs an attached fragment; the
     * one instance is reconfigured on every call.
     */
    private val commonEmptyView: CommonEmptyView by lazy { CommonEmptyView(requireContext()) }
    private var chatShareInfo: ChatShareInfo? = null
    private var trackType:String? = null
    private var mSource:String? = null
    /**
     * Sent to tracking only when trackType is "0"; in every other case an empty string goes in its
     * place.
     */
    private var postId: Long = 0

    /**
     * Worked out from the runtime subclass on each read; any subclass other than the three checked
     * gives an empty string.
     */
    private val pageTab: String
        get() {
            return if (this is CloseFriendFragment) {
                "friend"
            } else if (this is RecentChatFragment) {
                "recent"
            } else if (this is GroupChatFragment) {
                "group"
            } else ""
        }

    var listener: OnItemSelectedListener? = null

    /**
     * Falls back to SCENE_SHARE_USER when there are no arguments or no KEY_SCENE entry; lazy reads
     * it once, so later argument changes are not seen.
     */
    protected val scene: Int by lazy { arguments?.getInt(KEY_SCENE, SCENE_SHARE_USER) ?: SCENE_SHARE_USER }

    /**
     * Passed unchanged to onSelected in the block-user scene; defaults to 2 when absent.
     */
    protected val type: Int by lazy { arguments?.getInt(KEY_TYPE, 2) ?: 2 }

    protected open fun onShareSendDialogClose() {}

    protected val selectedList: ArrayList<UserBean> by lazy {
        ArrayList<UserBean>()
    }

    /**
     * An unknown pageFrom keeps the image and text left by an earlier call, or the view's
     * defaults; the container layout is reset on every call.
     */
    fun getEmptyView(pageFrom: String): CommonEmptyView {
        when (pageFrom) {
            KEY_PAGE_FRIEND -> {
                commonEmptyView.emptyImage = R.drawable.img_empty_chat
                commonEmptyView.emptyDesc = "没有找到相关用户"
            }
            KEY_PAGE_RECENT -> {
                commonEmptyView.emptyImage = R.drawable.img_empty_chat
                commonEmptyView.emptyDesc = "没有找到相关用户"
            }
            KEY_PAGE_SEARCH -> {
                commonEmptyView.emptyImage = R.drawable.img_empty_chat
                commonEmptyView.emptyDesc = "没有搜索到相关的结果哦"
            }
            KEY_PAGE_GROUP -> {
                commonEmptyView.emptyImage = R.drawable.img_empty_chat
                commonEmptyView.emptyDesc = "没有找到相关群组"
            }
        }

        // Pins the content container 120dp below the top and centres it horizontally;
        // RelativeLayout params are assigned, so llContainer is expected to sit in a
        // RelativeLayout.
        commonEmptyView.findViewById<View>(R.id.llContainer).let {
            val lp = RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.topMargin = ScreenUtils.dpToPx(120f).toInt()
            lp.rules[RelativeLayout.ALIGN_PARENT_TOP] = RelativeLayout.TRUE
            lp.rules[RelativeLayout.CENTER_HORIZONTAL] = RelativeLayout.TRUE
            it.layoutParams = lp
        }
        return commonEmptyView
    }

    /**
     * An empty string returns true because the loop never runs, and Character.isDigit also accepts
     * non-ASCII digits; "12345" gives true, while "a1b2" stops at 'a' and gives false.
     */
    fun isNumeric(str: String): Boolean {
        for (c in str) {
            if (!Character.isDigit(c)) {
                return false
            }
        }
        return true
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    /**
     * Sends at once with the typed content and no confirm step. For chatType 1, the numeric id is
     * parsed to a long and passed with a null string id and flag 1; other chat types pass a string
     * id, 0 and flag 0. The activity finishes after the call whether or not chatService resolved.
     */
    fun shareRingerPost(userConversation: UserConversation, content: String? = null) {
        if (chatShareInfo == null) return
        val conversation = userConversation.conversation ?: return
        val chatService = RingRouter.instance().service(ChatService::class.java)
        if (conversation.chatType == 1) {
            val toUserIdLong = NumberUtils.string2Long(conversation.toUserId)
            // A parsed value of zero or less ends the share without sending or finishing.
            if (toUserIdLong <= 0) return
            chatService?.shareRinger(
                null,
                toUserIdLong,
                getName(userConversation),
                chatShareInfo,
                content,
                1
            )
            activity?.finish()
        } else {
            //单聊
            // encrypted ids are turned back into plain user ids
            val toUid: String = conversation.toUserId
            // Numeric ids pass through unchanged, so "10086" stays "10086"; any other value goes
            // through DataCenter.genUserIdFromEcpt.
            val toUserIdEcpt: String = if (isNumeric(toUid)) conversation.toUserId else DataCenter.genUserIdFromEcpt(
                conversation.toUserId
            )
            // An empty result skips both the send and finishing the activity.
            if (!TextUtils.isEmpty(toUserIdEcpt)) {
                chatService?.shareRinger(toUserIdEcpt, 0, getName(userConversation), chatShareInfo, content, 0)
                activity?.finish()
            }
        }
    }

    /**
     * Uses the same chatType split as shareRingerPost but sends no content and goes through
     * ChatService's confirm dialog; the activity finishes only on confirm, and cancel leaves the
     * screen open.
     */
    fun shareRinger(userConversation: UserConversation) {
        if (chatShareInfo == null) return
        val conversation = userConversation.conversation ?: return
        val chatService = RingRouter.instance().service(ChatService::class.java)
        if (conversation.chatType == 1) {
            val toUserIdLong = NumberUtils.string2Long(conversation.toUserId)
            if (toUserIdLong <= 0) return
            chatService?.showShareRingerDialog(
                activity,
                null,
                toUserIdLong,
                getName(userConversation),
                chatShareInfo,
                1,
                object : OnShareRingerClickListener {
                    override fun onCancelClick() {

                    }

                    override fun onConfirmClick() {
                        activity?.finish()
                    }
                }
            )
        } else {
            // 单聊
            // plain numeric user ids are converted to their encrypted form
            val toUid: String = conversation.toUserId

            // Converts in the opposite direction to shareRingerPost: numeric ids go through
            // DataCenter.genUserIdEcpt, and other values are used as they are.
            val toUserIdEcpt: String = if (isNumeric(toUid)) DataCenter.genUserIdEcpt(
                conversation.toUserId
            ) else conversation.toUserId

            if (!TextUtils.isEmpty(toUserIdEcpt)) {
                chatService?.showShareRingerDialog(
                    activity,
                    toUserIdEcpt,
                    0,
                    getName(userConversation),
                    chatShareInfo,
                    0, object : OnShareRingerClickListener {
                        override fun onCancelClick() {

                        }

                        override fun onConfirmClick() {
                            activity?.finish()
                            // Only this branch's confirm posts this EventBus event; the chatType 1
                            // confirm just finishes the activity.
                            EventBus.getDefault().post(JSONObject().apply {
                                put("action", "action_share_to_ringer")
                                put("result", true)
                            })
                        }
                    }
                )
            }
        }
    }

    /**
     * For a group, it tries groupRemark, then preGroupName, then groupName, and uses
     * defaultGroupName if the chosen value is empty. For a user, it returns alias when set and
     * otherwise signature, even if that is empty. A null conversation, or one with neither group
     * nor user, gives an empty string.
     */
    fun getName(userConversation: UserConversation?): String? {
        if (userConversation != null) {
            if (userConversation.imGroup != null) {
                var name: String? = ""
                name = if (TextUtils.isEmpty(userConversation.imGroup.groupRemark)) {
                    if (!TextUtils.isEmpty(userConversation.imGroup.preGroupName)) {
                        userConversation.imGroup.preGroupName
                    } else {
                        userConversation.imGroup.groupName
                    }
                } else {
                    userConversation.imGroup.groupRemark
                }
                if (TextUtils.isEmpty(name)) {
                    name = userConversation.imGroup.defaultGroupName
                }
                return name
            }
            if (userConversation.user != null) {
                if (TextUtils.isEmpty(userConversation.user!!.alias)) {
                    return userConversation.user!!.signature
                }
                return userConversation.user!!.alias
            }
        }
        return ""
    }

    /**
     * Shared by subclasses that don't override it; initView needs recycler_view to be in this
     * layout.
     */
    override fun getRootLayoutRes(): Int {
        return R.layout.layout_close_friend_fragment
    }

    /**
     * Must run before any share call, because both share methods return early while chatShareInfo
     * is null.
     */
    override fun initData() {
        super.initData()
        val bundle = this.arguments
        chatShareInfo = bundle?.getParcelable<ChatShareInfo>(KEY_CHAT_SHARE_INFO)
    }

    override fun initView() {
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )

        mRootView.findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null
    }

    /**
     * The block-user scene calls the listener only when both a name and an id are found. The name
     * prefers alias, then signature. The id prefers the user's userIdEcpt, then the conversation's
     * toUserId. A user with an empty alias and signature is dropped without notice.
     */
    protected fun onItemClick(userConversation: UserConversation) {
        if (scene == SCENE_SHARE_POST) {
            showSendDialog(userConversation)
        } else if (scene == SCENE_BLOCK_USER) {
            if (listener != null) {
                val user = userConversation.user
                val conversation = userConversation.conversation
                var name = ""
                if (user != null) {
                    name = if (!TextUtils.isEmpty(user.alias)) {
                        user.alias
                    } else if (!TextUtils.isEmpty(user.signature)) {
                        user.signature
                    } else {
                        ""
                    }
                }
                var ecpt = ""
                if (user != null && user.userIdEcpt != null) {
                    ecpt = user.userIdEcpt
                } else if (conversation != null && conversation.toUserId != null) {
                    ecpt = conversation.toUserId
                }
                if (name.isNotEmpty() && ecpt.isNotEmpty()) {
                    listener!!.onSelected(ecpt, name, type)
                }
            }
        } else {
            shareRinger(userConversation)
        }
    }

    companion object {
        const val KEY_PAGE_RECENT = "page_recent"
        const val KEY_PAGE_FRIEND = "page_friend"
        const val KEY_PAGE_GROUP = "page_group"
        const val KEY_PAGE_SEARCH = "page_search"
        const val KEY_TYPE = "key_tab_type"
        const val KEY_CHAT_SHARE_INFO: String = "chat_share_info"
        const val KEY_INVITE_USER_INFO: String = "invite_user_info"
        const val KEY_SCENE: String = "scene"
        const val SCENE_SHARE_POST = 1
        const val SCENE_SHARE_USER = 2
        const val SCENE_BLOCK_USER = 3
    }

    /**
     * Does nothing until setTrackParams has supplied a non-empty trackType and mSource; postId is
     * sent only when trackType is "0".
     */
    fun shareTrack(channel:String) {
        if (!TextUtils.isEmpty(trackType) && !TextUtils.isEmpty(mSource)) {
            ShareTrackUtils.trackClickShareItemClk(
                channel,
                if ("0" == trackType) postId.toString() else "",
                trackType,
                mSource
            )
        }
    }

    fun setTrackParams(trackType:String?, mSource: String?, postId: Long) {
        this.trackType = trackType
        this.mSource = mSource
        this.postId = postId
    }

    /**
     * The dialog shows the post from chatShareInfo. Send passes the typed text to shareRingerPost
     * and then dismisses the dialog, and close runs the onShareSendDialogClose hook.
     */
    protected fun showSendDialog(userConversation: UserConversation) {
        val dialog = ShareSendDialog.newInstance()
        dialog.post = chatShareInfo?.post
        dialog.onSendClick {
            shareRingerPost(userConversation, dialog.getContent())
            dialog.dismiss()
        }
        dialog.onClose {
            onShareSendDialogClose()
        }
        dialog.show(parentFragmentManager, "")
    }
}
