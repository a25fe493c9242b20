/*
 * Shows one user's recent chat messages in a panel that sits below a top margin and can be dragged
 * down to dismiss or expanded into the full conversation screen. initView reads the arguments and
 * wires the top bar, the list and the observers, then calls queryData. The view model fills two
 * LiveData sources: messages are added to the Conversation's memory cache, and user info fills the
 * title. updateList is also triggered by IM receive and send callbacks; it filters the
 * conversation's cacheMsgs into the adapter. The drag handler and both animations share the
 * panel's top margin through realMarginTop, and onDestroy unregisters the IM listeners added in
 * initView.
 */
package cn.syvefen.android.component.chat.floatconversation

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtFragmentFloatConversationBinding
import cn.syvefen.android.component.chat.utils.ChatHandler
import cn.syvefen.android.component.chat.utils.ChatUtils
import cn.syvefen.android.component.globalmsg.ChatGlobalWindowHelper
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.listener.SimpleMsgListener
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.mvp.MartianActivity
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast
import kotlin.jvm.JvmField

/**
 * @description: 全局会话阅读器
 */
@Router(path = "/chat/floatConversationFragment")
class FloatConversationFragment : BaseFloatConversationFragment() {
    /**
     * Set by queryData and null until then, or when initConversation returns null; updateList
     * reads its cacheMsgs.
     */
    var conversation: Conversation? = null
    var toChatUserIdEcpt: String? = null
    /**
     * Derived from toChatUserIdEcpt via DataCenter.genUserIdFromEcpt in initView.
     */
    var toChatUserId: String? = null
    var source: String? = null
    var screenshotAdapter: SingleChatAdapter? = null
    /**
     * One instance is kept and filled in place by the user observer, and the same instance is
     * handed to screenshotAdapter.
     */
    var toUser = ImUserBean()
    /**
     * Assigned in initList, so updateList, scrollToLast and onImageBubbleClick rely on initList
     * having run.
     */
    private lateinit var adapter: BaseWrapperAdapter<ImMessage?, EasyViewHolder>
    private lateinit var wrapContentLinearLayoutManager: WrapContentLinearLayoutManager
    private val viewModel by lazy { ViewModelProvider(this)[FloatConversationVM::class.java] }
    lateinit var binding: CCtFragmentFloatConversationBinding
    var simpleMsgListener: SimpleMsgListener? = null

    /**
     * Obtained when the fragment is constructed, fed every top bar touch event, and recycled in
     * onDestroy.
     */
    private val mVelocityTracker: VelocityTracker = VelocityTracker.obtain()


    companion object {

        const val KEY_IS_AUTO_SHOW_KEYBOARD = "isAutoShowKeyboard"
        const val KEY_REPLY_TEXT = "replyText"

        const val SOURCE_FLOAT_MSG_WINDOW = "float_msg_window"
        fun newInstance(): FloatConversationFragment {
            return FloatConversationFragment()
        }

        // Current top margin of llRoot in pixels: 130dp at system density, e.g. 390 px at density
        // 3. It lives in the companion, so the value survives across instances until initTopbar
        // resets it.
        @JvmField
        var realMarginTop = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            130f,
            Resources.getSystem().displayMetrics
        ).toInt()
        // Resting margin that the panel returns to, and the lower limit for dragging.
        var defaultMarginTop = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            130f,
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    /**
     * Hides the keyboard, then animates llRoot's top margin from its current value to 0 over 400
     * ms, writing each frame into realMarginTop. At the end it clears the window background, opens
     * the conversation activity, hides the panel and finishes.
     */
    fun animPullUpAndRouteToFullActivity() {
        KeyboardUtil.hideKeyboard(binding.llRoot)
        val lp = binding.llRoot.layoutParams as ViewGroup.MarginLayoutParams

        // 0dp converts to 0 px at any density, so the panel ends flush with the top.
        val anim = ValueAnimator.ofInt(lp.topMargin,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0f,
                Resources.getSystem().displayMetrics
            ).toInt())
        anim.duration = 400
        anim.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val value = animation.animatedValue as Int
            lp.setMargins(lp.leftMargin, value, lp.rightMargin, lp.bottomMargin)
            binding.llRoot.requestLayout()
            realMarginTop = value
        })
        // This listener handles the end of the animation; the second listener shows the status bar
        // as the animation starts.
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                activity?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                binding.llRoot.setBackgroundResource(R.color.color_s_00)

                RingRouter.instance().build("/chat/conversationActivity")
                    .withString("userIdEcpt", toChatUserIdEcpt)
                    .withString("KEY_SOURCE", SOURCE_FLOAT_MSG_WINDOW)
                    .navigate()
                // The full activity is launched first. This panel becomes invisible at 800 ms and
                // finishes at 1000 ms with no exit transition.
                binding.llRoot.postDelayed({ binding.llRoot.alpha = 0f }, 800.toLong())
                binding.llRoot.postDelayed({
                    finish()
                    activity?.overridePendingTransition(0, 0)
                }, 1000.toLong())
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                (activity as? MartianActivity)?.showStatusBar(true)
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        anim.start()
    }


    /**
     * The keyboard is hidden only when KeyboardUtil reports it as shown.
     */
    private fun hideKeyboard() {
        if (KeyboardUtil.getKeyboardState()) {
            KeyboardUtil.hideKeyboard(binding.chatMediaMenu?.editText)
        }
    }

    private fun initList() {
        // Pull-to-refresh is turned off; the list holds only what updateList supplies.
        binding.refreshConversation.isEnabled = false
        binding.refreshConversation.isRefreshing = false
        screenshotAdapter = SingleChatAdapter(this)
        adapter = BaseWrapperAdapter(screenshotAdapter)
        wrapContentLinearLayoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.listConversation.layoutManager = wrapContentLinearLayoutManager
        binding.listConversation.adapter = adapter
        // Touching the list collapses the media menu and the keyboard, and returns false so the
        // RecyclerView still receives the touch for scrolling.
        binding.listConversation.setOnTouchListener { v, _ ->
            binding.chatMediaMenu.setKeyBoardHide()
            hideKeyboard()
            v.performClick()
            false
        }
    }
    private fun initObserver() {
        // The delivered list is reversed before each message goes into the conversation's memory
        // cache, then the visible list is rebuilt from that cache.
        viewModel.messagesLiveData.observe(this) { list ->
            list?.reversed()?.forEach {
                conversation?.addMemoryMessage(it)
            }
            updateList()
        }
        viewModel.userLiveData.observe(this) { it ->
            toUser.copy(it)
            screenshotAdapter?.toUser = toUser
            val name = toUser.alias
            binding.tvSignatureName.text = if (name.isNullOrBlank()) toUser.signature else name
        }
    }

    private fun initTopbar() {
        // Resets the shared margin, which an earlier instance may have left at a dragged value or
        // at 0 after expanding.
        realMarginTop = defaultMarginTop;
        binding.ivClose.setOnClickListener {
            PlatformUBTRecorder.onEvent("clk", "message_reply_close_click")
            activity?.finish()
        }
        // Tapping the root view itself closes the floating screen.
        binding.llRoot.setOnClickListener { activity?.finish() }
        binding.imvSwitchFull.singleClick(500L) {
            PlatformUBTRecorder.onEvent("clk", "message_reply_full_click")
            animPullUpAndRouteToFullActivity()
        }

        // If toChatUserId is null, an empty id is passed; scrollToLast smooth-scrolls to the
        // adapter's item count.
        FloatChatMenuControl(
            this,
            binding.chatMediaMenu,
            binding,
            toChatUserId ?: ""
        ).addListener(object : IFloatConversationAction {
            override fun scrollToLast() {
                binding.listConversation.smoothScrollToPosition(adapter.itemCount)
            }
        })
        // ACTION_DOWN records the finger's y inside the top bar. Each ACTION_MOVE adds the
        // distance from that point to realMarginTop, e.g. down at 50 and move to 70 gives offset
        // 20, so 390 becomes 410.
        val listener: View.OnTouchListener = object : View.OnTouchListener {
            var startY = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                mVelocityTracker.addMovement(event)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> startY = event.y
                    MotionEvent.ACTION_MOVE -> {
                        val offset = event.y - startY
                        "offset   $offset"
                        val tempMarginTop: Float = realMarginTop + offset
                        "tempMarginTop   $tempMarginTop"
                        // A move that would put the panel above its resting margin is consumed
                        // without moving it.
                        if (tempMarginTop < defaultMarginTop) {
                            return true
                        }
                        realMarginTop = tempMarginTop.toInt()
                        "realMarginTop   $realMarginTop"
                        hideKeyboard()
                        val layoutParams = binding.llRoot.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.setMargins(0, realMarginTop, 0, 0)
                        binding.llRoot.requestLayout()
                    }
                    MotionEvent.ACTION_UP -> {
                        // Units of 1000 give pixels per second; a downward fling faster than 2500
                        // px/s closes the screen at once.
                        mVelocityTracker.computeCurrentVelocity(1000)
                        if (mVelocityTracker.yVelocity > 2500f) {
                            finish()
                            return true
                        }
                        val anim = ValueAnimator.ofInt(realMarginTop, defaultMarginTop)
                        // A release past twice the rest margin, e.g. past 780 px when the default
                        // is 390 px, closes the screen; otherwise the panel springs back to the
                        // default in 100 ms.
                        if (realMarginTop > defaultMarginTop * 2) {
                            finish()
                        } else {
                            anim.duration = 100
                            anim.addUpdateListener { animation ->
                                val value = animation.animatedValue as Int
                                val lp = binding.llRoot.layoutParams as ViewGroup.MarginLayoutParams
                                lp.setMargins(0, value, 0, 0)
                                binding.llRoot.requestLayout()
                                realMarginTop = value
                            }
                            anim.start()
                        }
                    }
                    else -> return false
                }
                return true
            }
        }
        //topbar下滑拖动，快速下滑或拖过阈值时退出
        binding.topBar.setOnTouchListener(listener)
    }

    private fun queryData() {
        // Without the encrypted id no conversation can be built, so the user gets a toast and the
        // screen closes.
        if (toChatUserIdEcpt.isNullOrBlank()) {
            MateToast.showToast("没找到对方")
            finish()
            return
        }

        conversation = ChatUtils.initConversation(toChatUserIdEcpt, toChatUserId, 0)
        conversation?.let {
            it.clearUnReadCount()
            // The !! holds because the blank check above returned otherwise. User info and
            // messages are then requested, and their results arrive through the observers in
            // initObserver.
            viewModel.refreshUserInfo(it, toChatUserIdEcpt!!)
            viewModel.loadMsg(it)

        } ?: finish()
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fragment_float_conversation
    }

    /**
     * Binding comes first because every init step uses it. queryData runs last, so adapter, list
     * and observers exist before any loaded data arrives.
     */
    override fun initView() {
        binding = CCtFragmentFloatConversationBinding.bind(rootView)
        toChatUserIdEcpt = requireArguments().getString("userIdEcpt")
        toChatUserId = DataCenter.genUserIdFromEcpt(toChatUserIdEcpt)
        source = requireArguments().getString("source")

        initTopbar()
        initList()
        initObserver()
        queryData()

        simpleMsgListener = object : SimpleMsgListener() {
            // Incoming messages refresh the list, reset the conversation's unread count, and pass
            // those messages to syncMsgReadStatus.
            override fun onChatMsgReceive(msgs: MutableList<ImMessage>?) {
                super.onChatMsgReceive(msgs)
                updateList()
                conversation?.clearUnReadCount()
                msgs?.let {
                    ChatGlobalWindowHelper.syncMsgReadStatus(msgs)
                }
            }

            override fun onRefreshUi() {
                updateList()
            }
        }
        ImManager.getInstance().addMsgListener(simpleMsgListener)
        // Sending a message also refreshes the list; the callback returns false after scheduling
        // the refresh.
        ChatManager.getInstance().setOnMessageSendListener { message ->
            updateList()
            return@setOnMessageSendListener false

        }
    }

    /**
     * Removes the receive listener, clears the send listener that initView set, and recycles the
     * velocity tracker.
     */
    override fun onDestroy() {
        super.onDestroy()
        ImManager.getInstance().removeMsgListener(simpleMsgListener)
        ChatManager.getInstance().setOnMessageSendListener(null)
        mVelocityTracker.recycle()
    }


    override fun onImageBubbleClick(view: View?, url: String?, msg: ImMessage?) {
        // Passes the adapter's current data list along with the clicked view, url and message.
        ChatHandler.onImageClicked(view, url, msg, adapter.dataList)
    }

    fun updateList() {
        // Posts the rebuild to the main executor with a 100 ms delay. The list keeps only the
        // listed msgType values, type 35 only when its JsonMsg messageType equals "REL_POLICY",
        // then scrolls to the last item.
        LightExecutor.MAIN_EXECUTOR.execute({
            // 只保留悬浮窗支持展示的消息类型
            val msgList = conversation?.cacheMsgs?.filter {
                val type = it.chatMessage.msgType
                when (type) {
                    1, 2, 7, 5, 8, 12, 13, 4 -> true

                    35 -> {
                        val jsonMsg = it.chatMessage?.msgContent as JsonMsg?
                        "REL_POLICY" == jsonMsg?.messageType
                    }
                    else -> false
                }
            }
            adapter.updateDataSet(msgList as List<ImMessage>?)
            binding.listConversation.scrollToPosition(adapter.itemCount - 1)
        }, 100L)
    }
}
