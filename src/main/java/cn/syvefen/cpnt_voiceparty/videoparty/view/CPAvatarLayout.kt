/*
 * Places two avatars at the vertical center, one at each side, over a CP gift animation, and times
 * their showing and hiding with posted runnables. startAnimation cancels any previous run, binds
 * both avatars, posts the fade-in after the delay and, if the gift player's total duration is
 * longer, the hide at that duration. stopAnimation and detaching remove both runnables and hide
 * the avatars at once.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.bean.gift.AvatarInfo
import cn.syvefen.android.utils.HeadHelper
import com.quarolor.slplayer.slgift.SLNGiftPlayer

/**
 * The two avatars of a CP gift animation: [startAnimation] shows the left and right users' avatars
 * [delay] ms into the gift animation played by the gift player, and hides them when that animation
 * ends; [stopAnimation] hides them at once.
 */
class CPAvatarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val leftAvatar = RingAvatarView(context)
    private val rightAvatar = RingAvatarView(context)
    /**
     * Kept as fields so removeCallbacks cancels exactly the runnables that were posted.
     */
    private val showRunnable = Runnable { showAvatars() }
    private val hideRunnable = Runnable { hideAvatars() }

    init {
        // Example: at density 3, 64 dp gives 192 px avatars and 48 dp gives 144 px margins.
        val size = (AVATAR_SIZE_DP * resources.displayMetrics.density).toInt()
        val margin = (AVATAR_MARGIN_DP * resources.displayMetrics.density).toInt()
        addView(leftAvatar, LayoutParams(size, size, Gravity.CENTER_VERTICAL or Gravity.START).apply { marginStart = margin })
        addView(rightAvatar, LayoutParams(size, size, Gravity.CENTER_VERTICAL or Gravity.END).apply { marginEnd = margin })
        hideAvatars()
    }

    fun startAnimation(delay: Long, leftUser: AvatarInfo?, rightUser: AvatarInfo?, giftPlayer: SLNGiftPlayer?) {
        stopAnimation()
        HeadHelper.setNewAvatar(leftAvatar, leftUser?.avatarName, leftUser?.avatarColor)
        HeadHelper.setNewAvatar(rightAvatar, rightUser?.avatarName, rightUser?.avatarColor)
        // A negative delay shows the avatars as soon as the posted runnable runs.
        val start = delay.coerceAtLeast(0L)
        postDelayed(showRunnable, start)
        val total = giftPlayer?.totalDuration ?: 0L
        // Both times count from this call: delay 500 and total 3000 show the avatars from 500 ms
        // to 3000 ms. When total is not above the delay, a missing player included, no hide is
        // posted and they stay until stopAnimation or detach.
        if (total > start) {
            postDelayed(hideRunnable, total)
        }
    }

    fun stopAnimation() {
        removeCallbacks(showRunnable)
        removeCallbacks(hideRunnable)
        hideAvatars()
    }

    /**
     * Each avatar starts fully transparent and fades in over FADE_DURATION ms.
     */
    private fun showAvatars() {
        visibility = View.VISIBLE
        listOf(leftAvatar, rightAvatar).forEach {
            it.alpha = 0f
            it.visibility = View.VISIBLE
            it.animate().alpha(1f).setDuration(FADE_DURATION).start()
        }
    }

    /**
     * Only the two avatars are hidden; the layout's own visibility is left as is, and showAvatars
     * sets it visible again.
     */
    private fun hideAvatars() {
        leftAvatar.animate().cancel()
        rightAvatar.animate().cancel()
        leftAvatar.visibility = View.GONE
        rightAvatar.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val AVATAR_SIZE_DP = 64
        const val AVATAR_MARGIN_DP = 48
        const val FADE_DURATION = 300L
    }
}
