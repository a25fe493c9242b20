/*
 * Watches a RecyclerView's scroll events and, once a qualifying post item has stayed in the upper
 * half of the screen for 5 seconds with the list at rest, marks that post as shown, records an
 * exposure event and animates the item's ll_chat_other view in. Each scroll callback runs
 * handleDelayEvent, which collects the visible items carrying a Post tag and picks a target in
 * checkExposeTime. A new target cancels pending work and schedules a ChatOtherRunnable on the
 * main-thread handler. The runnable reports back through a callback: if it finds the list still
 * scrolling it is stored and reposted on later scroll events, and once it has checked the item the
 * target is cleared. release() detaches the listener and drops pending callbacks.
 */
package cn.syvefen.android.square.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.daldedex.android.utils.MateActivityUtil
import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.client.component.middle.platform.utils.HomepageEventUtilsV2
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.square.R
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.lib.basic.utils.Dp2pxUtils

class ChatOtherPostManager(private val recyclerView: RecyclerView) {
    /**
     * Holds a runnable that ran while the list was still scrolling; checkExposeTime reposts it on
     * every scroll callback until it runs at rest and is cleared.
     */
    private var chatOtherRunnable: ChatOtherRunnable? = null
    /**
     * The view and post currently being timed; the post is compared by identity, so a recycled
     * view bound to a different post restarts the countdown.
     */
    private var firstView: View? = null
    private var firstPost: Post? = null
    /**
     * Both callbacks feed the same check, so the switch to idle state also re-evaluates the items
     * and reposts any stored runnable.
     */
    private val chatOtherScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                handleDelayEvent()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                handleDelayEvent()
            }
        }
    }
    /**
     * Rebuilt on each check; mutableMapOf keeps insertion order, so entries follow adapter
     * position from first to last visible.
     */
    private val visibleViews: MutableMap<View, ChatOtherPost> = mutableMapOf()
    /**
     * Main-looper handler private to this manager, which lets resetRunnable clear all of its
     * pending callbacks at once.
     */
    private val chatHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    init {
        // Registered at construction, so the manager listens immediately; release() is the only
        // place that removes it.
        recyclerView.addOnScrollListener(chatOtherScrollListener)
    }

    private fun checkExposeTime(
        startPosition: Int,
        endPosition: Int,
        manager: LinearLayoutManager
    ) {
        visibleViews.clear()
        // Reposting before rescanning lets a runnable that found the list scrolling try again on
        // this event.
        chatOtherRunnable?.let {
            chatHandler.post(it)
        }
        for (i in startPosition..endPosition) {
            val view = manager.findViewByPosition(i)
            if (view != null) {
                // Positions without a laid-out view or without a Post under key_item_post are left
                // out of the map.
                val post = view.getTag(R.id.key_item_post) as? Post
                post?.let {
                    visibleViews[view] = ChatOtherPost(i, it)
                }
            }
        }
        // the last visible item in the upper half of the screen that qualifies
        val showChildView = visibleViews.keys.findLast { view ->
            val location = IntArray(2)
            // Window coordinates, so location[1] is the view's top edge; with a 2000 px screen the
            // top must be above 1000 to qualify.
            view.getLocationInWindow(location)
            val post = view.getTag(R.id.key_item_post) as? Post
            // Posts already shown, a text post with that exact fixed content, and posts whose
            // extType is 1 or 8 are never chosen.
            location[1] < (MateScreenUtil.getScreenHeight()) / 2 &&
                    (post != null) &&
                    !post.extraData.chatOtherPostExtra.isShown &&
                    !(post.type == Media.TEXT && post.content == "TA出生了！") &&
                    (post.postExtModel?.extType != 1) &&
                    (post.postExtModel?.extType != 8)
        }
        showChildView?.also {
            // Only a change of target view or its bound post restarts the timer; repeated scroll
            // events over the same item keep the pending 5 second delay.
            if (firstView != showChildView || firstPost !== it.getTag(R.id.key_item_post)) {
                firstView = showChildView
                firstPost = it.getTag(R.id.key_item_post) as? Post
                val chatOtherPost = visibleViews[it] ?: return
                // Drops the previous target's pending runnable and any stored one before
                // scheduling the new one.
                resetRunnable()
                chatHandler.postDelayed(
                    ChatOtherRunnable(chatOtherPost, recyclerView, it) { early, runnable ->
                        if (early) {
                            firstView = null
                            resetRunnable()
                        } else {
                            // false means the list was still scrolling; keeping the runnable lets
                            // the next scroll event, usually the change to idle, post it again.
                            chatOtherRunnable = runnable
                        }
                    }, 5000
                )
            }
        }
    }

    /**
     * Does nothing while the list is hidden or not laid out by a LinearLayoutManager.
     */
    internal fun handleDelayEvent() {
        val manager = recyclerView.layoutManager as? LinearLayoutManager
        if (recyclerView.visibility != View.VISIBLE || !recyclerView.isShown || manager == null) {
            return
        }
        // Any exception thrown during the position lookup or scan is caught and ignored.
        runCatching {
            val startPosition = manager.findFirstVisibleItemPosition()
            val endPosition = manager.findLastVisibleItemPosition()
            checkExposeTime(startPosition, endPosition, manager)
        }.onFailure {
        }
    }

    private fun resetRunnable() {
        chatOtherRunnable = null
        // Removes every callback queued on this handler, including the delayed 5 second runnable.
        chatHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Also clears the animation map held in the companion object, which is shared by every manager
     * instance.
     */
    fun release() {
        recyclerView.removeOnScrollListener(chatOtherScrollListener)
        visibleViews.clear()
        firstView = null
        resetRunnable()
        clearViews()
    }

    /**
     * Runs 5 seconds after scheduling, or again when reposted, and reports through onResult
     * instead of changing manager state itself.
     */
    private class ChatOtherRunnable(
        private val chatPost: ChatOtherPost,
        private val recyclerView: RecyclerView,
        private val childView: View,
        private val onResult: (Boolean, ChatOtherRunnable) -> Unit
    ) : Runnable {

        override fun run() {
            // Returns without calling onResult, so the manager's target and stored runnable stay
            // as they were.
            if (MateActivityUtil.isActivityFinished(recyclerView.context)) {
                // Activity 已经销毁！
                return
            }
            if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                onResult(false, this)
                return
            }
            val location = IntArray(2)
            childView.getLocationInWindow(location)
            // The view must still be attached, still bound to the same Post object and still have
            // its top in the upper half; otherwise this chance is dropped.
            if (!childView.isAttachedToWindow ||
                childView.getTag(R.id.key_item_post) !== chatPost.post ||
                location[1] >= MateScreenUtil.getScreenHeight() / 2
            ) {
                onResult(true, this)
                return
            }
            // Reported before marking the post so the manager resets first; isShown then keeps
            // this post out of later picks.
            onResult(true, this)
            chatPost.post.extraData.chatOtherPostExtra.apply {
                needShow = true
                isShown = true
            }
            HomepageEventUtilsV2.trackExposureHomePage_ChatOther(null)
            showChatAnimation(childView)
        }
    }

    companion object {
        /**
         * Maps an ll_chat_other view to its running animation so cancelChatAnimation can find it.
         */
        private val chatViewHolder: MutableMap<View, AnimatorSet> = mutableMapOf()

        private fun clearViews() {
            chatViewHolder.clear()
        }

        private fun showChatAnimation(view: View?) {
            if (view == null || view.visibility != View.VISIBLE) {
                return
            }
            // Both child views must exist or nothing animates.
            val videoPlayImageHeaderView = view.findViewById<View>(R.id.postGiftView) ?: return
            val llChatOtherView = view.findViewById<View>(R.id.ll_chat_other) ?: return
            llChatOtherView.pivotX = Dp2pxUtils.dip2px(82f).toFloat();
            llChatOtherView.pivotY = Dp2pxUtils.dip2px(12f).toFloat();

            val set = AnimatorSet()

            // Sequence: postGiftView fades out over 150 ms and is set GONE, then ll_chat_other
            // scales from 0 to 1 on both axes together over 300 ms, about 450 ms in all.
            val animator0 = ObjectAnimator.ofFloat(videoPlayImageHeaderView, View.ALPHA, 1f, 0f)
            animator0.duration = 150
            animator0.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    videoPlayImageHeaderView.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            val builder = set.play(animator0)


            val animator = ObjectAnimator.ofFloat(llChatOtherView, View.SCALE_X, 0f, 1f)
            animator.duration = 300
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Made visible only when scaling starts, after the fade has finished.
                    llChatOtherView.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Android calls onAnimationEnd after a cancel too, so the map entry is removed
                    // either way.
                    chatViewHolder.remove(llChatOtherView)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            builder.before(animator)

            val animator2 = ObjectAnimator.ofFloat(llChatOtherView, View.SCALE_Y, 0f, 1f)
            animator2.duration = 300
            builder.before(animator2)

            set.start()
            chatViewHolder[llChatOtherView] = set
        }

        /**
         * Expects the ll_chat_other view itself, since that is the map key; any other view finds
         * nothing to cancel.
         */
        fun cancelChatAnimation(view: View?) {
            if (view == null) {
                return
            }
            val animator = chatViewHolder[view]
            animator?.cancel()
        }
    }

    private data class ChatOtherPost(val position: Int, val post: Post)
}
