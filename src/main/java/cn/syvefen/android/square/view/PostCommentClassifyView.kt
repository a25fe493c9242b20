/*
 * A two-tab switch between recommended comments (1) and newest comments (2). Taps on a tab go
 * through a 500 ms per-view throttle and are dropped while the highlight is sliding.
 * `switchClassifyTab` then sets the selected and bold state, slides `ivSelectBg` by `tabWidth` and
 * notifies the listener. `setVisibility(false)` hides all four views, which blocks switches unless
 * they are forced with `isUserClick`. `destroy` cancels the animation and drops the listener.
 */
package cn.syvefen.android.square.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.R
import cn.syvefen.android.square.databinding.LayoutPostCommentClassifyViewBinding
import cn.syvefen.android.square.interfaces.OnCommentClassifySwitchListener
import cn.syvefen.lib.utils.ext.lastClickTime

/**
 * 帖子评论分类View
 */
class PostCommentClassifyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        //热门评论
        const val TAB_COMMENT_CLASSIFY_RECOMMEND = 1
        //最新评论
        const val TAB_COMMENT_CLASSIFY_NEW = 2
    }

    /**
     * Set to true when a slide starts and back to false in `onAnimationEnd`, which also runs after
     * `cancel`.
     */
    var isInAnimator: Boolean = false
    val binding: LayoutPostCommentClassifyViewBinding by lazy {
        // `View.inflate` with `this` as the root attaches the layout to this view. The first
        // access happens in `init`.
        LayoutPostCommentClassifyViewBinding.bind(View.inflate(context,R.layout.layout_post_comment_classify_view,this))
    }

    //分类改变监听
    var mOnCommentClassifySwitchListener: OnCommentClassifySwitchListener? = null

    init {
        binding.tvClassifyRecommend.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // `lastClickTime` is stored per view. For example, a tap at 1000 ms followed by one at
            // 1400 ms gives a gap of 400, which is not over 500, so the second tap is dropped.
            if (currentTimeMillis - binding.tvClassifyRecommend.lastClickTime > 500L) {
                binding.tvClassifyRecommend.lastClickTime = currentTimeMillis
                if (!isInAnimator) {
                    // Uses the default `isUserClick = false`, so tapping the tab that is already
                    // selected does nothing.
                    switchClassifyTab(TAB_COMMENT_CLASSIFY_RECOMMEND)
                }
            }
        }
        binding.tvClassifyNew.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.tvClassifyNew.lastClickTime > 500L) {
                binding.tvClassifyNew.lastClickTime = currentTimeMillis
                if (!isInAnimator) {
                    switchClassifyTab(TAB_COMMENT_CLASSIFY_NEW)
                }
            }
        }
        updateTabStyle(false)
    }

    //当前选中的tab
    private var currentTab = TAB_COMMENT_CLASSIFY_RECOMMEND

    private var animator: ObjectAnimator? = null

    /**
     * The slide distance: `translationX` 0 marks the recommended tab, and `tabWidth` marks the
     * newest tab.
     */
    private val tabWidth: Float by lazy { dp(58).toFloat() }

    private fun startAnimation(isClickNew: Boolean) {
        isInAnimator = true
        // Start and end are fixed. Going to newest slides from 0 to `tabWidth`, and going back
        // slides from `tabWidth` to 0.
        animator = ObjectAnimator.ofFloat(
            binding.ivSelectBg, "translationX",
            if (isClickNew) 0F else tabWidth, if (isClickNew) tabWidth else 0F
        )
        animator?.run {
            removeAllListeners()
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    isInAnimator = false
                }
            })
            duration = 300
            start()
        }
    }

    private fun updateTabStyle(isNew: Boolean) {
        // Does nothing while either tab is hidden.
        if (binding.tvClassifyRecommend.isGone ||
            binding.tvClassifyNew.isGone
        ) return
        binding.tvClassifyRecommend.isSelected = !isNew
        binding.tvClassifyNew.isSelected = isNew
        binding.tvClassifyRecommend.paint.isFakeBoldText = !isNew
        binding.tvClassifyNew.paint.isFakeBoldText = isNew
    }

    fun destroy() {
        animator?.run {
            cancel()
            removeAllListeners()
            animator = null
        }
        mOnCommentClassifySwitchListener = null
    }

    /**
     * This takes a `Boolean` and is a separate overload, not an override of
     * `View.setVisibility(Int)`.
     */
    fun setVisibility(isVisible: Boolean) {
        binding.ivSelectBg.visibleOrGone(isVisible)
        binding.ivSwitchBg.visibleOrGone(isVisible)
        binding.tvClassifyRecommend.visibleOrGone(isVisible)
        binding.tvClassifyNew.visibleOrGone(isVisible)
    }

    fun switchClassifyTab(newTab: Int, isUserClick: Boolean = false) {
        // Runs when the tab changes to 1 or 2 with both tabs visible, or whenever `isUserClick` is
        // true.
        if ((currentTab != newTab && (newTab in TAB_COMMENT_CLASSIFY_RECOMMEND until TAB_COMMENT_CLASSIFY_NEW + 1) &&
                    !(binding.tvClassifyRecommend.isGone || binding.tvClassifyNew.isGone)) || isUserClick
        ) {
            // With `currentTab` 1, `switchClassifyTab(1, true)` gives `isSwitch` false, so there
            // is no restyle or slide, but the listener is still told 1.
            val isSwitch = currentTab != newTab
            currentTab = newTab
            if (isSwitch) {
                updateTabStyle(currentTab == TAB_COMMENT_CLASSIFY_NEW)
                startAnimation(currentTab == TAB_COMMENT_CLASSIFY_NEW)

            }
            mOnCommentClassifySwitchListener?.onCommentClassifySwitch(currentTab)

        }
    }
}
