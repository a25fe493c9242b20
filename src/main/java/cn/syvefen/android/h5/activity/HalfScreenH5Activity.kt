/*
 * Shows a web page as a bottom sheet. init reads the background, height ratio and close-button
 * visibility from intent extras, wraps the web view in a RoundLayout with rounded top corners,
 * sizes contentLayout to that share of the screen height and slides it up. animationHide slides it
 * back down and calls finish when the animation ends; the close button and a press above
 * contentLayout both trigger it. mHeightRatio is written in init and read by the show animation.
 */
package cn.syvefen.android.h5.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.h5.R
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.cast2Boolean
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.widget.view.RoundLayout
import cn.syvefen.android.lib.common.utils.lastClickTime
import com.talnodor.jsbridge.BridgeWebView

/**
 * 半屏h5
 */
@Router(path = "/web/halfWeb", alias = ["/H5/HalfScreenH5Activity"])
@StatusBar(color = 0, show = true)
class HalfScreenH5Activity : H5Activity() {
    /**
     * Defaults to 0.75; init may replace it with the float extra height_ratio and then with the
     * string extra heightRatio.
     */
    private var mHeightRatio = 0.75f
    private var hideClose = false
    /**
     * Base hooks: never full screen, half-screen mode, no title, no loading view.
     */
    override fun needFullScreen(url: String?): Boolean {
        return false
    }

    override fun needHalfScreen(): Boolean {
        return true
    }

    override fun needNoTitle(url: String?): Boolean {
        return true
    }

    override fun needLoading(): Boolean {
        return false
    }

    protected override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Hidden until the show animation starts, so the sheet does not appear in place before
        // sliding up.
        if (contentLayout != null) {
            contentLayout.setVisibility(View.INVISIBLE)
        }
        // When webBg parses to 0 the rounded default drawable is used; any other value is passed
        // to setBackgroundResource as a resource id.
        val webBgId = getIntent().getStringExtra(KEY_BG).cast2Int()
        if (webBgId == 0) {
            contentLayout?.setBackgroundResource(R.drawable.c_h5_bg_round_web)
        } else {
            contentLayout?.setBackgroundResource(webBgId)
        }
        mHeightRatio = getIntent().getFloatExtra(KEY_HEIGHT, 0.75f)
        hideClose = getIntent().getStringExtra(KEY_HIDE_CLOSE).cast2Boolean()

        // The string extra heightRatio wins over the float extra. Any value that parses is taken
        // as is, e.g. "0.5" gives 0.5; a value that does not parse prints the exception and keeps
        // the earlier ratio.
        var heightRatioStr = getIntent().getStringExtra(KEY_NEW_HEIGHT)

        if (!TextUtils.isEmpty(heightRatioStr) && heightRatioStr != null) {
            try {
                mHeightRatio = heightRatioStr.toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        setWebHeight(mHeightRatio)
        // Posted so the animation starts after the layout pass that applies the new height.
        contentLayout?.post { animationShow() }
        findViewById<ImageView>(R.id.ivClose)?.visibility = if (hideClose) View.GONE else View.VISIBLE

        titleLay?.setVisibility(View.GONE)
        findViewById<ImageView>(R.id.ivClose)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentTime = System.currentTimeMillis()
                    // A 500 ms guard against double taps: faster taps are dropped, and every tap
                    // still resets the stamp.
                    if (currentTime - v.lastClickTime >= 500) {
                        animationHide()
                    }
                    v.lastClickTime = currentTime
                }
            })
    }

    override fun onPageFinishedCallback() {
        super.onPageFinishedCallback()
    }

    /**
     * 添加圆角布局
     */
    private fun addRoundLayout() {
        // If no view has this id, nothing is wrapped.
        val webView: BridgeWebView? = findViewById<View>(R.id.webview_ring) as BridgeWebView?
        if (webView != null) {
            val lp = webView.getLayoutParams()
            val parent = webView.getParent()
            if (parent is ViewGroup) {
                parent.removeView(webView)
                val layout =
                    RoundLayout(getContext())
                layout.leftBottomRadius = 0f
                layout.rightBottomRadius = 0f
                layout.leftTopRadius = ScreenUtils.dpToPx(12f).toFloat()
                layout.rightTopRadius = ScreenUtils.dpToPx(12f).toFloat()
                layout.addView(webView, lp)
                // The wrapper is inserted at index 0 of the old parent with the web view's own
                // layout params, not at the web view's former position.
                parent.addView(layout, 0, lp)
            }
        }
    }

    /**
     * Slides contentLayout up from screen height × mHeightRatio to 0 over 300 ms; a 2000 px screen
     * and 0.75 start it 1500 px below. Does nothing if contentLayout is null.
     */
    private fun animationShow() {
        val layout = contentLayout ?: return
        val animator = ObjectAnimator.ofFloat(
            layout, "translationY",
            ScreenUtils.getScreenHeight() * mHeightRatio, 0f
        )
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                contentLayout?.setVisibility(View.VISIBLE)
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.setDuration(300)
        animator.start()
    }

    /**
     * Slides contentLayout down by its own height over 300 ms and finishes the activity only when
     * the animation ends; a cancelled animation does not finish it.
     */
    fun animationHide() {
        val layout = contentLayout ?: return
        val animator = ObjectAnimator.ofFloat(
            layout, "translationY", 0f,
            layout.getHeight().toFloat()
        )
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                finish()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.setDuration(300)
        animator.start()
    }

    /**
     * Wraps the web view first, then sets contentLayout's height, e.g. 0.6 on a 2000 px screen
     * gives 1200 px; if its params are not RelativeLayout.LayoutParams the height is not set.
     */
    private fun setWebHeight(heightRatio: Float) {
        addRoundLayout()
        val params = contentLayout?.getLayoutParams() as? RelativeLayout.LayoutParams
        params?.height = (ScreenUtils.getScreenHeight() * heightRatio).toInt()
        contentLayout?.setLayoutParams(params)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                val layout = contentLayout
                // A press above contentLayout's top edge is treated as a tap outside the sheet and
                // hides it.
                if (layout != null && it.y < layout.getTop()) {
                    animationHide()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {
        const val KEY_HEIGHT = "height_ratio"
        const val KEY_NEW_HEIGHT = "heightRatio"
        const val KEY_HIDE_CLOSE = "hideClose"
        const val KEY_BG = "webBg"
    }
}
