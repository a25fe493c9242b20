/*
 * Shows a floating "online reminder" banner for another user and handles how it closes. bindData
 * must run before the window shows, because it supplies the user data, the trace logger and the
 * countdown start. onCreate finds the views and wires the action button and the swipe gesture.
 * onShow fills the avatar and signature and starts a once-a-second check that closes the banner
 * once more than 5000 ms have passed since startTime. Every close path goes through animToDismiss.
 * It slides the banner up, fades it, then hands control to WindowQueue, and onDismiss stops the
 * timer and unregisters the provider.
 */
package cn.syvefen.android.component.chat.window

import android.content.res.Resources
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.rxjava.RxUtils

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class ChatOnlineGlobalLevitate : AbstractLevitateProvider() {

    /**
     * Set only by bindData; until then the avatar falls back to empty strings and the signature is
     * null.
     */
    private var onlineData: ChatOnlineGlobalWindowTask.OnlineData? = null

    private var rootView: View? = null

    private var userAvatar: RingAvatarView? = null
    private var userName: TextView? = null
    private var userDesc: TextView? = null
    private var userAction: TextView? = null

    private var iTraceLog: BaseGlobalWindowTask.ITraceLog? = null

    /**
     * Comes from OnlineData.startTime, which is fixed on first read, so showing the banner again
     * does not restart the countdown.
     */
    private var startTime: Long = 0L
    override fun getLevitateLayoutId(): Int {
        return R.layout.c_ct_chat_online_global_window
    }

    /**
     * Holds the countdown subscription so it can be disposed in onShow and in onDismiss.
     */
    private var disposable: Disposable? = null


    override fun onCreate(rootView: View) {
        userAvatar = rootView.findViewById(R.id.iv_avatar)
        userName = rootView.findViewById(R.id.c_ct_user_signature)
        userDesc = rootView.findViewById(R.id.c_ct_user_desc)
        userAction = rootView.findViewById(R.id.c_ct_user_action_button)
        // The click supplies its own end action (navigate to the conversation with the encoded
        // user id and autoMsg, then log the click event), which replaces the default close-click
        // trace; traceSuccessClick is logged at once, before the 300 ms animation ends.
        userAction?.setOnClickListener {
            animToDismiss {
                val navigator = RingRouter.instance()
                    .build("/chat/conversationActivity")
                navigator.withString(
                    "userIdEcpt",
                    DataCenter.genUserIdEcpt(onlineData?.onlineUserId)
                )
                    .withBoolean("autoMsg", true)
                    .navigate()
                RingAnalyticsV2.getInstance().onEvent("clk", "onlinereminder_clk", HashMap())
            }
            iTraceLog?.traceSuccessClick()
        }
        this.rootView = rootView
        bindMove(rootView)
    }

    override fun onShow() {
        iTraceLog?.traceExpose()
        HeadHelper.setNewAvatar(userAvatar, onlineData?.avatarName ?: "", onlineData?.avatarColor ?: "")
        userName?.text = onlineData?.personalSignature

        // Dispose any earlier subscription so repeated onShow calls do not stack several timers.
        disposable?.dispose()
        disposable = RxUtils.intervalUINoDelay({
            // For example, with startTime at T, the first tick after T+5000 dismisses the banner,
            // so it closes about 5 to 6 s after startTime.
            if (System.currentTimeMillis() - startTime > 5000) {
                SLogApi.dOnlyPrint("ChatOnlineGlobalLevitate", "倒计时结束消失")
                animToDismiss()
            }
        }, 1000, TimeUnit.MILLISECONDS)
    }
    override fun onHide() {

    }

    override fun onDismiss() {
        disposable?.dispose()
        // Unregister the provider class so the next task loads a fresh instance.
        LevitateWindow.instance().removeProvider(ChatOnlineGlobalLevitate::class.java)
    }

    override fun alignHorizontal(): Boolean {
        return false
    }

    override fun isAllowDrag(): Boolean {
        return false
    }

    /**
     * The default action logs a close click, so timer and swipe dismissals count as closes. The
     * -55 dp offset becomes pixels, for example -165 px at density 3.
     */
    private fun animToDismiss(function: () -> Unit = { iTraceLog?.traceCloseClick() }) {
        val systemDensity = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, -55f,
            Resources.getSystem().displayMetrics
        ).toInt()
        rootView?.run {
            this.animate().translationY(systemDensity.toFloat())
                .alpha(0.5f)
                .setDuration(300)
                .withEndAction {
                    // Runs the caller's action before the queue dismisses the window, so it fires
                    // only after the slide-out finishes.
                    function.invoke()
                    WindowQueue.dismissCurrentWindow()
                }.start()
        }
    }

    /**
     * onSingleTapUp returns true, so the detector consumes the release of a plain tap and the when
     * block never sees that ACTION_UP.
     */
    private fun bindMove(view: View) {
        val mGesuture =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true
                }
            })
        // Latches once a dismiss has started so further move and up events do nothing until the
        // next ACTION_DOWN resets it.
        var isPlayAnim = false
        var potY = 0f
        view.setOnTouchListener { _, event ->
            if (mGesuture.onTouchEvent(event)) {
                return@setOnTouchListener true
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // rawY is in screen coordinates, so the delta is not skewed by the banner's
                    // own translation while it is dragged.
                    potY = event.rawY
                    isPlayAnim = false
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!isPlayAnim) {
                        isPlayAnim = moveEventAction(event.rawY - potY)
                    }
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP -> {
                    if (!isPlayAnim) {
                        isPlayAnim = upEventActon(event.rawY - potY)
                    }
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * The threshold is -35 dp, for example -70 px at density 2. A drag to -50 px moves the banner
     * with the finger, -80 px dismisses it, and downward drags are ignored. Returns true only when
     * a dismiss starts.
     */
    private fun moveEventAction(distanceY: Float): Boolean {
        val systemDensity = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, -35f,
            Resources.getSystem().displayMetrics
        ).toInt()

        if (distanceY < systemDensity) {
            animToDismiss()
            return true
        }
        if (distanceY < 0f) {
            rootView?.translationY = distanceY
            rootView?.postInvalidate()
        }
        return false
    }

    /**
     * On release, an upward drag past 35 dp dismisses the banner; anything shorter snaps it back
     * to zero translation.
     */
    private fun upEventActon(distanceY: Float): Boolean {
        val systemDensity = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, -35f,
            Resources.getSystem().displayMetrics
        ).toInt()

        if (distanceY < systemDensity) {
            animToDismiss()
            return true
        } else {
            rootView?.translationY = 0f
            rootView?.postInvalidate()
        }
        return false
    }

    /**
     * Returns this so it can be chained after loadLevitateProvider, as the window task does.
     */
    fun bindData(
        data: ChatOnlineGlobalWindowTask.OnlineData,
        iTraceLog: BaseGlobalWindowTask.ITraceLog,
    ): ChatOnlineGlobalLevitate {
        onlineData = data
        startTime = data.startTime
        this.iTraceLog = iTraceLog
        return this
    }
}
