/*
 * Hosts a group chat screen inside a fragment. When the view is created, it reads these values
 * from the arguments: the group id, a message to jump to from search, the unread count, the
 * preview flag and an optional share payload. It then configures the shared GroupChatDriver and
 * makes sure a group conversation exists. Next it builds a GroupChatContainer in flContainer,
 * feeds it the driver's data and registers it with the driver under the host activity's class
 * hash. Keyboard events and lifecycle callbacks are forwarded to that container.
 */
package cn.syvefen.android.component.cg.groupChat

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.bean.GroupPreviewTransInfo
import cn.syvefen.android.component.cg.bean.MyInfoInGroup
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.VoiceManager
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener

class GroupChatFragment : Fragment() {
    private var groupChatContainer: GroupChatContainer? = null
    /**
     * Holds "-1" until loadDataFromIntent finds an id, and the same value marks a missing key
     * there.
     */
    private var groupId = "-1"
    private var searchImMessage: ImMessage? = null
    private var unReadCount: Int? = null
    private var chatShareInfo: ChatShareInfo? = null
    private var previewGroupMode = false
    /**
     * Guards the one-time initial menu height message. refreshGroupFragment does not reset it, so
     * a refresh sends no second init message.
     */
    private var hasInit = false
    private var keyboardUtil: KeyboardUtil? = null

    private fun initDriver(bundle: Bundle?) {
        // Every call below goes through GroupChatDriver.instance with a safe call, so a null
        // instance silently skips all of them.
        GroupChatDriver.firstNewInstance(groupId)
        // Opened from the group info page or the group list as a preview (not a member yet).
        GroupChatDriver.instance?.previewGroupMode = previewGroupMode
        // 1 为群聊会话类型
        val c = ImManager.getInstance().chatManager.getConversation(groupId, 1)
        // Runs only when no group conversation (type 1) exists yet. The conversation is then
        // created. It is flagged through setNeedDelete when the source is "group_follow_source" or
        // the page is a preview.
        if (c == null) {
            GroupChatDriver.instance?.setNeedDelete(bundle?.getString("groupSource") == "group_follow_source" || previewGroupMode)
            ImManager.getInstance().chatManager.createConversation(1, groupId, true, "GroupPageInit")
        }
        GroupChatDriver.instance?.setSearchImMessage(this.searchImMessage)
        // A null count is passed on as 0.
        GroupChatDriver.instance?.setUnReadCount(this.unReadCount ?: 0)
    }

    private fun initShareInfo(bundle: Bundle?) {
        chatShareInfo = bundle?.getParcelable("share_data")
        if (chatShareInfo != null) {
            // Handler() binds to the calling thread's looper. The share payload reaches the driver
            // 800 ms later, well after renderView has run in the same onViewCreated pass.
            Handler().postDelayed({ GroupChatDriver.instance?.sendMessage(BizMessage.CHAT_SHARE_INFO, chatShareInfo) }, 800)
        }
    }

    private fun initView() {
        loadDataFromIntent(arguments)
        renderView()
    }

    private fun listenKeyboard() {
        keyboardUtil = KeyboardUtil()
        keyboardUtil?.setListener1(activity, object : OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                groupChatContainer?.sendMessage(BizMessage.SET_GROUP_CHAT_MENU_HEIGHT, height)
            }

            override fun keyBoardHide(height: Int) {
                groupChatContainer?.sendMessage(BizMessage.SET_GROUP_CHAT_MENU_HIDE, height)
            }

            override fun onViewChanged() {
                // Only the first layout change sends the initial height.
                if (!hasInit) {
                    hasInit = true
                    groupChatContainer?.sendMessage(BizMessage.SET_GROUP_CHAT_MENU_INIT_HEIGHT)
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.c_ct_act_base_chat, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The container is torn down before its reference is dropped. The global keyboard listener
        // is removed and any playing voice is stopped.
        groupChatContainer?.onDestroy()
        groupChatContainer = null
        keyboardUtil?.removeGlobalListener()
        VoiceManager.getInstance().stopPlayVoice()
        keyboardUtil = null
    }

    override fun onPause() {
        super.onPause()
        groupChatContainer?.onPause()
    }

    override fun onResume() {
        super.onResume()
        groupChatContainer?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun loadDataFromIntent(bundle: Bundle?) {
        bundle?.let {
            // get(...).toString() accepts a String or a number under "groupID", so a Long 123
            // becomes "123". If that key is absent, the lowercase "groupId" string is tried, and
            // an encrypted id is then converted by DataCenter.
            groupId = bundle.get("groupID")?.toString() ?: "-1"
            if (groupId == "-1") {
                groupId = bundle.getString("groupId") ?: "-1"
            }
            groupId = if (DataCenter.isUserIdEncrypted(groupId)) DataCenter.genUserIdFromEcpt(groupId) else groupId
            searchImMessage = it.getSerializable("fromHistorySearch") as? ImMessage
            // getInt yields 0 for a missing key, so unReadCount stays null only when the bundle
            // itself is null.
            unReadCount = it.getInt("unread_msg_count")
            // True only when the trans info is present and its flag is true.
            previewGroupMode = (it.getSerializable("group_preview_transinfo") as? GroupPreviewTransInfo)?.previewGroupMode == true
        }
        // Runs even for a null bundle, using whatever the fields already hold.
        initDriver(bundle)
        initShareInfo(bundle)
    }

    private fun renderView() {
        // Returns without building anything when the fragment is detached.
        val ctx = activity ?: return
        val rootView = requireView().findViewById<FrameLayout>(R.id.flContainer)
        groupChatContainer = GroupChatContainer(ctx, rootView).apply {
            initDataProvider(GroupChatDriver.instance)
            provide(GroupChatDriver.instance?.get(MyInfoInGroup::class.java) ?: MyInfoInGroup())
            // Empty beans are the fallbacks, so the container always receives a MyInfoInGroup and
            // an ImGroupBean.
            provide(GroupChatDriver.instance?.let { GroupChatDriver.instance?.getGroupInfo() } ?: ImGroupBean());  //初始化群信息
        }
        groupChatContainer?.onCreate()
        groupChatContainer?.let { container ->
            activity?.let {
                // Keyed by the activity class hash. GroupChatHistoryActivity removes this same key
                // in its onDestroy.
                GroupChatDriver.instance?.addContainer(it::class.hashCode().toString(), container)
            }
        }
        listenKeyboard()
    }

    /**
     * This is an instance method, so callers create a throwaway fragment to obtain a new one that
     * carries the bundle.
     */
    fun newInstance(bundle: Bundle?): GroupChatFragment {
        val fragment = GroupChatFragment()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * 使用新的参数重新加载数据并刷新页面
     */
    fun refreshGroupFragment(bundle: Bundle?) {
        loadDataFromIntent(bundle)
        // The existing container is reused. All driver containers are cleared, this one is added
        // back, and its data provider is rebound before the reload messages go out. The
        // MyInfoInGroup and group info given in renderView are not provided again.
        groupChatContainer?.run {
            activity?.let {
                GroupChatDriver.instance?.clearContainer()
                GroupChatDriver.instance?.addContainer(it::class.hashCode().toString(), this)
            }
            initDataProvider(GroupChatDriver.instance)
        }
        GroupChatDriver.instance?.sendMessage(BizMessage.RELOAD_DATA)
        GroupChatDriver.instance?.sendMessage(BizMessage.CLEAR_AND_RELOAD_MESSAGES)
    }

    fun newInstance(groupId: String?, searchMsg: ImMessage? = null): GroupChatFragment {
        val fragment = GroupChatFragment()
        val bundle = Bundle()
        // Stored as a String, which loadDataFromIntent reads back through toString.
        bundle.putString("groupID", groupId)
        bundle.putSerializable("fromHistorySearch", searchMsg)
        fragment.arguments = bundle
        return fragment
    }

}
