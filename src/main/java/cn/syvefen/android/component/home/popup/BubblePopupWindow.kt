/*
 * Shows a small bubble popup next to an anchor view, filled from a BubbleBean with a count, title,
 * mood icon, time and description. The child views are found once during init, so the setters work
 * before or after show. show grows the bubble in from its bottom-left corner and records an
 * exposure event. Five seconds later it starts the shrink animation, which calls dismiss when it
 * ends. The click listener is attached only inside show, so setOnClickListener must be called
 * first.
 */
package cn.syvefen.android.component.home.popup

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.api.bean.BubbleBean
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.quarolor.ringglide.extension.GlideApp
import java.util.HashMap

/**
 * 气泡弹窗
 *
 */
class BubblePopupWindow(activity: Activity) : PopupWindow(activity) {

    private val context: Context = activity
    private var ivIcon: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvTime: TextView? = null
    private var tvCount: TextView? = null
    private var tvContent: TextView? = null
    private var mOnClickListener: View.OnClickListener? = null

    init {
        // The window and its content are both fixed at 136 by 50 dp.
        setWindowLayoutMode(ScreenUtils.dpToPx(136f).toInt(), ScreenUtils.dpToPx(50f).toInt())
        contentView = initContainer()
        contentView.layoutParams = ViewGroup.LayoutParams(
            ScreenUtils.dpToPx(136f)
                .toInt(), ScreenUtils.dpToPx(50f).toInt()
        )
        isFocusable = false
        isOutsideTouchable = false
        setBackgroundDrawable(BitmapDrawable())
    }

    private fun doExpendShowAnimation() {
        //放大动画
        contentView.pivotX = 0f
        // The pivot sits at the left edge and 50 dp down, which is the bottom of the 50 dp
        // content, so the bubble grows out of its bottom-left corner.
        contentView.pivotY = ScreenUtils.dpToPx(50f)
        val animator = AnimatorSet()
        animator.play(ObjectAnimator.ofFloat(contentView, "scaleX", 0f, 1f)).with(
            ObjectAnimator.ofFloat(
                contentView,
                "scaleY",
                0f,
                1f
            )
        )
        animator.duration = 300
        animator.start()
    }

    private fun initContainer(): View {
        val contentView = LayoutInflater.from(context).inflate(R.layout.c_usr_layout_bubble, null)
        ivIcon = contentView.findViewById(R.id.bubble_emoji)
        tvContent = contentView.findViewById(R.id.bubble_content)
        tvTime = contentView.findViewById(R.id.bubble_time)
        tvTitle = contentView.findViewById(R.id.bubble_title)
        tvCount = contentView.findViewById(R.id.bubble_count)
        // The count text alone uses a bundled font loaded from assets on each construction.
        tvCount?.typeface = Typeface.createFromAsset(
            context.assets,
            "roboto-condensed.bold-italic.ttf"
        )
        return contentView
    }

    fun doShrinkShowAnimation() {
        //缩小动画
        contentView.pivotX = 0f
        // Uses the measured height, so it needs a laid-out view; it normally gives the same
        // bottom-left pivot as the expand animation.
        contentView.pivotY = contentView.getMeasuredHeight().toFloat()
        val animator = AnimatorSet()
        animator.play(ObjectAnimator.ofFloat(contentView, "scaleX", 1f, 0f)).with(
            ObjectAnimator.ofFloat(
                contentView,
                "scaleY",
                1f,
                0f
            )
        )
        animator.duration = 300
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Only a completed animation dismisses; a cancelled one leaves the popup showing.
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    fun setBubble(bubble: BubbleBean) {
        setCount(bubble.consecutiveTimesStr)
        setTitle(bubble.stateTip)
        setIcon(bubble.mood)
        setTime(bubble.createStr)
        setContent(bubble.desc)
    }

    fun setContent(content: String?) {
        // A null or empty description hides the line rather than showing blank space.
        if (content == null || content.isEmpty()) {
            tvContent?.visibility = View.GONE
        } else {
            tvContent?.visibility = View.VISIBLE
            tvContent?.text = content
        }
    }

    fun setCount(count: String?) {
        tvCount?.text = count
    }

    fun setIcon(url: String?) {
        // A null or empty URL leaves whatever image the view already had.
        if (url == null || url.isEmpty()) {
            return
        }
        ivIcon?.let {
            GlideApp.with(it)
                .asDrawable()
                .load(url)
                .into(it)
        }
    }

    fun setOnClickListener(onClickListener: View.OnClickListener?) {
        mOnClickListener = onClickListener
    }

    fun setTime(time: String?) {
        tvTime?.text = time
    }

    fun setTitle(title: String?) {
        tvTitle?.text = title
    }

    fun show(mView: View?) {
        // A missing or detached anchor shows nothing and records no exposure event.
        if (mView != null && mView.isAttachedToWindow) {
            RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_ShowPaoPao_Exp", HashMap())
            // The x offset puts the bubble's left edge 2 dp inside the anchor's right edge, for
            // example 100 − 6 = 94 px at density 3. The −90 dp y offset lifts it above the
            // anchor's bottom edge, so a 50 dp bubble ends 40 dp higher.
            showAsDropDown(
                mView,
                mView.width - ScreenUtils.dpToPx(2f).toInt(),
                -ScreenUtils.dpToPx(90f).toInt()
            )
            doExpendShowAnimation()
            mView.postDelayed({
                // Shrinks only if the activity is alive and the popup was not already dismissed in
                // the meantime.
                if (!GlideUtils.isActivityFinished(context) && isShowing) {
                    doShrinkShowAnimation()
                }
            }, 5000)
            // The listener is read at show time, so a later setOnClickListener does not affect a
            // bubble already on screen.
            contentView.setOnClickListener(mOnClickListener)
        }
    }
}
