/*
 * Builds a razerdp lazy tip popup whose text and publish-button visibility are chosen in
 * newInstance from index. Both values are kept in pending fields until onViewCreated copies them
 * into the views. The publish button routes to /post/postMoment through RingRouter and then
 * dismisses. Showing against an anchor view starts a 6000 ms CountDownTimer that dismisses the
 * popup. The dismiss override cancels and clears that timer, so every dismissal path stops it.
 */
package cn.syvefen.android.component.home.user.popwindow

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.home.R

import razerdp.basepopup.BaseLazyPopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class UserMarkTopTipHomePagePop : BaseLazyPopupWindow {
    constructor(context: Context) : super(context)

    override fun onCreateContentView(): View = createPopupById(R.layout.c_usr_pop_mark_top_tip_home_page)
    override fun onCreateShowAnimation(): Animation = AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow().apply {
        duration = 15L
    }

    override fun onViewCreated(contentView: View) {
        findViewById<View>(R.id.btn_publish_post).setOnClickListener {
            RingRouter.instance().build("/post/postMoment").navigate()
            dismiss()
        }
        // A null pending value leaves the layout's own text or visibility in place.
        pendingContentText?.let { findViewById<TextView>(R.id.tv_content_text).text = it }
        pendingPublishVisibility?.let { findViewById<TextView>(R.id.btn_publish_post).visibility = it }
    }

    private var pendingContentText: String? = null
    private var pendingPublishVisibility: Int? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * Cancelling here stops a timer that is still running when the popup closes by an outside tap
     * or the publish button.
     */
    override fun dismiss() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.dismiss()
    }

    override fun showPopupWindow(view: View) {
        super.showPopupWindow(view)
        val showTime = System.currentTimeMillis()
        // Auto-dismiss the popup after a few seconds
        countDownTimer = object : CountDownTimer(6000L, 1000L) {
            override fun onFinish() {
                dismiss()
                this.cancel()
            }

            override fun onTick(p0: Long) {
                if (System.currentTimeMillis() - showTime > 8000L) {
                    dismiss()
                    this.cancel()
                }
            }
        }.start()
    }

    companion object {
        fun newInstance(context: Context, index: Int): UserMarkTopTipHomePagePop {
            val pop = UserMarkTopTipHomePagePop(context)
            val contentText: String
            val btnGoToPop: Int
            // Index 4 gives the longer prompt with the publish button VISIBLE; any other index,
            // such as 0, gives the short line with the button GONE.
            if (index == 4) {
                contentText = "发布关于自己的置顶贴，也会更容易通过星球被别人看见哦，去发布看看吧？"
                btnGoToPop = View.VISIBLE
            } else {
                contentText = "星球会优先推荐有置顶贴Ringer啦！"
                btnGoToPop = View.GONE
            }
            // Outside taps dismiss it, no background drawable is set behind it, and it sits on the
            // TOP side of the anchor.
            pop.setOutSideDismiss(true)
            pop.setBackground(null)
            pop.setPopupGravity(Gravity.TOP)
            if (!TextUtils.isEmpty(contentText)) {
                pop.pendingContentText = contentText
            }
            pop.pendingPublishVisibility = btnGoToPop
            return pop
        }
    }
}
