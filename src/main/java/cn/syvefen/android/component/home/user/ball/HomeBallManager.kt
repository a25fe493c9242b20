/*
 * Slides a floating ball view half out of sight and dims it while a RecyclerView scrolls, then
 * brings it back once scrolling has stayed idle for 600 ms. bindTargetView must run first: it
 * attaches the shared ScrollListener to the RecyclerView that IHomeRecyclerView currently reports.
 * That listener drives the hide animation and the delayed idleRunnable. Public calls made off the
 * main thread are posted to the UI handler. Once release sets isRelease, every later bind, show
 * and idle callback does nothing.
 */
package cn.syvefen.android.component.home.user.ball

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Looper
import android.view.View
import androidx.annotation.MainThread
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.square.post.IHomeRecyclerView
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.executors.LightExecutor

class HomeBallManager(private val supportRecyclerView: IHomeRecyclerView) {
    private val scrollListener by lazy { ScrollListener(this) }
    /**
     * Only one hide or show animation runs at a time, because each new one cancels this before it
     * starts.
     */
    private var viewAnimationSet: AnimatorSet? = null
    /**
     * Set when the hide starts, so repeated non-idle scroll states don't restart it; the show
     * animates only while it is set.
     */
    private var isHideHalf = false
    /**
     * True slides the ball toward positive translationX, false toward negative.
     */
    private var isEnd = true
    internal var isRelease = false
    internal var targetView: View? = null

    /**
     * 滚动空闲状态后 600ms 显示 view
     */
    internal val idleRunnable by lazy {
        Runnable {
            if (!isRelease)
                handleShowTargetView()
        }
    }

    /**
     * 隐藏球一半
     */
    @MainThread
    internal fun handleHideTargetView() {
        val view = targetView ?: return
        if (isHideHalf) {
            return
        }

        isHideHalf = true
        viewAnimationSet?.cancel()
        // The offset is half the width plus 8 dp: a ball 120 px wide at 3 px per dp moves 60 + 24
        // = 84 px.
        val ballWith = (view.width / 2 + Dp2pxUtils.dip2px(8f)).toFloat()
        // The hide starts from 0 rather than the current position, so a show cancelled midway
        // snaps back before sliding out.
        val translateAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, if (!isEnd) -ballWith else ballWith)
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.4f)

        val animatorSet = AnimatorSet()
        animatorSet.duration = 400
        animatorSet.playTogether(translateAnimator, alphaAnimator)
        viewAnimationSet = animatorSet
        animatorSet.start()
    }


    /**
     * 显示球
     */
    @MainThread
    private fun handleShowTargetView() {
        val view = targetView ?: return
        if (isHideHalf) {
            isHideHalf = false
            viewAnimationSet?.cancel()
            val ballWith = (view.width / 2 + Dp2pxUtils.dip2px(8f)).toFloat()
            val translateAnimator = ObjectAnimator.ofFloat(view, "translationX", if (!isEnd) -ballWith else ballWith, 0f)
            val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.4f, 1f)

            val animatorSet = AnimatorSet()
            animatorSet.duration = 400
            animatorSet.playTogether(translateAnimator, alphaAnimator)
            viewAnimationSet = animatorSet
            animatorSet.start()
        }
    }

    /**
     * 绑定 recyclerView 并设置跟踪
     *
     * @param target View?
     * @param isEnd Boolean
     */
    private fun startLink(target: View?, isEnd: Boolean) {
        val recyclerView = supportRecyclerView.getCurrentRecyclerView()
        // Removing first keeps the listener from being added twice to the same RecyclerView; if
        // either argument is null, it stays detached.
        recyclerView?.removeOnScrollListener(scrollListener)
        if (recyclerView != null && target != null) {
            targetView = target
            this.isEnd = isEnd
            recyclerView.addOnScrollListener(scrollListener)
        }
    }

    /**
     * 绑定目标球view
     *
     * @param target 球View
     * @param isEnd 球是否在end位置
     */
    fun bindTargetView(target: View?, isEnd: Boolean) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                // Both checks are repeated on the UI thread because release or another bind may
                // run before the post executes; binding the same view again never updates isEnd.
                if (!isRelease && targetView != target)
                    startLink(target, isEnd)
            }
        } else if (!isRelease && targetView != target) {
            startLink(target, isEnd)
        }
    }

    fun release() {
        isRelease = true
        val recyclerView = supportRecyclerView.getCurrentRecyclerView()
        recyclerView?.removeOnScrollListener(scrollListener)
        LightExecutor.cancelUI(idleRunnable)
    }

    /**
     * 显示球
     */
    fun showTargetView() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                if (!isRelease) {
                    // Forcing the flag makes the restore animation run even when the ball was not
                    // hidden, starting from the offset at 0.4 alpha.
                    isHideHalf = true
                    handleShowTargetView()
                }
            }
        } else if (!isRelease) {
            isHideHalf = true
            handleShowTargetView()
        }
    }
}
