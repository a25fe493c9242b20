/*
 * Shows a timed bottom card saying the user popped someone's bubble, with an avatar and a
 * signature fitted to the width. attachParent inflates the card and wires its clicks;
 * updateViewHolder stores the BubbleBean, fills the views and slides the card up; addTimerTask
 * schedules detachParent after 3.3 seconds, and removeTimerTask or destroy cancels it. The click
 * handlers read the stored bubbleBean when clicked, so they use the latest update.
 */
package cn.syvefen.android.component.bubble.vh

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.ubt.BubbleUbt
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.ReplayType
import cn.syvefen.android.component.chat.bean.ReplyContent
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class BottomTipVH( context: Context,containerFl: FrameLayout?):BaseVH<BubbleBean>(context) {
    val containerFl:FrameLayout?
    private lateinit var avatarView: RingAvatarView
    private lateinit var tipDescTv: TextView
    internal var bubbleBean: BubbleBean? = null

    init {
        this.containerFl = containerFl
    }

    /**
     * Space for the message is the real screen width minus 185dp, computed once on first use.
     */
    private val tipWidth: Float by lazy {

        ScreenUtils.getScreenRealWidth() - ScreenUtils.dpToPx(185f)
    }

    override fun inflateView(parent: ViewGroup): View {
        val v = inflater.inflate(R.layout.c_ct_layout_bubble_bottom_card, parent, false)
        avatarView = v.findViewById(R.id.avatarView)
        tipDescTv = v.findViewById(R.id.tipDescTv)
        avatarView.setOnClickListener(View.OnClickListener {
            val clickTime = System.currentTimeMillis()
            // Clicks within 500 ms of the last accepted one on this view are ignored; the card
            // itself uses the same guard.
            if (clickTime - avatarView.getLastClickTime() > 500) {
                avatarView.setLastClickTime(clickTime)
                BubbleUbt.trackClickChatListPaoPao_AvatarClk(bubbleBean?.userIdEcpt)
                RingRouter.instance()
                    .build("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", bubbleBean?.userIdEcpt)
                    .navigate()

            }
        })
        v.setOnClickListener(View.OnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - v.getLastClickTime() > 500) {
                v.setLastClickTime(clickTime)
                BubbleUbt.trackClickChatListPaoPao_SnackBarClk(bubbleBean?.userIdEcpt)
                var content = ""
                bubbleBean?.run {
                    // content uses the raw desc, while the shadowing desc below adds a full-width
                    // colon only when desc has text and feeds only replyText.
                    content = "${stateTip}${getConsecutiveTimesStr() ?: ""}${desc}"
                    var desc = if(desc.isNullOrBlank()) "" else "：$desc"
                    val replyText = "${originSignature}：\"[${moodTip}]${stateTip}${getConsecutiveTimesStr() ?: ""}${desc}\""
                    val replayContent = ReplyContent(ReplayType.BUBBLE, content, mood,
                        originSignature ?: "", replyText)
                    RingRouter.instance()
                        .build("/im/conversationActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .withInt("chatType", 1)
                        .withString("userIdEcpt", bubbleBean?.userIdEcpt)
                        .withString("source", "bubble")
                        .withSerializable("chat_reply_obj", replayContent)
                        .navigate()
                }

            }
        })
        return v
    }

    /**
     * Kept as one instance so removeCallbacks in removeTimerTask cancels exactly the Runnable that
     * addTimerTask posted.
     */
    private val timerRunnable: Runnable = Runnable { detachParent() }

    override fun updateViewHolder(bubbleBean: BubbleBean?) {
        // A null bean changes nothing; a bean with a blank signature is stored for the click
        // handlers, but the views and position stay unchanged.
        if (bubbleBean == null) return
        this.bubbleBean = bubbleBean
        val signature = bubbleBean.signature
        if (signature.isNullOrBlank()) {
            return
        }
        HeadHelper.setNewAvatar(
                avatarView,
                bubbleBean.avatarName,
                bubbleBean.avatarColor
        )

        val textPaint = TextPaint()
        textPaint.textSize = tipDescTv.textSize
        val wordLength = textPaint.measureText("我")
        // Reserves seven character widths for the fixed template text around the signature.
        // Example: with 40px per character and tipWidth 600px, log is 320px, so a signature
        // measuring 300px is shown whole.
        val log = tipWidth - wordLength * 7
        val maxLength = textPaint.measureText(signature)
        if (log > maxLength) {
            tipDescTv.text = "你戳破了${signature}的气泡"
        } else {
            val suffixTipsWidth = textPaint.measureText("...")
            val tempLength = signature.length
            // longest prefix (at least 4 chars) that still fits next to the "..." suffix
            var maxTextEnd = 0
            // Continuing the example with a 30px ellipsis, l is 290px, so 7 characters (280px) are
            // kept. If even four characters overflow, or the signature is shorter than four,
            // maxTextEnd stays 0 and only the ellipsis is shown.
            for (index in 4..tempLength) {
                val l = log - suffixTipsWidth
                val withoutLastWordLength = textPaint.measureText(bubbleBean.signature,0,index)
                if (l >= withoutLastWordLength) {
                    maxTextEnd = index
                }else {
                    break
                }
            }

            val maxSignature = signature.substring(0,maxTextEnd)
            tipDescTv.text = "你戳破了$maxSignature...的气泡"
        }
        transformY()
    }

    override fun destroy() {
        // Acts only after the card was inflated, then drops the bean and cancels any pending
        // auto-dismiss.
        if (rootView != null) {
            bubbleBean = null
            removeTimerTask()
        }
    }

    private fun transformY() {
        // Animates translationY from 180px to -72px over 300 ms, ending 72px above the laid-out
        // position.
        val translationBegin = 180f
        val translationEnd = -72f
        val animator = ObjectAnimator.ofFloat(
                rootView,
                "translationY",
                translationBegin,
                translationEnd
        )
        animator.setDuration(300)
        animator.start()
    }

    fun addTimerTask() {
        // After 3300 ms the card's parent is emptied through detachParent.
        LightExecutor.getUIHandler().postDelayed(timerRunnable, 3300)
    }

    fun removeTimerTask() {
        LightExecutor.getUIHandler().removeCallbacks(timerRunnable)
    }
}
