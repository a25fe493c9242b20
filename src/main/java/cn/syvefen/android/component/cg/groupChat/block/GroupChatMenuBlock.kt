/*
 * Drives the group chat input menu: it sends text, voice, image and expression messages, resizes
 * the message area as the menu changes state, and keeps a per-conversation draft across pauses. It
 * receives requests as `BizMessage` values filtered by `canReceiveMessage`, each handled on the UI
 * thread. `initView` restores any saved draft and registers the activity lifecycle callback, while
 * `onPause` writes the draft back and `onDestroy` unregisters the callback. The menu listener is
 * only attached when `SET_GROUP_CHAT_MENU_INIT_HEIGHT` arrives, which then sets the first height
 * through `onStateChanged` and `setHeight`.
 */
package cn.syvefen.android.component.cg.groupChat.block

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.base.getDp
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.Tools
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.GroupChatHistoryActivity
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.cg.interface_.SimpleOnInputMenuListener
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.inputmenu.ChatGroupMediaMenu
import cn.syvefen.android.component.chat.utils.VoiceManager
import cn.syvefen.android.component.chat.view.AudioRecordView
import cn.syvefen.android.component.group.GroupChatAtUserActivity
import cn.syvefen.android.component.group.bean.SimpleOriginMessage
import cn.syvefen.android.component.group.vm.GroupManagerViewModel
import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.sensetime.ui.base.CameraMessage
import cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity
import cn.syvefen.lib.sensetime.utils.StickersUtil
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.lib_input.bean.LightInteractionEmojicon

import java.util.Random

import cn.daldedex.android.utils.MateScreenUtil

/**
 * 聊天菜单
 */
class GroupChatMenuBlock(private val blockContainer: Container) : ChatGroupBlock(blockContainer) {

    /**
     * Read once when the block is built; `onPause` looks up the conversation with this value, not
     * the driver's current one.
     */
    private val mGroupId: String? = GroupChatDriver.getInstance()?.groupId
    /**
     * Kept so `smoothScrollToHeight` can restart the same animator when `minHeight` equals the
     * requested height.
     */
    private var valueAnimator: ValueAnimator? = null
    private var padding56 = 0
    private var padding92 = 0
    /**
     * Set by `SHOW_REPLY_CONTENT` and read by `onSendMessage`; a reply bar restored from a draft
     * leaves it null.
     */
    private var mReplyMessage: SimpleOriginMessage? = null
    private var minHeight = 0
    /**
     * Obtained from the host activity's `ViewModelProvider` in `initView`; stays null if
     * `initView` returns early.
     */
    private var groupManagerViewModel: GroupManagerViewModel? = null


    /**
     * Lazy, so the callback object is built on first registration in `initView` and the same
     * instance is passed to unregister in `onDestroy`.
     */
    private val mActivityLifeChange: Application.ActivityLifecycleCallbacks by lazy {

        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                // While the history page is on top of the group chat screen, the chat screen's
                // menu is taken off the event bus; `onResume` of this block registers it again.
                if (activity is GroupChatHistoryActivity && baseActivity is GroupChatActivity) {
                    val baseMediaMenu = rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)
                    if (baseMediaMenu != null) {
                        MartianEvent.unregister(baseMediaMenu)
                    }
                }
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
    }


    /**
     * Root view height minus the status bar, or 0 when there is no activity; for example, 2200
     * minus 80 gives 2120.
     */
    private val rootViewHeight: Int
        get() = baseActivity?.run {
            rootView.height - MateScreenUtil.getStatusBarHeight(context)
        } ?: 0


    /**
     * Must run after the views exist; it is triggered from `onReceiveMessage` for
     * `SET_GROUP_CHAT_MENU_INIT_HEIGHT`.
     */
    private fun initChatMenu() {

        (rootView.findViewById<View>(R.id.chat_media_menu) as ChatGroupMediaMenu?)?.apply {
            setShowVideo(false)
            setPhoneCallEnable(false)
            // Returns from the whole `initChatMenu` when the driver or group id is null, so the
            // listener and gift click below are then not attached; `toLong` throws on a
            // non-numeric id.
            setGroupId((GroupChatDriver.getInstance() ?: return).groupId?.toLong() ?: return)
            setAudioRecordView(rootView.findViewById<AudioRecordView>(R.id.audio_RecordView))
        }

        (rootView.findViewById<View>(R.id.chat_media_menu) as ChatGroupMediaMenu?)?.setOnInputMenuListener(object : SimpleOnInputMenuListener() {

            override fun onStateChange(currentState: Int, nextState: Int) {
                onStateChanged(false, currentState, nextState)
            }

            // Every send path begins with `checkTeenage`, which returns before anything is sent.
            override fun onSendMessage(content: String?) { //检查青少年模式
                if (checkTeenage()) return
                // Whitespace-only text, for example "   ", trims to "", so a toast is shown and
                // nothing is sent.
                if ("" == content?.trim().toString()) {
                    MateToast.showToast("不能发送空白信息")
                    return
                }
                // A reply bar restored from a draft has no message to quote, so the bar is closed
                // and the text is sent as a normal message.
                val mediaMenu = rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)
                if (mReplyMessage == null && mediaMenu?.isShowReplyContent == true) mediaMenu.hideReplyContent()
                // The reply bar being visible selects reply mode; without a stored `mReplyMessage`
                // the method returns here without sending.
                if (rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.isShowReplyContent == true) {  //回复消息模式
                    val replyMessage = mReplyMessage ?: return
                    //每次回复前都清空一次
                    rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.clearInputContent()
                    // In reply mode the input is cleared before sending and the bar is hidden
                    // afterwards, whatever the send result.
                    GroupMsgSender.sendTextMsgReplyContent(
                        GroupChatDriver.getInstance()?.groupId,
                        replyMessage,
                        content,
                        rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.atList
                    )
                    rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.hideReplyContent()
                } else {//正常模式发送
                    content?.also {
                        val success = GroupMsgSender.sendTextMessage(
                            GroupChatDriver.getInstance()?.groupId,
                            it, rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.atList
                        )
                        // In normal mode the input is cleared only on a successful send, so failed
                        // text stays in the box.
                        if (success) {
                            rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.clearInputContent()
                        }
                    }
                }
                // Reports at most once per driver instance: the flag is set before the report
                // call, so later sends skip it.
                if (GroupChatDriver.getInstance()?.isReport == false) {
                    GroupChatDriver.getInstance()?.isReport = true
                    groupManagerViewModel?.reportInactiveUser(GroupChatDriver.getInstance()?.groupId?.toLong(), 1)
                }
            }

            override fun onSendVoice(path: String?, second: Int) {
                if (checkTeenage()) return
                GroupMsgSender.sendVoiceMessage(GroupChatDriver.getInstance()?.groupId, path ?: return, second, null)
                if (GroupChatDriver.getInstance()?.isReport == false) {
                    GroupChatDriver.getInstance()?.isReport = true
                    groupManagerViewModel?.reportInactiveUser(GroupChatDriver.getInstance()?.groupId?.toLong(), 1)
                }
            }

            override fun onTakePhotoClick() {
                // Nothing is opened while a voice call is active.
                if (VoiceRtcEngine.getInstance().checkInChat()) return
                // Both branches pause voice playback and delay the launch by 200 ms; only the
                // guide branch also posts `CameraMessage` and hides the soft keyboard, and the
                // last launch argument follows the branch.
                if (StickersUtil.showStickerGuide(StickersUtil.getAdviceParam())) { //显示滤镜引导
                    MartianEvent.post(CameraMessage())
                    Tools.showSoftInput(baseActivity, false)
                    VoiceManager.getInstance().systemPause()
                    LightExecutor.ui(200) { LaunchActivity.launch(baseActivity, true, true) }
                } else {
                    VoiceManager.getInstance().systemPause()
                    LightExecutor.ui(200) { LaunchActivity.launch(baseActivity, true, false) }
                }
            }

            override fun onSendImage(body: Uri?, isOriginal: Boolean) {
                if (checkTeenage()) return
                GroupMsgSender.sendImageMessage(GroupChatDriver.getInstance()?.groupId, body, isOriginal)
                if (GroupChatDriver.getInstance()?.isReport == false) {
                    GroupChatDriver.getInstance()?.isReport = true
                    groupManagerViewModel?.reportInactiveUser(GroupChatDriver.getInstance()?.groupId?.toLong(), 1)
                }
            }

            override fun onBigExpressionClicked(expressionData: EaseEmojicon?) {
                if (checkTeenage()) return
                // A null icon path sends nothing, and expressions do not trigger the inactive-user
                // report.
                expressionData?.iconPath?.let {
                    //手指游戏
                    if (it == "custom_expression_finger") {
                        // `nextInt(3)` gives 0..2, so the value sent is 1..3; the dice below gives
                        // 1..6 the same way.
                        val value = Random().nextInt(3) + 1
                        GroupMsgSender.sendFingerMessage(GroupChatDriver.getInstance()?.groupId, value)
                    } else if (it == "custom_expression_dice") {
                        val value = Random().nextInt(6) + 1
                        GroupMsgSender.sendDiceMessage(GroupChatDriver.getInstance()?.groupId, value)
                    } else {
                        GroupMsgSender.sendCustomExpressionMessage(GroupChatDriver.getInstance()?.groupId, expressionData.height, it, expressionData.width)
                    }
                }
            }

            override fun onLightInteractionClick(expressionData: LightInteractionEmojicon?) {

            }

            override fun onTagViewExtend() {

            }

            override fun onEditPhoto(uri: Uri?) {
                PreviewActivity.launch("photo", uri?.path)
            }

            override fun onAtStart() {
                // Opens the member picker for the current group; the id goes in the `"groupID"`
                // extra.
                val atIntent = Intent(context, GroupChatAtUserActivity::class.java)
                atIntent.putExtra("groupID", GroupChatDriver.getInstance()?.groupId)
                baseActivity?.startActivity(atIntent)
            }
        })

        // The gift click is forwarded through the driver as `SHOW_GROUP_GIFT_DIALOG` rather than
        // handled here.
        rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.setOnGiftMenuClick {
            GroupChatDriver.getInstance()?.sendMessage(BizMessage.SHOW_GROUP_GIFT_DIALOG)
        }
    }

    /**
     * 设置高度
     */
    private fun onStateChanged(isSmoothOnly: Boolean, currentState: Int, nextState: Int) {
        // A current state of 0 means no transition is being reported, so nothing is resized unless
        // isSmoothOnly is set; setInitHeight passes 0 on purpose to get the direct-set path through isSmoothOnly.
        if (currentState == 0 && !isSmoothOnly) return

        val msgArea = rootView.findViewById<ConstraintLayout?>(R.id.msgArea)
        // The message area must sit in a `CoordinatorLayout`; the cast throws if `msgArea` is
        // missing or has other params.
        val layoutParams = msgArea?.layoutParams as CoordinatorLayout.LayoutParams

        var finalHeight = 0 //最终高度
        when (nextState) {
            // Only states 4, 6 and 7 give a non-zero target, set to the menu's top on screen plus
            // 53 dp. For example, a top of 1500 px at 3x density gives 1500 + 159 = 1659; any
            // other state targets 0.
            4, 6, 7 -> {
                val locationArray = intArrayOf(0, 0)
                rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.run {
                    getLocationOnScreen(locationArray)
                }
                finalHeight = locationArray[1] + 53.getDp()
            }
        }
        // Only growth from a positive height animates. For example, 800 with a target of 1659
        // animates, while a height of 0, or any height at or above the target, is set directly.
        if (layoutParams.height in 1 until finalHeight) {
            smoothScrollToHeight(finalHeight)
        } else {
            // A direct set also asks for a scroll to the last message, as the animation does when
            // it ends.
            layoutParams.height = finalHeight
            rootView.findViewById<ConstraintLayout?>(R.id.msgArea)?.layoutParams = layoutParams
            sendMessage(BizMessage.SCROOL_TO_LAST)
            if (!isSmoothOnly) return
            // Only the `setInitHeight` path gets here. After 300 ms the menu's then-current state
            // is applied as a normal transition, so a state reached in the meantime is not lost.
            LightExecutor.ui(300) { onStateChanged(false, nextState, rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu).currentState) }
        }
    }


    private fun setInitHeight() {
        rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.run {
            // Passing 0 as the current state with `isSmoothOnly` true forces a resize even though
            // no transition was reported.
            onStateChanged(true, 0, currentState)
            // Screen height minus root height minus action bar. For example, 2400 - 2120 - 168
            // gives 112 px.
            setHeight(true, KeyboardUtil.getScreenHeight(AppListenerHelper.getTopActivity()) - rootViewHeight - ScreenUtils.getActionBarSize())
        }
    }

    private fun smoothScrollToHeight(finalHeight: Int) {
        // Restarting replays the animator's old start and end values instead of reading the
        // current height.
        if (valueAnimator != null && minHeight == finalHeight) {
            valueAnimator?.start()
            return
        }
        val msgArea = rootView.findViewById<ConstraintLayout?>(R.id.msgArea)
        val layoutParams = msgArea?.layoutParams as CoordinatorLayout.LayoutParams
        val start = layoutParams.height
        // The new animator runs 150 ms with acceleration, from the current params height to the
        // target.
        valueAnimator = ValueAnimator.ofInt(start, finalHeight)
        valueAnimator?.interpolator = AccelerateInterpolator()
        valueAnimator?.duration = 150
        // Each frame writes into the `layoutParams` object captured above, then requests a layout
        // of `msgArea` so the new height takes effect.
        valueAnimator?.addUpdateListener {
            layoutParams.height = it.animatedValue as Int
            rootView.findViewById<ConstraintLayout?>(R.id.msgArea)?.requestLayout()
        }
        valueAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Scrolls the list to the last message once the height has settled.
            override fun onAnimationEnd(animation: Animator) {
                sendMessage(BizMessage.SCROOL_TO_LAST)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        valueAnimator?.start()
    }

    /**
     * `onReceiveMessage` gets only these seven types, and each one has its own branch there.
     */
    override fun canReceiveMessage(msgType: BizMessage): Boolean = msgType == BizMessage.SET_GROUP_CHAT_MENU_HEIGHT
            || msgType == BizMessage.SET_GROUP_CHAT_MENU_HIDE
            || msgType == BizMessage.SET_GROUP_CHAT_MENU_INIT_HEIGHT
            || msgType == BizMessage.UPDATE_EXPRESSION_MSG
            || msgType == BizMessage.REEDIT_RECALL_MSG
            || msgType == BizMessage.SHOW_REPLY_CONTENT
            || msgType == BizMessage.AT_MESSAGE

    override fun initView(root: ViewGroup) {
        super.initView(root)
        padding56 = ScreenUtils.dpToPx(56f).toInt()
        padding92 = ScreenUtils.dpToPx(92f).toInt()
        // Without an activity, `initView` returns before restoring the draft or registering the
        // lifecycle callback.
        groupManagerViewModel = baseActivity?.run { ViewModelProvider(this)[GroupManagerViewModel::class.java] } ?: return
        (GroupChatDriver.getInstance() ?: return).conversation?.also {
            // A saved @ list or reply bar is restored only when a text draft exists; the @ list is
            // set before the text.
            if (!TextUtils.isEmpty(SPFUtil.getMsgDraft(it.sessionId))) {
                val atJson = SPFUtil.getMsgDraft(it.sessionId + "_at")
                if (!TextUtils.isEmpty(atJson)) {//如果有@列表
                    rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.atList = GsonUtils.jsonToArrayEntity(atJson, ChatGroupAtInfo::class.java)
                }
                rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.setText(SPFUtil.getMsgDraft(it.sessionId))
                rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.showSendButton(true)
                val replyOriginContent = SPFUtil.getReplyOriginContent(it.sessionId)
                // Only the bar's text is restored, so `mReplyMessage` stays null until a new
                // `SHOW_REPLY_CONTENT` arrives.
                if (!TextUtils.isEmpty(replyOriginContent)) {//上次退出时填写了回复内容
                    rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.showReplyContent(replyOriginContent)
                }
            }
            // Registered only when the driver has a conversation; `onDestroy` unregisters it in
            // any case.
            CornerStone.getApplication().registerActivityLifecycleCallbacks(mActivityLifeChange)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the history-page check once this block is gone.
        CornerStone.getApplication().unregisterActivityLifecycleCallbacks(mActivityLifeChange)
    }

    //退出页面前保存编辑框中的内容
    override fun onPause() {
        super.onPause()
        val cm = ImManager.getInstance().chatManager
        // Conversation type 1 is used for the group id; if no conversation is found, no draft is
        // written.
        val conversation = cm.getConversation(mGroupId, 1) ?: return
        // The text draft is always overwritten, including with empty content, and the @ draft is
        // cleared when the list is empty.
        SPFUtil.putMsgDraft(conversation.sessionId, rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu).content)
        val mediaMenu = rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)
        val atList = mediaMenu?.atList
        // An empty or null @ list stores "" under the `_at` key, so an old list is not restored
        // next time.
        if (atList != null && !atList.isEmpty()) {
            SPFUtil.putMsgDraft(conversation.sessionId + "_at", GsonUtils.entityArrayToJson(rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu).atList))
        } else {
            SPFUtil.putMsgDraft(conversation.sessionId + "_at", "")
        }
    }

    override fun onReceiveMessage(msgType: BizMessage, msgObj: Any?) {
        when (msgType) {
            BizMessage.SET_GROUP_CHAT_MENU_HEIGHT -> {
                runOnUIThread {
                    // The message object must be an `Int` keyboard height, or the cast throws.
                    val keyboardHeight = msgObj as Int
                    rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.run {
                        setKeyBoardShow(keyboardHeight)
                    }
                }
            }
            BizMessage.SET_GROUP_CHAT_MENU_HIDE -> {
                runOnUIThread {
                    rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.run {
                        setKeyBoardHide()
                    }
                    // The menu is collapsed first, and the keyboard is hidden only when
                    // `KeyboardUtil` reports it as shown.
                    if (KeyboardUtil.getKeyboardState()) {
                        KeyboardUtil.hideKeyboard(rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.editText)
                    }
                }
            }
            BizMessage.SET_GROUP_CHAT_MENU_INIT_HEIGHT -> {
                runOnUIThread {
                    // The listener is attached before the height is set, and nothing can be sent
                    // until this message arrives.
                    initChatMenu()
                    setInitHeight()
                }
            }
            BizMessage.UPDATE_EXPRESSION_MSG -> {
                runOnUIThread {
                    rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.run {
                        notifyEmojChanged()
                    }
                }
            }
            BizMessage.REEDIT_RECALL_MSG -> {
                runOnUIThread {
                    val content = rootView.findViewById<AppCompatEditText?>(R.id.et_send_message)?.text
                    // The recalled text goes in front of what is already typed. For example,
                    // recalled "hi" and typed "there" gives "hithere".
                    rootView.findViewById<TextView?>(R.id.et_send_message)?.text = (msgObj as ImMessage).getStringExt("recallContent").toString() + content
                }
            }
            BizMessage.SHOW_REPLY_CONTENT -> {
                runOnUIThread {
                    mReplyMessage = msgObj as SimpleOriginMessage
                    // The bar shows "nickname: content", for example "Ann: hello", and focus moves
                    // to the menu for typing.
                    val replyContent = mReplyMessage?.nickname + ": " + mReplyMessage?.content
                    rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.showReplyContent(replyContent)
                    rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.requestFocus()
                }
            }
            BizMessage.AT_MESSAGE -> {
                runOnUIThread {
                    // Any object that is not a `ChatGroupAtInfo` is passed on as null.
                    rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.handAt(if (msgObj is ChatGroupAtInfo) msgObj else null)
                }
            }
            else -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the unregister in the lifecycle callback, so returning from the history page
        // restores the menu's bus events.
        rootView.findViewById<ChatGroupMediaMenu?>(R.id.chat_media_menu)?.also { MartianEvent.register(it) }
    }
}
