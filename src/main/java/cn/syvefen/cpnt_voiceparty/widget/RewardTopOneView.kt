/*
 * Shows a banner for the top reward entry: the avatar and notice text from a RewardTopOne, then a
 * slide animation. startAnim fills the views, then, once the view has been laid out, slides it
 * right by its own width plus 10dp, holds it there and slides it back. The AnimatorSet is kept in
 * a field so onRelease can cancel it before clearing the avatar image load and state.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RewardTopOne
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide

/**
 * 打赏榜item
 */
class RewardTopOneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(
        context, attrs, defStyleAttr
    ) {
    init {
        View.inflate(context, R.layout.c_vp_layout_reward_top_one, this)
    }

    /**
     * Set by startAnim and cancelled and cleared by onRelease.
     */
    private var slideAnimatorSet: AnimatorSet? = null

    @SuppressLint("SetTextI18n")
    fun onRelease() {
        slideAnimatorSet?.cancel()
        slideAnimatorSet = null
        clearAnimation()
        val ivAavatar = findViewById<RingAvatarView>(R.id.ivAvatar)
        if (ivAavatar != null) {
            // Glide.with refuses a destroyed activity, so the image request is cleared only while
            // the activity is still alive.
            if (!GlideUtils.isActivityFinished(ivAavatar.context)) {
                Glide.with(ivAavatar.context).clear(ivAavatar)
            }
            ivAavatar.clearAnimation()
            ivAavatar.clearState()
            ivAavatar.setGuardianPendant(null)
            ivAavatar.setImageDrawable(null)
            ivAavatar.setBackground(null)
        }
    }

    @SuppressLint("SetTextI18n")
    fun startAnim(topOne: RewardTopOne) {
        val animatorSet = AnimatorSet()
        // Stored before the posted block runs so onRelease can reach the set that the block later
        // starts.
        slideAnimatorSet = animatorSet
        HeadHelper.setNewAvatar(
            findViewById(R.id.ivAvatar),
            topOne.avatarName,
            topOne.avatarColor
        )
        val tvContent = findViewById<TextView>(R.id.tvContent)
        tvContent.text = topOne.noticeContent.toString() + ""
        // Posting delays the work until after layout, so width holds the measured size instead of
        // 0.
        post {
            // For example, a width of 300px plus 10dp at density 3 (30px) gives a shift of 330px.
            val w = width + ScreenUtils.dpToPx(10f).toFloat()
            val slideIn = ObjectAnimator.ofFloat(this, "translationX", 0f, w)
            slideIn.duration = 300
            val slideOut = ObjectAnimator.ofFloat(this, "translationX", w, 0f)
            slideOut.duration = 300
            // slideIn and the 6000ms delay both begin at once; slideOut waits for both, so it runs
            // from 6000ms to 6300ms, after the 300ms slide-in.
            animatorSet.play(slideOut).after(6000).after(slideIn)
            animatorSet.interpolator = AccelerateInterpolator()
            animatorSet.start()
        }
    }
}
