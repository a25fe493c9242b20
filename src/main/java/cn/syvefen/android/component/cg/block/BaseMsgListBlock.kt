package cn.syvefen.android.component.cg.block

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.canLongClick
import cn.syvefen.android.component.cg.delegate.PopMenueDelegate
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.adapter.GroupChatMsgAdapter
import cn.syvefen.android.component.cg.groupChat.ext.getConversation
import cn.syvefen.android.component.cg.groupChat.utils.ChatMsgUtil
import cn.syvefen.android.component.cg.groupLongClickMenu
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.cg.view.GroupChatLongClickPopUp
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.inputmenu.ChatGroupMediaMenu
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.utils.ext.letGone

/**
 * Base for the group chat message list: owns the adapter, the paging listeners and the main-thread
 * handler that turns bus messages into handleMsg calls.
 */
abstract class BaseMsgListBlock(private val blockContainer: Container) : ChatBaseBlock(blockContainer) {
    protected var bottomUnReadMsgNum = 0
    /**
     * 是否查看历史信息中
     */
    protected var isLookHistory = false
    val msgAdapter: GroupChatMsgAdapter by lazy {
        GroupChatMsgAdapter()
    }
    /**
     * Lazy so the handler is only built once a message arrives; the callback field it reads is
     * initialised by then.
     */
    private val bizHandler: Handler by lazy {
        Handler(Looper.getMainLooper(), bizHandlerCallback)
    }

    private val bizHandlerCallback = Handler.Callback { msg: Message ->
        handleMsg(msg)
    }

    abstract fun handleMsg(msg: Message): Boolean

    @SuppressLint("ClickableViewAccessibility")
    protected open fun initListener() {
        rootView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            val message = ChatMsgUtil.getAnchorMessage(msgAdapter.data)
            if (message == null) {
                rootView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                return@setOnRefreshListener
            }
            // Older pages are fetched 20 at a time, anchored on the message ChatMsgUtil picks from
            // the current data.
            blockContainer.getConversation()?.loadMsgsUp(message.msgId, message.serverTime, 20, { histories ->
                rootView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                if (ListUtils.isEmpty(histories)) {
                    return@loadMsgsUp
                }
                val list: List<ChatMsgEntity> = ChatMsgUtil.packGroupMsgEntity(histories)
                // Older messages go in front, so every existing item shifts down by the size of
                // the new page.
                msgAdapter.data.addAll(0, list)
                // A full page is announced as 20 inserted rows; a shorter page is only reported as
                // changes to the first 20 rows.
                if (list.size >= 20) {
                    msgAdapter.notifyItemRangeInserted(0, 20)
                } else {
                    msgAdapter.notifyItemRangeChanged(0, 20)
                }
                msgAdapter.upFetchModule.startUpFetchPosition = msgAdapter.data.size - 1
                // Forced scroll to the last of the new rows, so it runs even while the user is
                // reading history; with 20 rows loaded it targets position 19.
                handleMsgList(histories.size - 1, true)
            }, true)
        }
        msgAdapter.addChildLongClickViewIds(R.id.container)
        msgAdapter.addChildClickViewIds(R.id.container)
        msgAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            val data = adapter.data[position] as ChatMsgEntity?
            val message = data?.data
            if (message != null && message.canLongClick()) {
                showLongClickMenu(message, view, position)
            }
            // Returning true consumes the long click even when no menu is shown.
            true
        }
        msgAdapter.upFetchModule.isUpFetchEnable = true
        msgAdapter.upFetchModule.setOnUpFetchListener {
            if (msgAdapter.data.isNullOrEmpty()) {
                return@setOnUpFetchListener
            }
            // Newer messages are fetched after the last item in the list, which must hold an
            // ImMessage.
            val recentMessage = msgAdapter.data[msgAdapter.data.size - 1].data as ImMessage
            blockContainer.getConversation()?.loadMsgsDown(recentMessage.msgId, recentMessage.serverTime, 20) { messages ->
                if (ListUtils.isEmpty(messages)) {
                    return@loadMsgsDown
                }
                val list = ArrayList<ChatMsgEntity>()

                list.addAll(ChatMsgUtil.packGroupMsgEntity(messages))
                msgAdapter.addData(list)
                msgAdapter.upFetchModule.startUpFetchPosition = msgAdapter.data.size - 1
            }
        }
        rootView.findViewById<RecyclerView>(R.id.rvMessage).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
                val lastCompletelyVisible = layoutManager.findLastVisibleItemPosition()
                val dataSize = msgAdapter.data.size
                // Anything short of the last item being on screen counts as reading history, which
                // stops automatic scrolling in handleMsgList.
                if (lastCompletelyVisible < dataSize - 1) {
                    // 查看历史消息
                    isLookHistory = true
                } else {
                    isLookHistory = false
                    // Reaching the bottom hides the bottom unread bubble and resets its counter.
                    rootView.findViewById<TextView>(R.id.tv_bubble_history_news_bottom)?.let {
                        if (it.visibility == View.VISIBLE) {
                            rootView.findViewById<TextView>(R.id.tv_bubble_history_news_bottom)?.letGone()
                            bottomUnReadMsgNum = 0
                        }
                    }
                }
                rootView.findViewById<TextView>(R.id.tv_bubble_history_news_top)?.let {
                    if (it.visibility == View.VISIBLE) {
                        // The top bubble hides once the first fully visible row is at or above the
                        // start of the unread block, for example row 30 or less with 40 items and
                        // 10 unread.
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() <= msgAdapter.itemCount - ((blockContainer.getConversation()?.unreadCount) ?: 0L)) {
                            rootView.findViewById<TextView>(R.id.tv_bubble_history_news_top)?.letGone()
                        }
                    }
                }
            }
        })
        rootView.findViewById<RecyclerView>(R.id.rvMessage).setOnTouchListener { v, event ->
            if (rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.isGroupChatMediaMenuShow == true) {
                GroupChatDriver.getInstance()?.sendMessage(BizMessage.SET_GROUP_CHAT_MENU_HIDE)
            }
            v.performClick()
            // Returning false lets the RecyclerView still handle scrolling after the menu is
            // hidden.
            return@setOnTouchListener false
        }
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // The adapter must be attached before initListener, whose listeners read msgAdapter.data
        // and the RecyclerView.
        rootView.findViewById<RecyclerView>(R.id.rvMessage).setHasFixedSize(true)
        msgAdapter.setHasStableIds(true)
        rootView.findViewById<RecyclerView>(R.id.rvMessage).adapter = msgAdapter
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued bus messages so handleMsg does not run after destroy.
        bizHandler.removeCallbacksAndMessages(null)
    }

    override fun onReceiveMessage(msgType: BizMessage, `object`: Any?) {
        // Bus messages are queued on the main looper, so handleMsg always runs on the UI thread in
        // arrival order; the enum ordinal is the message code.
        val msg = bizHandler.obtainMessage()
        msg.what = msgType.ordinal
        msg.obj = `object`
        bizHandler.sendMessage(msg)
    }

    protected fun handleMsgList(position: Int, forceToScroll: Boolean? = false) {
        // A null forceToScroll also scrolls; only an explicit false is skipped while reading
        // history.
        if (isLookHistory && forceToScroll == false) {
            return
        }
        // Negative positions, such as from an empty page, are clamped to 0.
        rootView.findViewById<RecyclerView>(R.id.rvMessage).smoothScrollToPosition(if (position < 0) 0 else position)
    }

    protected fun closeDefaultAnimator() {
        rootView.findViewById<RecyclerView>(R.id.rvMessage)?.itemAnimator?.run {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            // Remove keeps 1 rather than 0, while add, change and move are instant.
            removeDuration = 1
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Only these types reach onReceiveMessage and, in turn, handleMsg.
     */
    override fun canReceiveMessage(msgType: BizMessage): Boolean {
        return msgType == BizMessage.CONSUME_CHAT_MSG ||
                msgType == BizMessage.CONSUME_CHAT_HISTORY_MSG ||
                msgType == BizMessage.CONSUME_GROUP_MSG ||
                msgType == BizMessage.SCROOL_TO_LAST ||
                msgType == BizMessage.LIST_REFRESH ||
                msgType == BizMessage.RECALL_MSG_FROM_IM ||
                msgType == BizMessage.UPDATE_GROUP_NIKENAME_FLAG_TYPE ||
                msgType == BizMessage.DELETE_CONVERSATION_LIST ||
                msgType == BizMessage.UPDATE_MY_GROUP_PRE_NICK_NAME ||
                msgType == BizMessage.ADD_MEMBER_RESCIND ||
                msgType == BizMessage.ADD_MANAGER_MESSAGE ||
                msgType == BizMessage.REMOVE_MANAGER_MESSAGE ||
                msgType == BizMessage.WELCOME_JOIN ||
                msgType == BizMessage.RECALL_MSG_LOCAL ||
                msgType == BizMessage.CLEAR_AND_RELOAD_MESSAGES ||
                msgType == BizMessage.REFRESH_ONE_GROUP_MSG ||
                msgType == BizMessage.CHAT_SHARE_INFO ||
                msgType == BizMessage.UPDATE_UNREAD_MESSAGE_COUNT ||
                msgType == BizMessage.UPDATE_GROUP_STATUS ||
                msgType == BizMessage.SHOW_GROUP_UPDATE_DIALOG ||
                msgType == BizMessage.LOAD_HISTORY_MESSAGE_BEFORE_JOIN_GROUP ||
                msgType == BizMessage.OPEN_LAST_USER_CARD ||
                msgType == BizMessage.OPEN_USER_INFO_DIALOG
    }

    /**
     * 展示弹窗
     */
    private fun showLongClickMenu(message: ImMessage, view: View, position: Int) {
        val up = GroupChatLongClickPopUp(context)
                .bindData(message.groupLongClickMenu())
        up.setOnItemClickListener { item, _ ->
            PopMenueDelegate().handleMenuClick(msgAdapter, message, item)
            up.dismiss()
        }
        up.showPopupWindow(view)
    }
}
