/*
 * Shows a one-off notice banner that slides in from the right edge, lets its MarqueeTextView
 * scroll the text, then slides out to the left once both the scroll has finished and a fixed hover
 * time has passed. startAnim builds the text from a map of JSON strings, and startAnimation takes
 * ready-made text; both hand off to startEnterAnim. The end of the enter animation starts the
 * marquee and arms the hover timer. The two completion events meet in handleMessage through the
 * contentMarqueeEnd and hoverTimeEnd flags, and the exit animation hides the view, parks it off
 * screen again and reports to the AnimCallback.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.syvefen.lib.lib_anisurface.utils.AnimatorEndListener
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.utils.ScreenUtils
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

class MarqueeNoticeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Handler.Callback {

    private val MSG_END_CHECK = 1
    private val MSG_END_MARQUEE = 2
    /**
     * Set when the marquee reports that all loops are finished; onMarqueeStart clears both flags,
     * so each run starts with neither event having happened.
     */
    private var contentMarqueeEnd = false
    private var hoverTimeEnd = false
    /**
     * True from the start to the end of the exit animation, so a second exit request in that span
     * is ignored.
     */
    private var dismissing = false
    /**
     * Milliseconds the banner stays after it has fully slid in, counted from the end of the enter
     * animation.
     */
    private val VIEW_HOVER_TIME: Long = 5000L

    private var animCallback: AnimCallback? = null


    /**
     * Bound to the looper of the thread that constructs the view; all timing messages go through
     * it and are dropped in onDetachedFromWindow.
     */
    private val mHandler = Handler(this)

    /**
     * Kept only so that onDetachedFromWindow can cancel a pending or running entry; the exit
     * animator is not stored.
     */
    private var enterAnimator: Animator? = null

    init {
        inflate(context, R.layout.c_vp_layout_marquee_notice, this)
    }

    private fun startEnterAnim() {
        //入场动画
        translationX = ScreenUtils.getScreenWidth().toFloat()
        val animator = ObjectAnimator.ofFloat(
            this,
            "translationX",
            ScreenUtils.getScreenWidth().toFloat(), 0f
        )
        animator.duration = 1000
        animator.interpolator = AccelerateInterpolator()
        animator.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val marquee = findViewById<MarqueeTextView>(R.id.tvMarquee)
                marquee?.startMarquee()

                // Replaces any hover timer left from an earlier run. Example: the slide-in ends
                // 2000 ms after start(), which is the 1000 ms delay plus the 1000 ms duration, so
                // the hover time ends at about 7000 ms. startMarquee above fires onMarqueeStart
                // synchronously, so both flags are reset before the timer is armed.
                if (mHandler.hasMessages(MSG_END_CHECK)) {
                    mHandler.removeMessages(MSG_END_CHECK)
                }
                mHandler.sendEmptyMessageDelayed(MSG_END_CHECK, VIEW_HOVER_TIME)
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                this@MarqueeNoticeView.visibleOrGone(true)
            }
        })
        animator.startDelay = 1000
        enterAnimator = animator
        animator.start()
    }

    private fun startOutAnim() {
        if (dismissing) return
        val animator = ObjectAnimator.ofFloat(
            this, "translationX",
            0f, -ScreenUtils.getScreenWidth().toFloat()
        )
        animator.duration = 1000
        animator.interpolator = AccelerateInterpolator()
        animator.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Cleared so that a later notice can exit again; translationX returns past the
                // right edge, where the next enter animation begins.
                dismissing = false
                this@MarqueeNoticeView.visibleOrGone(false)
                translationX = ScreenUtils.getScreenWidth().toFloat()
                animCallback?.onAnimEnd()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                dismissing = true
            }
        })
        animator.start()
    }

    override fun handleMessage(msg: Message): Boolean {
        // The exit starts on whichever event comes second. Example: the scroll finishes at 5000 ms
        // and the hover ends at 7000 ms; MSG_END_MARQUEE finds hoverTimeEnd false and does
        // nothing, then MSG_END_CHECK finds contentMarqueeEnd true and starts the exit.
        when (msg.what) {
            MSG_END_CHECK -> {
                hoverTimeEnd = true
                if (contentMarqueeEnd) {
                    startOutAnim()
                }
            }

            MSG_END_MARQUEE -> {
                if (hoverTimeEnd) {
                    startOutAnim()
                }
            }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed before cancel because cancelling ends the animator, and the end
        // listener would otherwise start the marquee and arm the hover timer on a detached view.
        enterAnimator?.removeAllListeners()
        enterAnimator?.cancel()
        enterAnimator = null
        contentMarqueeEnd = false
        hoverTimeEnd = false
        dismissing = false
        translationX = ScreenUtils.getScreenWidth().toFloat()
        this.visibleOrGone(false)
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Expects "from" as a JSON object with "name" and "to" as a JSON array of {userId, name}; any
     * parse error is caught, the view is not shown and the callback is told at once.
     */
    fun startAnim(it: Map<String, String>?, animCallback: AnimCallback?) {
        // A null map returns without calling the callback, unlike the parse-failure and empty-name
        // paths.
        if (it == null) return
        findViewById<MarqueeTextView>(R.id.tvMarquee)?.setContent("")
        this.animCallback = animCallback
        kotlin.runCatching {
            val fromStr = it["from"]
            // A null or malformed "from" string throws here and ends in onFailure; the same
            // applies to "to" below.
            val fromJson = JSONObject(fromStr)
            val toStr = it["to"]
            val toJson = JSONArray(toStr)
            val userList = mutableListOf<User>()
            for (i in 0 until toJson.length()) {
                val userJson = toJson.getJSONObject(i)
                val user = User().apply {
                    userId = userJson.optString("userId")
                    name = userJson.optString("name")
                }
                userList.add(user)
            }
            // Uses get rather than optString, so a missing "name" key throws and ends in
            // onFailure, while missing user fields default to empty strings.
            val fromName = fromJson["name"]?.toString() ?: ""
            // With two or more users, the text is the first name, the literal and the count joined
            // together. A single user gets the fixed self label when its id equals
            // DataCenter.getUserId() or its name equals the sender's name; otherwise the text is
            // that user's name.
            val toName = if (userList.isEmpty()) "" else {
                if (userList.size > 1) "${userList[0].name}等${userList.size}人"
                else {
                    //是我，他人姓名
                    (TextUtils.equals(DataCenter.getUserId(), userList[0].userId) ||
                        TextUtils.equals(fromName, userList[0].name)
                    ).select("自己", userList[0].name)
                }
            }
            // Nothing is shown when either name is empty; no animation starts, and the callback
            // is told at once so that the next notice can play.
            if (TextUtils.isEmpty(fromName) || TextUtils.isEmpty(toName)) {
                animCallback?.onAnimEnd()
                // Because runCatching is inline, this returns from startAnim itself, which skips
                // the listener, the text and the enter animation.
                return
            }

            val marqueeView = findViewById<MarqueeTextView>(R.id.tvMarquee)
            marqueeView?.setOnMarqueeListener(object : MarqueeTextView.OnMarqueeListener {
                override fun onMarqueeStart() {
                    contentMarqueeEnd = false
                    hoverTimeEnd = false
                }

                override fun onMarqueeOnceFinish() {
                }

                override fun onMarqueeAllFinish() {
                    contentMarqueeEnd = true
                    mHandler.sendEmptyMessage(MSG_END_MARQUEE)
                }
            })
            findViewById<MarqueeTextView>(R.id.tvMarquee)
                ?.setContent("${fromName}为${toName}开启了灵魂力buff模式")
            startEnterAnim()
        }.onFailure {
            it.printStackTrace()
            animCallback?.onAnimEnd()
        }
    }

    /**
     * Runs the same enter, marquee and exit flow on ready-made text; null content does nothing.
     * animCallback is left unchanged, so the exit reports to the callback stored by the last
     * startAnim call.
     */
    fun startAnimation(content: String?) {
        content?.let {
            findViewById<MarqueeTextView>(R.id.tvMarquee)?.setContent(it)
            findViewById<MarqueeTextView>(R.id.tvMarquee)
                ?.setOnMarqueeListener(object : MarqueeTextView.OnMarqueeListener {
                    override fun onMarqueeStart() {
                        contentMarqueeEnd = false
                        hoverTimeEnd = false
                    }

                    override fun onMarqueeOnceFinish() {
                    }

                    override fun onMarqueeAllFinish() {
                        contentMarqueeEnd = true
                        mHandler.sendEmptyMessage(MSG_END_MARQUEE)
                    }
                })
            startEnterAnim()
        }
    }

    private class User : Serializable {
        var userId: String = ""
        var name: String = ""
    }

    /**
     * Called after the exit animation ends, or at once when startAnim shows nothing.
     */
    interface AnimCallback {
        fun onAnimEnd()
    }
}
