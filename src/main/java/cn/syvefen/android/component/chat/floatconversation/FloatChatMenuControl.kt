/*
 * Connects the floating chat's input menu to message sending and keeps the conversation list's
 * height in step with the menu and the soft keyboard. Building the controller registers the menu
 * listener and the keyboard listener. The first view change from the keyboard listener sizes the
 * list once through onStateChanged, and setHeight then hands the menu its space. After that, menu
 * state changes go back through onStateChanged. It either animates the list taller with
 * smoothScrollToHeight or sets the height at once, then asks action to scroll to the newest
 * message. Text and expression sends stop early when checkFackTeenage shows its dialog.
 */
package cn.syvefen.android.component.chat.floatconversation

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import cn.quarolor.lib_dialog.base.getDp
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.cons.Constant
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.window.TeenageReportDialog
import cn.syvefen.android.component.cg.interface_.SimpleOnInputMenuListener
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtFragmentFloatConversationBinding
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.executors.LightExecutor

/**
 * The init block registers both listeners during construction, so the menu and binding passed in
 * must already be usable.
 */
class FloatChatMenuControl(val fragment: FloatConversationFragment,
                           val chatMediaMenu: FloatChatMediaMenu,
                           val binding: CCtFragmentFloatConversationBinding,
                           val toChatUserId: String) {
    /**
     * Compared with the requested height to decide whether smoothScrollToHeight must build a new
     * animator or can restart the current one.
     */
    private var minHeight: Int = 0
    /**
     * One animator kept across calls; a new one replaces it only after the old one is cancelled.
     */
    private var valueAnimator: ValueAnimator? = null
    /**
     * Makes the first-layout sizing in onViewChanged run only once.
     */
    private var hasInit = false

    /**
     * Asked to scroll to the last message after each resize; while it is null those scrolls are
     * skipped.
     */
    var action: IFloatConversationAction? = null

    init {
        initInputMenu()
        listenKeyboard()
    }

    /**
     * With no arguments the text is empty and the flag is false, so nothing happens; the keyboard
     * opens only when the reply text is non-blank and isAutoShowKeyboard is true.
     */
    private fun autoShowKeyboard() {
        val text = fragment.arguments?.getString("replyText", "") ?: ""
        val isAutoShowKeyboard = fragment.arguments?.getBoolean("isAutoShowKeyboard") ?: false
        text.let {
            if (it.isNotBlank()) {
                chatMediaMenu.setText(it)
                if (isAutoShowKeyboard) {
                    chatMediaMenu.editText.requestFocus()
                    KeyboardUtil.showKeyboard(chatMediaMenu.editText)
                }
            }
        }
    }

    private fun initInputMenu() {
        chatMediaMenu.findViewById<View>(R.id.edit_content_layout)
            .setBackgroundResource(R.drawable.c_ct_chat_shape_edit_bg_new)
        chatMediaMenu.setToChatUserId(toChatUserId)
        chatMediaMenu.setOnInputMenuListener(object : SimpleOnInputMenuListener() {
            override fun onSendMessage(content: String?) {
                // When the restriction dialog is shown, the text is dropped and no click event is
                // recorded.
                if (checkFackTeenage()) return
                MessageSender.sendTextMessage(content, toChatUserId.toString())

                PlatformUBTRecorder.onEvent("clk", "message_reply_send_click")
            }

            override fun onExpressionClicked(emojicon: EaseEmojicon?) {
            }

            override fun onBigExpressionClicked(emojicon: EaseEmojicon?) {
                // Ignores the click unless this fragment's activity is the top resumed one, or the
                // top resumed activity's simple class name is TuyaActivity.
                if (AppListenerHelper.getTopResumedActivity() != fragment.activity && !TextUtils.equals(AppListenerHelper.getTopResumedActivity().javaClass.simpleName, "TuyaActivity")) {
                    return
                }
                // The !! makes a null emojicon throw here; TUYA items with reviewState 0 are
                // refused with a toast.
                if (emojicon!!.reviewState == 0 && emojicon.type === EaseEmojicon.Type.TUYA) {
                    ToastUtils.show(CornerStone.getContext().resources.getString(R.string.c_ct_chat_tuya_verify_tip))
                    return
                }

                if (checkFackTeenage()) return

                val expressionId = emojicon.id
                val expressionUrl = emojicon.iconPath
                val expressionWidth = emojicon.width
                val expressionHeight = emojicon.height
                // Nothing is sent when iconPath is null.
                if (emojicon.iconPath != null) {
                    // Two reserved iconPath values send finger and dice messages instead of an
                    // expression message.
                    if (emojicon.iconPath == "custom_expression_finger") {
                        MessageSender.sendFingerMessage(toChatUserId)
                    } else if (emojicon.iconPath == "custom_expression_dice") {
                        MessageSender.sendDiceMessage(toChatUserId)
                    } else {
                        // 1: single expression, 3: expression package, 2: self-drawn (tuya)
                        var isPackage: Int = 1
                        // The package flag is checked first, so a package item of type TUYA is
                        // sent as 3; a non-package item of any other type keeps 1.
                        if (emojicon.isPackage) {
                            isPackage = 3
                        } else if (emojicon.type == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
                            isPackage = 1
                        } else if (emojicon.type == EaseEmojicon.Type.TUYA) {
                            isPackage = 2
                        }
                        MessageSender.sendCustomExpressionMessage(expressionId,
                            isPackage,
                            expressionHeight,
                            expressionUrl,
                            expressionWidth,
                            toChatUserId.toString())
                    }
                }
            }

            // Menu-driven changes pass isListenReality false, so they are subject to the
            // lastMenuState check below.
            override fun onStateChange(lastMenuState: Int, currentMenuState: Int) {
                onStateChanged(false, lastMenuState, currentMenuState, true)
            }
        })
        // Runs once the main message queue is next idle; returning false removes the handler after
        // that single run.
        Looper.myQueue().addIdleHandler {
            autoShowKeyboard()
            return@addIdleHandler false
        }
    }

    /**
     * For example, with the menu at screen Y 1500, 53 dp worth 159 px, realMarginTop 200 and a top
     * bar 150 high, the target is 1309. A current height of 1000 animates up to it, while 1400 or
     * 0 is set directly. States other than 4, 6 and 7 leave menuY at 0, so the target is zero or
     * negative and is set directly.
     */
    private fun onStateChanged(isListenReality: Boolean, lastMenuState: Int, currentMenuState: Int, isWaitToReality: Boolean) {
        // A last state of 0 from the menu is skipped; the first pass from onViewChanged still runs.
        if (lastMenuState == 0 && !isListenReality) return
        // The cast needs refreshConversation to exist with CoordinatorLayout params; otherwise it
        // throws.
        val params = binding.refreshConversation?.layoutParams as CoordinatorLayout.LayoutParams
        var menuY = 0
        if (currentMenuState == 4 || currentMenuState == 6 || currentMenuState == 7) {
            val locationOnScreen = intArrayOf(0, 0)
            chatMediaMenu.getLocationOnScreen(locationOnScreen)
            menuY = locationOnScreen[1] + getDp(53)
        }
        val height: Int = menuY - FloatConversationFragment.realMarginTop - binding.topBar.height
        StringBuilder().append("chatMediaMenu的Y坐标 :").append(height)
        if (params.height in 1 until height) {
            StringBuilder().append("smoothScrollToHeight  params.height:").append(params.height).append("   height: ").append(height)
            smoothScrollToHeight(height)
        } else {
            params.height = height
            binding.refreshConversation?.layoutParams = params
            StringBuilder().append("refreshConversation height :").append(params.height)
            action?.scrollToLast()
            // Only the first-layout pass schedules a rerun 300 ms later with the menu's current
            // state. That rerun passes false, so it schedules nothing further.
            if (isListenReality) {
                LightExecutor.ui(300) {
                    onStateChanged(false, currentMenuState, chatMediaMenu.currentState, true)
                }
            }
        }
    }

    /**
     * Builds a 150 ms accelerating animator from the current height to the target when there is
     * none or the target differs from minHeight. Otherwise it restarts the existing animator,
     * which replays its original range.
     */
    private fun smoothScrollToHeight(height: Int) {
        if (valueAnimator == null || minHeight != height) {

            val params = binding.refreshConversation?.layoutParams as CoordinatorLayout.LayoutParams

            // Cancelling first keeps the old animator's update listener from writing into the same
            // params while the new one runs.
            valueAnimator?.cancel()
            valueAnimator = ValueAnimator.ofInt(params.height, height)
            valueAnimator?.interpolator = AccelerateInterpolator()
            valueAnimator?.duration = 150
            // Writes each frame straight into the captured params object and requests layout.
            valueAnimator?.addUpdateListener { animation ->
                params.height = animation.animatedValue as Int
                binding.refreshConversation?.requestLayout()
            }
            valueAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Scrolling waits for the end of the resize, so the last message is placed against
                // the final height.
                override fun onAnimationEnd(animation: Animator) {
                    action?.scrollToLast()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        valueAnimator?.start()
    }

    /**
     * Replaces any earlier action; only one is held.
     */
    fun addListener(action: IFloatConversationAction) {
        this.action = action
    }

    /**
     * Returns true after showing TeenageReportDialog when funcSetting restricts chat and a top
     * activity exists. Without a top activity it returns false and sending goes on.
     */
    fun checkFackTeenage(): Boolean {
        if (Constant.funcSetting != null && Constant.funcSetting.chatIsRestrict) {
            val topActivity: Activity? = AppListenerHelper.getTopActivity()
            if (topActivity != null) {
                TeenageReportDialog(AppListenerHelper.getTopActivity()).show()
                return true
            }
        }
        return false
    }

    //键盘
    fun listenKeyboard() {
        // Show and hide are forwarded to the menu with the keyboard height; showing also records a
        // write click event.
        KeyboardUtil().setListener1(fragment.activity, object : OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) {
                chatMediaMenu.setKeyBoardHide()
                KeyboardUtil.getKeyboardState()
            }

            override fun keyBoardShow(height: Int) {
                PlatformUBTRecorder.onEvent("clk", "message_reply_write_click")
                chatMediaMenu.setKeyBoardShow(height)
            }

            // The hasInit flag limits this to the first view change; later sizing comes only from
            // menu state changes.
            override fun onViewChanged() {
                if (!hasInit) {
                    hasInit = true
                    onStateChanged(true, 0, chatMediaMenu.currentState, true)
                    setHeight()
                }
            }
        })
    }

    /**
     * Gives the menu the screen height left after the fragment view and the top margin, e.g. 2400
     * - 1600 - 200 = 600. The view!! throws if the fragment has no view yet.
     */
    fun setHeight() {
        chatMediaMenu.setHeight(true,
            KeyboardUtil.getScreenHeight(fragment.activity) - fragment.view!!.height - FloatConversationFragment.realMarginTop)
    }
}
