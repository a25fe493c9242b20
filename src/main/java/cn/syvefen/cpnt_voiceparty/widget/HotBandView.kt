/*
 * Shows a hot-status band that slides sideways out of place and back. startAnim picks a happy or
 * sad icon from roomIsOnHot, fills the notice text, then runs one AnimatorSet on this view's
 * translationX.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ui.chatroom.HotBand
import cn.syvefen.lib.basic.utils.ScreenUtils

class HotBandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.c_vp_layout_hot_band, this)
    }

    fun startAnim(hotBand: HotBand) {
        val animatorSet = AnimatorSet()
        // Moves the view its own width plus 10 dp; width is 0 before the view has been laid out.
        val distance = width + ScreenUtils.dpToPx(10f)
        val ivHot = findViewById<ImageView>(R.id.ivHot)
        ivHot.setImageResource(select(hotBand.roomIsOnHot == "yes", R.drawable.c_vp_grchat_ip_happy, R.drawable.c_vp_grchat_ip_sad))
        val tvContent = findViewById<TextView>(R.id.tvContent)
        tvContent.text = hotBand.noticeContent.toString()
        val hide = ObjectAnimator.ofFloat(this, "translationX", 0f, distance).setDuration(300)
        val show = ObjectAnimator.ofFloat(this, "translationX", distance, 0f).setDuration(300)
        // Show waits for both the 6000 ms delay and hide, which start together, so the view slides
        // out over 300 ms, stays shifted, and slides back from 6000 ms.
        animatorSet.play(show).after(6000).after(hide)
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.start()
    }
}
