/*
 * Shows a fixed 172×52 dp popup near an anchor view that grows in from zero scale and, five
 * seconds later, shrinks away and closes itself. show places the window with showAsDropDown at a
 * negative offset, starts the expand animation, and posts a delayed task on the anchor. That task
 * runs the shrink only if the host activity is not finished and the window is still showing. The
 * shrink animation's end listener is what calls dismiss, so calling doShrinkShowAnimation directly
 * also closes the window.
 */
package cn.syvefen.android.component.login.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.component.login.R
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils

class AgreementPopupWindow(context: Activity) :
    PopupWindow(context) {
    private val context: Context = context

    init {
        setWindowLayoutMode(
            ScreenUtils.dpToPx(172f).toInt(), ScreenUtils.dpToPx(52f).toInt()
        )
        contentView = initContainer()
        contentView.layoutParams =
            ViewGroup.LayoutParams( ScreenUtils.dpToPx(172f).toInt(), ScreenUtils.dpToPx(52f).toInt())
        isFocusable = false
        isOutsideTouchable = false
        //设置popupwindow的背景
        setBackgroundDrawable(BitmapDrawable())
    }

    private fun initContainer(): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.c_lg_popup_agreement, null)
       val rootView= view.findViewById<ConstraintLayout>(R.id.root_bg_view)
        // Clears any padding on the layout root so the content fills the 172×52 dp window.
        rootView.setPadding(0, 0, 0, 0)
        return view
    }

    private fun doExpendShowAnimation() {
        // The pivot (44 dp, 52 dp) sits on the bottom edge, because 52 dp is the full height, so
        // the scale grows out of and collapses into that point.
        contentView.pivotX = ScreenUtils.dpToPx(44f)
        contentView.pivotY = ScreenUtils.dpToPx(52f)
        val set = AnimatorSet()
        set.play(ObjectAnimator.ofFloat(contentView, "scaleX", 0f, 1f))
            .with(ObjectAnimator.ofFloat(contentView, "scaleY", 0f, 1f))
        set.duration = 150
        set.start()
    }
    fun doShrinkShowAnimation() {
        contentView.pivotX = ScreenUtils.dpToPx(44f)
        contentView.pivotY = ScreenUtils.dpToPx(52f)
        val set = AnimatorSet()
        set.play(ObjectAnimator.ofFloat(contentView, "scaleX", 1f, 0f))
            .with(ObjectAnimator.ofFloat(contentView, "scaleY", 1f, 0f))
        set.duration = 150
        set.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                dismiss()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
        set.start()
    }

    fun show(anchor: View?) {
        if (anchor == null) return
        // The offsets are measured from the anchor's bottom-left corner, so -75 dp vertically
        // lifts the 52 dp tall window above the anchor, and -33 dp shifts it left.
        showAsDropDown(
            anchor,
            ScreenUtils.dpToPx(-33f).toInt(),
            ScreenUtils.dpToPx(-75f).toInt()
        )
        doExpendShowAnimation()
        anchor.postDelayed({
            // The delayed task can fire after the activity has finished or the window has already
            // closed, so both are checked before animating.
            if (!GlideUtils.isActivityFinished(context) && isShowing) {
                doShrinkShowAnimation()
            }

        },5000)


    }


}
