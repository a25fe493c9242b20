/*
 * Builds a razerdp lazy popup that shows LikeManager.popMessage() with a like button and a close
 * button. Each button reports through callback, true for like and false for close, and then
 * dismisses the popup. Showing at x, y starts a CountDownTimer that dismisses the popup after
 * roughly eight to nine seconds. release() cancels that timer and clears the callback, and
 * newInstance creates the popup with its callback attached.
 */
package cn.syvefen.android.component.home.user.popwindow

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.widget.TextView

import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.util.LikeManager

import razerdp.basepopup.BaseLazyPopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class UserLikeHomePagePop : BaseLazyPopupWindow {
    constructor(context: Context) : super(context)
    var callback: ((Boolean) -> Unit?)? = null

    override fun onCreateContentView(): View {
        val mPopupView = createPopupById(R.layout.c_usr_pop_like_other_home_page)
        LikeManager.allUserMaxPopNum
        mPopupView.findViewById<TextView>(R.id.content_text).text = LikeManager.popMessage()
        return mPopupView
    }
    /**
     * A 15 ms fade-in, so the popup appears almost at once.
     */
    override fun onCreateShowAnimation(): Animation = AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow().apply {
        duration = 15L
    }


    override fun onViewCreated(contentView: View) {
        findViewById<View>(R.id.btn_like_other_home_page).setOnClickListener {
            callback?.invoke(true)
            dismiss()
        }
        findViewById<View>(R.id.ivLikePopClose).setOnClickListener {
            callback?.invoke(false)
            dismiss()
        }
    }

    /**
     * Set only by showPopupWindow(x, y); other show calls start no timer.
     */
    private var countDownTimer: CountDownTimer? = null


    fun release(){
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        callback?.let {
            callback = null
        }

    }


    override fun showPopupWindow(x: Int, y: Int) {
        super.showPopupWindow(x, y)
        val showTime = System.currentTimeMillis()
        // Auto-dismiss the popup after a few seconds
        countDownTimer = object : CountDownTimer(9000L, 1000L) {
            override fun onFinish() {
                this@UserLikeHomePagePop.dismiss()
                this.cancel()
            }

            // Ticks come about once a second; the first tick that sees more than 8000 ms since
            // showing dismisses the popup, otherwise onFinish does at 9000 ms.
            override fun onTick(p0: Long) {
                if (System.currentTimeMillis() - showTime > 8000L) {
                    this@UserLikeHomePagePop.dismiss()
                    this.cancel()
                }
            }
        }.start()
    }

    companion object {
        fun newInstance(context: Context, callback: (like: Boolean) -> Unit): UserLikeHomePagePop {
            val pop = UserLikeHomePagePop(context)
            pop.callback = callback

            return pop
        }
    }
}
