/*
 * Shows a chat message as a floating banner near the top of the screen and handles how it goes
 * away. onCreate must bind the view before bindData fills the avatar, title and content, wires the
 * tap-to-open action and starts a five-second auto-dismiss coroutine. mAutoDismissJob is shared by
 * every exit path, and each dismiss or pull animation cancels it first so a pending timer does not
 * fire after another exit has started. The drag helpers map vertical distance to following the
 * finger, dismissing upward, or opening a half-screen chat.
 */
package cn.syvefen.android.component.globalmsg

import android.annotation.SuppressLint
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.IMUserProvider
import cn.syvefen.android.component.chat.bean.ChatPushBean
import cn.syvefen.android.component.chat.databinding.CCtGlobalmsgLevitateBinding
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.business.LastMsgUtils
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.imlib.msg.chat.msgContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatGlobalLevitateProvider : AbstractLevitateProvider() {
    /**
     * Holds the pending five-second auto-dismiss. It is replaced on each bindData and cancelled by
     * both exit animations.
     */
    var mAutoDismissJob: Job? = null
    /**
     * MainScope runs on the main dispatcher, so the delayed dismiss can touch views directly.
     */
    var mScope: CoroutineScope = MainScope()
    /**
     * Set only in onCreate, so calling bindData before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vBinding: CCtGlobalmsgLevitateBinding
    var targetUid: String? = null
    var targetUidEcpt: String? = null

    var chatPushBean: ChatPushBean? = null//关系策略消息解析出来


    @SuppressLint("ClickableViewAccessibility")
    fun bindData(message: ImMessage, windowSource: String, globalID: String): AbstractLevitateProvider {
        //顶部边距跟随状态栏高度
        val top = MateScreenUtil.getStatusBarHeight() - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f, Resources.getSystem().displayMetrics).toInt()
        val params = vBinding.clItem.layoutParams as? ConstraintLayout.LayoutParams
        params?.run { topMargin = top }
        vBinding.clItem.layoutParams = params

        // Picks the other party: if the current user sent the message, the recipient; otherwise
        // the sender.
        targetUid = if (message.from == DataCenter.getUserId()) message.to else message.from
        targetUidEcpt = DataCenter.genUserIdEcpt(targetUid)

        val type = message.chatMessage?.msgType
        // Only type 35 JSON messages marked REL_POLICY fill chatPushBean; for any other message it
        // is cleared.
        chatPushBean = null
        if (type == 35) {
            val content = (message.chatMessage?.msgContent as JsonMsg?)?.messageType
            if ("REL_POLICY".equals(content)) {
                chatPushBean =
                    GsonUtils.jsonToEntity(
                        (message.chatMessage?.msgContent as JsonMsg?)?.content,
                        ChatPushBean::class.java
                    )
                chatPushBean?.interactBizTypeName
            }
        }


        //请求到用户信息，加载头像和标题
        IMUserProvider.getUser(targetUidEcpt) { imUserBean, _ ->
            imUserBean?.avatarName?.let {
                vBinding.ivAvatar.load(it)
            }

            (imUserBean?.alias)
                .takeIf { it != "" }?.run {
                    vBinding.tvTitle.text = this
                } ?: (imUserBean?.signature).takeIf { it != "" }?.run {
                    vBinding.tvTitle.text = this
                } ?: run {
                vBinding.tvTitle.text = ""
            }

        }
        if (ChatGlobalWindowHelper.isMsgContentNotifyOpen()) {
            //消息内容提醒选项，打开的时候，拓展成只拓展一条,匹配最新
            vBinding.tvContent.text = LastMsgUtils.getMessageDigest(message)
        } else {
            //消息内容提醒选项，没有打开的时候，只拓展未读数量
            val conversation = when {
                // A null or empty sender gives no conversation, so the text below shows an unread
                // count of 1.
                !TextUtils.isEmpty(message.from) -> {
                    ImManager.getInstance().chatManager.getConversation(message.from)
                }
                else -> null
            }
            vBinding.tvContent.text = context.getString(R.string.c_ct_msg_window_shortcut, conversation?.unreadCount ?: 1L)
        }

        // The callback passed to animToDismiss runs in the animation end action before
        // dismissCurrentWindow. The queue entry is removed and navigation starts only after the
        // 300ms slide finishes.
        vBinding.clItem.setOnClickListener {
            PlatformUBTRecorder.onEvent("clk", "message_banner_open_click")
            animToDismiss(true) {
                WindowQueue.removeWindowInQueue(windowSource, globalID)
                RingRouter.instance().build("/chat/conversationActivity").withString("userIdEcpt",targetUidEcpt).navigate()
            }
        }
        // An empty listener makes the root clickable, so taps on the banner outside clItem are
        // consumed instead of doing nothing visible.
        vBinding.root.setOnClickListener { }
        // Cancelling first means re-binding restarts the five-second countdown rather than leaving
        // an older timer running.
        mAutoDismissJob?.cancel()
        mAutoDismissJob = mScope.launch {
            // The delay is 5000 ms. Being cancellable, it lets a tap or drag stop the timed close.
            delay(5 * 1000)
            PlatformUBTRecorder.onEvent("exp", "message_banner_close_show")
            animToDismiss(true)
        }
        return this
    }

    /**
     * A null view leaves vBinding unset.
     */
    override fun onCreate(v: View?) {
        v?.let {
            vBinding = CCtGlobalmsgLevitateBinding.bind(v)
        }
    }

    override fun onShow() {
    }

    override fun onDismiss() {
    }

    override fun onHide() {

    }

    /**
     * 是否允许拖拽
     */
    override fun isAllowDrag(): Boolean {
        // Returning false keeps the banner fixed in place.
        return false
    }

    /**
     * 透传事件
     */
    override fun needEventPenetrate(): Boolean {
        return super.needEventPenetrate()
    }

    /**
     * 气泡布局文件
     */
    override fun getLevitateLayoutId(): Int {
        return R.layout.c_ct_globalmsg_levitate
    }

    /**
     * 是否水平对齐
     */
    override fun alignHorizontal(): Boolean {
        return false
    }


    /**
     * Re-reads the background drawable and both text colours through RingThemeContext built on the
     * app context.
     */
    private fun adaptiveNightModel() {
        val context = CornerStone.getContext()
        val ringThemeContext = RingThemeContext(context)
        vBinding.item.background = ringThemeContext.getDrawable(R.drawable.bg_s00_corner_12)
        vBinding.tvTitle.setTextColor(ringThemeContext.getColor(R.color.color_s_02))
        vBinding.tvContent.setTextColor(ringThemeContext.getColor(R.color.color_s_06))
    }

    /**
     * 上滑消失动画，结束后执行回调并关闭当前窗口
     */
    private fun animToDismiss(dismissAlwaysSec: Boolean, function: () -> Unit = {}) {
        // Stops the timer so it cannot start a second dismissal while this one animates.
        mAutoDismissJob?.cancel()
        // Negative 55dp moves the banner upward off its position while it fades to half opacity
        // over 300ms.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -55f, Resources.getSystem().displayMetrics).toInt()
        vBinding.root.animate()
            .translationY(height.toFloat())
            .alpha(0.5f)
            .setDuration(300).withEndAction {
                function()
                WindowQueue.dismissCurrentWindow()
            }.start()

        // Only a user-driven dismissal (false) records the time under msg_last_pullup_time. It is
        // written at once, not when the animation ends.
        if (!dismissAlwaysSec) {
            //上拉关闭，记录上拉时间
            SKV.single().putLong(
                "msg_last_pullup_time",
                System.currentTimeMillis()
            )
        }
    }

    /**
     * 执行上拉半屏动画，执行跳转动作
     */
    private fun animToPullHalfChatWindow() {
        mAutoDismissJob?.cancel()
        // Positive 55dp slides the banner downward before the window is closed and the float
        // conversation opens.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55f, Resources.getSystem().displayMetrics).toInt()
        vBinding.root.animate()
            .translationY(height.toFloat())
            .alpha(0.5f)
            .setDuration(300).withEndAction {
                WindowQueue.dismissCurrentWindow()
                // Null target id and quick-reply text are passed as empty strings, and the
                // keyboard is not shown automatically.
                RingRouter.instance().build("/chat/floatConversationActivity")
                        .withString("userIdEcpt",targetUidEcpt ?: "")
                        .withString("replyText",chatPushBean?.quickReplyText ?:"")
                        .withBoolean("isAutoShowKeyboard",false)
                        .navigate()
            }.start()
    }

    /**
     * Returns true once a threshold fires an exit, false while the banner only follows the finger.
     * Example at density 3.0, where 35dp is 105px: 120 opens the half-screen chat, 50 moves the
     * view down 50px, -110 dismisses, and 0 changes nothing.
     */
    private fun moveEventAction(distanceY: Float): Boolean {
        if (distanceY > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, Resources.getSystem().displayMetrics).toInt()) {
            //拉动一定距离下，触发跳转半屏
            PlatformUBTRecorder.onEvent("clk", "message_banner_down_open")
            animToPullHalfChatWindow()
            return true
        } else {
            if (distanceY > 0) {
                vBinding.root.translationY = distanceY
                vBinding.root.postInvalidate()
            } else {
                if (distanceY < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -35f, Resources.getSystem().displayMetrics).toInt()) {
                    PlatformUBTRecorder.onEvent("clk", "message_banner_up_cancle")
                    animToDismiss(false)
                    return true
                } else if (distanceY < 0) {
                    vBinding.root.translationY = distanceY
                    vBinding.root.postInvalidate()
                }
            }
            return false
        }
    }

    /**
     * On release, the same ±35dp thresholds decide the exit. Any distance between them snaps the
     * banner back to translationY 0 and returns false.
     */
    private fun upEventActon(distanceY: Float): Boolean {
        if (distanceY > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, Resources.getSystem().displayMetrics).toInt()) {
            PlatformUBTRecorder.onEvent("clk", "message_banner_down_open")
            animToPullHalfChatWindow()
            return true

        } else {
            if (distanceY < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -35f, Resources.getSystem().displayMetrics).toInt()) {
                animToDismiss(false)
                PlatformUBTRecorder.onEvent("clk", "message_banner_up_cancle")
                return true
            }
            vBinding.root.translationY = 0f
            vBinding.root.postInvalidate()
            return false
        }
    }


}
