/*
 * Shows the chat message list of a video party room and keeps it scrolled to the newest message.
 * Messages to append are collected in RingVideoPartyMessagePool. A main-thread Handler drains the
 * pool in batches, at most one batch every 500 ms. Entrance messages are taken one per second from
 * RingVideoPartyEnterMessageManager.pool and shown in a separate banner. While the user is
 * scrolled away from the bottom, autoScroll is off and a counter drives a "new messages" tip. On
 * destroy, the adapter's list is handed to provide as RingVideoPartyHistoryMsg, and the next
 * initView reads it back through get.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.popup.PopupMenu
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.view.SwitchRecyclerView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.bean.RichRoomTextBean
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter.EnterMessageManager
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.InsertMsg
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OnSeatUsers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomRemindStatus
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyHistoryMsg
import cn.syvefen.cpnt_voiceparty.videoparty.fragmentManager
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.getVideoRoomModel
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyMsgAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.im.RingVideoPartyMessagePool
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyInputDialog
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEnterMessageManager
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEventUtils
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import cn.syvefen.lib.basic.utils.ClipboardUtil
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

import com.vanniktech.emoji.EmojiTextView
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * Block that takes room messages from the block bus, drives the message RecyclerView and its item
 * clicks, and runs the two drain loops in handleMessage.
 */
internal class RingVideoPartyMsgListBlock(private val blockContainer: Container) :
    RingVideoPartyBaseBlock(blockContainer), Handler.Callback {

    /**
     * Holds every row shown in rvMessage; the list is trimmed by handleMsgList once it grows past
     * 400 rows.
     */
    private val msgAdapter: RingVideoPartyMsgAdapter by lazy { RingVideoPartyMsgAdapter() }
    /**
     * True while the RecyclerView scroll state is idle; startHandleEnterMessage only jumps to the
     * bottom when this is set, so the list does not move while the user drags it.
     */
    private var isIdle = true

    /**
     * When true, each drained batch scrolls to the bottom; when false, the batch only raises
     * newMsgCount. It is set again by clearBottomTip, setAutoScroll and tapping the tip.
     */
    @Volatile
    private var autoScroll = true
    /**
     * Counts drained batches, not single messages, while autoScroll is off: a batch of five
     * messages adds 1.
     */
    private var newMsgCount = 0

    private var chatRoomInputDialog: RingVideoPartyInputDialog? = null

    /**
     * Bound to the main looper with this block as callback, so handleMessage and both drain loops
     * run on the UI thread, one message at a time.
     */
    private val msgConsumeHandler = Handler(Looper.getMainLooper(), this)

    companion object {
        // what code for draining the append pool; the literal 1 passed to hasMessages elsewhere is
        // this same code.
        const val MSG_CONSUME = 1
        // what code for showing the next queued entrance message.
        const val MSG_ENTER = 2
    }

    /**
     * Bottom margin in dp applied when the keyboard or input dialog closes: 24 with no entrance
     * banner, 6 while the banner is shown. Changing it does not relayout the list by itself.
     */
    var msgMarginBottomValue = 24f

    /**
     * Message types this block accepts; onReceiveMessage acts only on some of them, and the rest
     * reach its empty else branch.
     */
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage) = when (msgType) {
        RingVideoPartyBlockMessage.MSG_ROOM_MSG_APPEND,
        RingVideoPartyBlockMessage.MSG_ROOM_MSG_INSERT,
        RingVideoPartyBlockMessage.MSG_KEYBOARD_HIDE,
        RingVideoPartyBlockMessage.MSG_KEYBOARD_SHOW,
        RingVideoPartyBlockMessage.MSG_WITHDRAW_MESSAGE,
        RingVideoPartyBlockMessage.MSG_ROOM_MSG_CONSUME,
        RingVideoPartyBlockMessage.START_TURTLE_SOUP_GAME,
        RingVideoPartyBlockMessage.END_TURTLE_SOUP_GAME,
        RingVideoPartyBlockMessage.CLOSE_TURTLE_SOUP,
        RingVideoPartyBlockMessage.MEDAL_ITEM_CLICK,
        RingVideoPartyBlockMessage.MSG_ENTER_MERGE,
        RingVideoPartyBlockMessage.MSG_CLOSE_ENTER_MERGE -> true
        else -> false
    }

    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, data: Any?) {
        when (msgType) {
            RingVideoPartyBlockMessage.MSG_ROOM_MSG_INSERT -> {
                // A null payload is dropped before any UI work.
                val msg = (data as InsertMsg?) ?: return
                runOnUIThread {
                    msg.msg?.let {
                        // Inserts at the position the sender chose, with no scroll and no change
                        // to newMsgCount.
                        msgAdapter.addData(msg.position, RingVideoPartyMessagePool.packMsgEntity(it))
                    }
                }
            }
            RingVideoPartyBlockMessage.MSG_ROOM_MSG_APPEND -> {
                // The pool buffers the message; only one MSG_CONSUME is kept pending. If a delayed
                // drain is already queued, this message waits for it, which batches bursts into
                // one adapter update.
                RingVideoPartyMessagePool.addMessage(data)
                if (!msgConsumeHandler.hasMessages(1)) {
                    msgConsumeHandler.sendEmptyMessage(MSG_CONSUME)
                }
            }
            // Starts the one-second entrance loop only if it is not already pending, so repeated
            // triggers do not speed it up.
            RingVideoPartyBlockMessage.MSG_ENTER_MERGE -> {
                if (!msgConsumeHandler.hasMessages(MSG_ENTER)) {
                    msgConsumeHandler.sendEmptyMessage(MSG_ENTER)
                }
            }

            // Asks for a drain of whatever is already pooled, without adding a message.
            RingVideoPartyBlockMessage.MSG_ROOM_MSG_CONSUME -> {
                if (!msgConsumeHandler.hasMessages(1)) {
                    msgConsumeHandler.sendEmptyMessage(MSG_CONSUME)
                }
            }

            RingVideoPartyBlockMessage.MSG_KEYBOARD_SHOW -> {
                runOnUIThread {
                    val layoutParam = rootView.findViewById<SwitchRecyclerView>(R.id.rvMessage).layoutParams as ViewGroup.MarginLayoutParams
                    // A pixel height sent with the message wins; without an Int payload, a 410dp
                    // fallback is used.
                    layoutParam.bottomMargin = (data as? Int) ?: Dp2pxUtils.dip2px(410f)
                    scroll2Position(getListBottomIndex())
                }
            }
            RingVideoPartyBlockMessage.MSG_KEYBOARD_HIDE -> {
                runOnUIThread {
                    val layoutParam = rootView.findViewById<SwitchRecyclerView>(R.id.rvMessage).layoutParams as ViewGroup.MarginLayoutParams
                    // Restores the resting margin from msgMarginBottomValue, which depends on
                    // whether the entrance banner is shown.
                    layoutParam.bottomMargin = ScreenUtils.dpToPx(msgMarginBottomValue).toInt()
                    scroll2Position(getListBottomIndex())
                }
            }
            RingVideoPartyBlockMessage.MSG_CLOSE_ENTER_MERGE -> {
                // Hides the entrance banner at once; queued entrance messages stay in the pool.
                rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage).letGone()
            }
            else -> {}
        }
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // The adapter is attached before the history is added, so restored rows are laid out with
        // the view.
        rootView.findViewById<SwitchRecyclerView>(R.id.rvMessage).setAdapter(msgAdapter)
        get(RingVideoPartyHistoryMsg::class.java)?.let {
            it.msgs?.let { msgs ->
                msgAdapter.addData(msgs)
            }
        }
        // Turns off item animations, so batched inserts and the 201-row trims show up without
        // animating.
        rootView.findViewById<SwitchRecyclerView>(R.id.rvMessage).itemAnimator = null
        // Starts at the newest message; getListBottomIndex gives 0 when the list is empty.
        scroll2Position(getListBottomIndex())
        initListener()
    }

    /**
     * Saves the current rows before clearing both pools, so only messages already in the adapter
     * survive. Messages still pooled are discarded. Removing all Handler messages stops both loops
     * from firing after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        provide(RingVideoPartyHistoryMsg(msgAdapter.data))
        RingVideoPartyMessagePool.clear()
        RingVideoPartyEnterMessageManager.clear()
        msgConsumeHandler.removeCallbacksAndMessages(null)
    }

    private fun initListener() {
        rootView.findViewById<SwitchRecyclerView>(R.id.rvMessage).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Once scrolling stops, autoScroll is on only if the last fully visible row is
                    // the last row. For example, with 30 rows (bottom index 29) and last visible
                    // 25, it turns off and the new-message tip can appear.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isIdle = true
                        if (recyclerView.layoutManager is LinearLayoutManager) {
                            (recyclerView.layoutManager as LinearLayoutManager).let {
                                setAutoScroll(
                                    it.findLastCompletelyVisibleItemPosition() >= getListBottomIndex()
                                )
                            }
                        }
                    } else {
                        isIdle = false
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // canScrollVertically(1) is false once the list cannot scroll further down, so
                    // reaching the bottom by hand hides the tip and re-enables autoScroll through
                    // clearBottomTip.
                    if (!recyclerView.canScrollVertically(1)) {
                        clearBottomTip()
                    }
                }
            })
        msgAdapter.addChildClickViewIds(R.id.ivAvatar, R.id.tvRemind, R.id.tvOpenGame)
        msgAdapter.setOnItemChildClickListener { adapter, view, position ->
            val message =
                (adapter.data[position] as? RingVideoPartyMsgEntity)?.data as? CommonMessage
            when (view.id) {
                R.id.ivAvatar -> {
                    // Rows from "admin" open no user card.
                    if ("admin" != message?.fromId) {
                        // A fromId of "0" or null marks a system row; for those, the user id comes
                        // from extMap "userId" instead of fromId.
                        val isSysMsg = message?.fromId == "0" || message?.fromId == null
                        val userId = select(isSysMsg, message?.extMap?.get("userId"), message?.fromId)
                        sendMessage(RingVideoPartyBlockMessage.MSG_SHOW_USER_INFO_CARD,
                            RingVideoPartyUserInfoModel(userId)
                        )
                        RoomChatEventUtilsV2.trackGroupChatDetailAvatar()
                    }
                }
                R.id.tvRemind -> {
                    // 关注提醒
                    val isRemind = message?.extMap?.get("room_remind") == "true"
                    val ownerId = getVideoRoomModel(blockContainer).ownerId
                    if (isRemind || ownerId.isNullOrEmpty()) return@setOnItemChildClickListener
                    // Requests a reminder for the room owner, whose id is passed through
                    // genUserIdEcpt.
                    val disposable = RingVideoPartyApi.setPartyReminder(
                        0,
                        DataCenter.genUserIdEcpt(ownerId),
                        1
                    ).subscribeWith(
                        HttpSubscriber.create(object : RingNetCallback<SetRemindResult>() {
                            override fun onError(errCode: Int, errorMessage: String?) {
                                super.onError(errCode, errorMessage)
                                (errorMessage ?: "").toast()
                            }

                            // On success, the row is marked so its reminder button redraws as set,
                            // and RoomRemindStatus(true) is provided to other blocks. The server's
                            // content text is then shown as a toast.
                            override fun onNext(t: SetRemindResult?) {
                                message?.extMap?.put("room_remind", "true")
                                adapter.notifyItemChanged(position)
                                provide(RoomRemindStatus(true))
                                (t?.content ?: "").toast()
                            }
                        })
                    )
                    // Registers the subscription with the block.
                    register(disposable)
                }
                R.id.tvOpenGame -> {
                    val activity = this.activity ?: return@setOnItemChildClickListener
                    // Only the room owner can start a game from a row; other users' taps do
                    // nothing.
                    if (RingVideoPartyDriver.getInstance()?.isOwner() != true) return@setOnItemChildClickListener
                    val roomId = getRoomId(blockContainer)
                    val isClick = message?.extMap?.get("btn_click") == "true"
                    val code = message?.extMap?.get("playCode")
                    // A row whose button was already used, or that carries no playCode, is
                    // ignored.
                    if (isClick || code.isNullOrEmpty()) return@setOnItemChildClickListener
                    val attr = RingDialog.AttributeConfig()
                    attr.dialogType = RingDialogType.P35
                    attr.title = "是否开启数字炸弹游戏"
                    attr.cancelText = "取消"
                    attr.confirmText = "确定"
                    // Runs only on confirm. The stored playCode string is converted to Int for the
                    // request.
                    attr.confirmListener = {
                        val disposable =
                            RingVideoPartyApi.openGame(roomId, code!!.toInt())
                                .subscribeWith(
                                    HttpSubscriber.create(object : RingNetCallback<Any>() {
                                        override fun onError(errCode: Int, errorMessage: String?) {
                                            super.onError(errCode, errorMessage)
                                            (errorMessage ?: "").toast()
                                        }

                                        override fun onNext(t: Any?) {
                                            // Marks the row as used, so a second tap returns early
                                            // at the btn_click check.
                                            message?.extMap?.put(
                                                "btn_click",
                                                "true"
                                            )
                                            adapter.notifyItemChanged(position)
                                            // Only playCode "1001" sends the digital bomb click
                                            // event.
                                            if (code == "1001") {
                                                RingVideoPartyEventUtils.trackClickDigitalbomb_click()
                                            }
                                        }
                                    })
                                )
                        register(disposable)
                    }
                    RingDialog.build(attr).showDialog(activity.supportFragmentManager)
                }
            }
        }

        // Long press is handled only on the content text.
        msgAdapter.addChildLongClickViewIds(R.id.tvContent)
        msgAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            val data = adapter.data[position] as RingVideoPartyMsgEntity?
            val canClick = RingVideoPartyMsgEntity.canLongClick(data)
            // Returns true to consume the long press only when a menu is shown; otherwise false
            // leaves the event to the default handling.
            if (canClick && view.id == R.id.tvContent) {
                showLongClickMenu(view, data?.data as CommonMessage?)
                true
            } else {
                false
            }
        }

        rootView.findViewById<TextView>(R.id.tvNewMsgTip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // 500 ms debounce. The last-click time is saved even for rejected taps, so taps at
                // 0, 300 and 700 ms act only at 0, because each later tap is under 500 ms after
                // the one before it.
                if (currentTimeMillis - rootView.findViewById<TextView>(R.id.tvNewMsgTip).getLastClickTime() >= 500) {
                    setAutoScroll(true)
                    scroll2Position(getListBottomIndex())
                    // Zeroes the count after jumping to the bottom; setAutoScroll(true) has
                    // already hidden the tip.
                    newMsgCount = 0
                }
                rootView.findViewById<TextView>(R.id.tvNewMsgTip).setLastClickTime(currentTimeMillis)
            }
        })
        rootView.findViewById<TextView>(R.id.tvChat).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // Same debounce as the tip: a new dialog is created only when at least 500 ms have
                // passed since the previous tap.
                if (currentTimeMillis - rootView.findViewById<TextView>(R.id.tvChat).getLastClickTime() >= 500L) {
                    chatRoomInputDialog = RingVideoPartyInputDialog.newInstance()
                    chatRoomInputDialog?.setInputActionCallback(
                        object :
                            RingVideoPartyInputDialog.InputActionCallback {

                            // Sending is left to the dialog; this callback does nothing with the
                            // text.
                            override fun sendText(bean: RichRoomTextBean?) {}

                            // Lifts the list above the dialog by using the reported height as the
                            // bottom margin, then keeps the newest row in view.
                            override fun onDialogShow(scrollHeight: Int?) {
                                val layoutParam = rootView.findViewById<SwitchRecyclerView>(R.id.rvMessage)?.layoutParams as ViewGroup.MarginLayoutParams?
                                layoutParam?.bottomMargin = scrollHeight!!
                                scroll2Position(getListBottomIndex())
                            }

                            override fun onDialogDismiss() {
                                val layoutParam = rootView.findViewById<SwitchRecyclerView>(R.id.rvMessage)?.layoutParams as ViewGroup.MarginLayoutParams?
                                layoutParam?.bottomMargin = ScreenUtils.dpToPx(msgMarginBottomValue).toInt()
                                scroll2Position(getListBottomIndex())
                                // Drops the reference, so the next tap creates a fresh dialog.
                                chatRoomInputDialog = null
                            }
                        }
                    )
                    chatRoomInputDialog?.show(fragmentManager)
                }
                rootView.findViewById<TextView>(R.id.tvChat).setLastClickTime(currentTimeMillis)
            }
        })
    }

    /**
     * Marks every row whose msgId matches with is_follow "true" and redraws it. An empty id or an
     * empty list changes nothing, and every row is read as a CommonMessage.
     */
    private fun updateRandomTopicTipStatus(msgId: String) {
        if (msgId.isNotEmpty() && msgAdapter.data.isNotEmpty()) {
            for (i in 0 until msgAdapter.data.size) {
                val mes = msgAdapter.data[i].data as CommonMessage
                if (mes.msgId == msgId) {
                    mes.extMap?.put("is_follow", "true")
                    msgAdapter.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * 显示长按菜单
     * @param view
     */
    private fun showLongClickMenu(view: View, message: CommonMessage?) {
        // A null message shows no menu.
        if (message == null) return
        val menuItems = mutableListOf<PopupMenu.MenuItem>()
        val copyMenu = PopupMenu.MenuItem("  ${context.getString(R.string.copy_only)}  ", Menu.NONE, 0)
        val reportMenu =
            PopupMenu.MenuItem("  ${context.getString(R.string.square_report)}  ", Menu.NONE, 1)

        // 添加复制按钮，仅文字消息显示
        if (message.chatPushMsgType == 501) {
            menuItems.add(copyMenu)
            // 不能举报自己的
            if (message.fromId != DataCenter.getUserId()) {
                menuItems.add(reportMenu)
            }
        } else {
            menuItems.add(reportMenu)
        }
        val pop = PopupMenu(context, menuItems, true, object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(popupView: View, menuItem: PopupMenu.MenuItem, position: Int) {
                when (menuItem.id) {
                    // Id 0 copies the text for type 501; for other types, this branch reports the
                    // sender with empty content.
                    0 -> {
                        // 复制
                        if (message.chatPushMsgType == 501) {
                            ClipboardUtil.copyToClipboard(context, message.text ?: "")
                        } else {
                            roomUserReport(DataCenter.genUserIdEcpt(message.fromId), "")
                        }
                    }
                    1 -> {
                        val userIdEcpt = DataCenter.genUserIdEcpt(message.fromId)
                        // Report content is the message text only for type 501; any other type
                        // reports an empty string.
                        val reportContent = if (message.chatPushMsgType == 501) {
                            message.text ?: ""
                        } else ""
                        roomUserReport(userIdEcpt, reportContent)
                    }
                }
            }

            override fun onMenuItemClick(popupMenu: View, threeDotsMenuId: MutableList<String>) {}
        })
        pop.setAnimationStyle(R.style.popupWindowTopAnim)
        // Anchors the menu to the long-pressed view, with BOTTOM gravity and no offset.
        pop.show(view, Gravity.BOTTOM, 0, 0, false, false)
    }

    /**
     * Builds the report H5 URL from the room id, the encrypted target id, fixed source and
     * violation codes, and the message text, then opens it.
     */
    private fun roomUserReport(userIdEcpt: String, msg: String) {
        val map = HashMap<String, String>().apply {
            put("roomId", getRoomId(blockContainer))
            put("targetUserIdEcpt", userIdEcpt)
            put("source", "900")
            put("noticeViolation", "203")
            put("content", msg)
        }
        val url = H5Helper.buildUrl(Const.H5URL.REPORT_H5, map)
        ChatRoomRouter.openH5(url)
    }

    /**
     * 处理收到的消息
     */
    override fun handleMessage(msg: Message): Boolean {
        // MSG_CONSUME drains the whole pool and reschedules itself 500 ms later, but only when the
        // pool had messages. An empty drain ends the loop, so the next append starts a drain
        // immediately. For example, a message at t=0 shows at once, and messages that arrive
        // before t=500 show together at t=500.
        when (msg.what) {
            MSG_CONSUME -> {
                if (!RingVideoPartyMessagePool.isEmpty()) {
                    // Adds the pool's current contents in one call, then empties the pool so the
                    // same messages are not added twice.
                    msgAdapter.addData(RingVideoPartyMessagePool.getAllMessage())
                    RingVideoPartyMessagePool.clear()
                    handleMsgList()
                    msgConsumeHandler.sendEmptyMessageDelayed(MSG_CONSUME, 500)
                    // 入场消息队列为空时隐藏入场消息栏
                    if (RingVideoPartyEnterMessageManager.pool.isEmpty()) {
                        msgMarginBottomValue = 24f
                        rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage).letGone()
                    }
                }
            }
            MSG_ENTER -> {
                startHandleEnterMessage()
            }
        }
        // Returns true for every what code, including unknown ones, marking them handled.
        return true
    }

    /**
     * Shows one entrance message per call and schedules the next call one second later. For
     * example, 3 queued messages show at 0, 1 and 2 s. At 3 s the poll returns null, the banner
     * becomes invisible and the loop ends.
     */
    private fun startHandleEnterMessage() {
        val pool = RingVideoPartyEnterMessageManager.pool
        val messageEntity = pool.poll()
        if (messageEntity == null) {
            rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage).letInvisible()
            vpLogI(this, "RingVideoPartyEnterMerge", "队列里没有消息")
            return
        }
        // On the first message after the banner was hidden, the margin value drops to 6dp and the
        // banner is shown. The list jumps to the bottom only if it is idle and already within one
        // row of the end.
        if (rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.visibility != View.VISIBLE) {
            msgMarginBottomValue = 6f
            rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage).letVisible()
            if (isIdle && needAdjustBottom()) {
                scroll2Position(getListBottomIndex())
            }
        }
        val commonMessage = messageEntity.data as? CommonMessage
        (rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.background as? GradientDrawable)?.let {
            // Rounds the banner's background corners to 16dp when it is a GradientDrawable.
            it.cornerRadius = dp(16).toFloat()
        }
        (rootView.findViewById<EmojiTextView>(R.id.tvEnterNoLevelContent))?.let {
            // The banner text comes from extMap "data"; a missing value shows an empty string.
            val content = commonMessage?.extMap?.get("data") ?: ""
            it.text = content
        }
        // Reschedules itself, which keeps the loop running until the pool is empty.
        msgConsumeHandler.sendEmptyMessageDelayed(MSG_ENTER, 1 * 1000L)
    }

    /**
     * 处理消息列表
     */
    private fun handleMsgList() {
        // Called after each drained batch: it follows the bottom while autoScroll is on, and
        // otherwise counts the batch and refreshes the tip.
        if (autoScroll) {
            scroll2Position(getListBottomIndex())
        } else {
            newMsgCount++
            setNewMsgTip()
        }
        // 超过400条时移除最早的消息
        if (msgAdapter.data.size > 400) {
            for (index in 0..200) {
                msgAdapter.removeAt(0)
            }
        }
    }

    /**
     * 获取消息列表最后一个条消息的下标
     */
    private fun getListBottomIndex(): Int {
        // Index of the last row, or 0 when empty. For example, 10 rows give 9, and no rows give 0.
        return msgAdapter.data.size - if (msgAdapter.data.isNotEmpty()) 1 else 0
    }

    /**
     * 是否需要向下滚动
     */
    private fun needAdjustBottom(): Boolean {
        // Falls back to 0 only when the list or its LinearLayoutManager is missing. It returns
        // true when the last fully visible row is at most one row above the end, for example
        // bottom 20 and last visible 19.
        val lastPosition = (rootView.findViewById<SwitchRecyclerView>(R.id.rvMessage)?.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() ?: 0
        return getListBottomIndex() - lastPosition <= 1
    }

    /**
     * 滚动到指定位置
     * @param position 消息下标
     */
    private fun scroll2Position(position: Int) {
        (rootView.findViewById<SwitchRecyclerView>(R.id.rvMessage)?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(
            position,
            0
        )
    }

    /**
     * 设置是否滚动到底部
     * @param enable
     */
    fun setAutoScroll(enable: Boolean) {
        // Turning on hides the tip and zeroes the count through clearBottomTip. Turning off shows
        // the tip only if batches are already counted.
        if (enable) {
            clearBottomTip()
        } else if (newMsgCount > 0) {
            setNewMsgTip()
        }
        // Assigned after the tip handling, so on enable it confirms the true value clearBottomTip
        // already set.
        autoScroll = enable
    }

    /**
     * 底部提示控件显示新消息
     */
    private fun setNewMsgTip() {
        // The count is formatted into c_vp_msg_new_tip. A count of zero hides the tip instead and
        // re-enables autoScroll.
        if (newMsgCount > 0) {
            rootView.findViewById<TextView>(R.id.tvNewMsgTip).text =
                context.getString(R.string.c_vp_msg_new_tip).format(newMsgCount)
            rootView.findViewById<TextView>(R.id.tvNewMsgTip).visibleOrGone(true)
        } else {
            clearBottomTip()
        }
    }

    /**
     * 底部提示控件清除新消息
     */
    private fun clearBottomTip() {
        // Hiding the tip also resets the count and turns autoScroll back on, so any caller that
        // hides the tip resumes following the bottom.
        newMsgCount = 0
        autoScroll = true
        rootView.findViewById<TextView>(R.id.tvNewMsgTip).visibleOrGone(false)
    }

    /**
     * 包含某用户
     */
    private fun containSeatUser(seatUsers: OnSeatUsers?, userBean: RoomUser?): Boolean {
        // False for a null seat list, an empty seat list or a null user. Otherwise it checks the
        // seated users one by one by userId.
        if (seatUsers?.users.isNullOrEmpty() || userBean == null || seatUsers == null) {
            return false
        }
        for (seatUser in seatUsers.users ?: return false) {
            if (seatUser.userId == userBean.userId) return true
        }
        return false
    }
}
