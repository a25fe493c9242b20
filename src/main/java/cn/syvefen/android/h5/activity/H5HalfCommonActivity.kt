/*
 * Shows a web page in a bottom sheet. init hides the title bar and picks a height ratio from the
 * launch intent or the page URL. It then wraps the web root in a RoundLayout with rounded top
 * corners, sized to that share of the screen height, and slides it up from below. Closing goes
 * through finish, which first slides the web root down and only then lets the activity finish; the
 * close button and a press above the rounded container both route there. mHeightRatio is shared
 * between init and animationShow, and roundContainer is written by addRoundLayout and read by
 * onTouchEvent.
 */
package cn.syvefen.android.h5.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.h5.R
import cn.syvefen.android.lib.common.utils.MapParamsUtils
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.utils.ext.cast2Float
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.widget.view.RoundLayout
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.lastClickTime
import android.net.Uri

/**
 * 通用半屏h5
 */
@Router(path = "/web/halfCommonWeb", alias = ["/H5/H5HalfCommonActivity"])
@StatusBar(color = 0, show = true)
class H5HalfCommonActivity : H5Activity() {

    /**
     * Fraction of the screen height taken by the sheet; set in init before the layout and the show
     * animation read it.
     */
    var mHeightRatio = DEFAULT_HEIGHT

    /**
     * Stays null until addRoundLayout inserts the wrapper, so touches before that never close the
     * sheet.
     */
    private var roundContainer: ViewGroup? = null

    companion object {
        const val DEFAULT_HEIGHT = 0.75f
        const val KEY_HEIGHT = "heightRatio"

        /**
         * Starts this activity with the URL built from url and extras, and copies the heightRatio
         * entry of extras as a string extra that init reads back.
         */
        @JvmStatic
        fun launchActivity(url: String?, extras: Map<String, String>?, webKernel: String?) {
            ActivityUtils.jump(H5HalfCommonActivity::class.java) { intent: Intent ->
                intent.putExtra("isShare", true)
                intent.putExtra("url", H5Helper.buildUrl(url, extras));
                intent.putExtra("webKernel", webKernel);
                intent.putExtra(KEY_HEIGHT, MapParamsUtils.getString(extras, KEY_HEIGHT))
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        titleLay.letGone()
        findViewById<RelativeLayout>(R.id.rlWebRoot)?.visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.rlWebRoot)?.setBackgroundResource(R.color.color_ffffff)

        // 链接参数中的高度比例，作为intent未传时的默认值
        var urlHeightRatio = DEFAULT_HEIGHT
        // Any exception while parsing the URL or the parameter is logged and leaves urlHeightRatio
        // at the default.
        kotlin.runCatching {
            val heightRatio = Uri.parse(url).getQueryParameter(KEY_HEIGHT).cast2Float()
            // Only ratios strictly between 0 and 1 are kept, so 0, 1 or larger values leave the
            // default in place.
            if (heightRatio > 0 && heightRatio < 1) {
                urlHeightRatio = heightRatio
            }
        }.onFailure {
            SLogApi.e("H5HalfCommonActivity", "取参数失败 ${it.message}")
        }

        // The intent extra takes precedence over the URL parameter; the URL value, or 0.75, is
        // used when the extra is absent or invalid.
        var heightRatioStr = intent.getStringExtra(KEY_HEIGHT) ?: urlHeightRatio.toString()
        // Example: extra "0.6" gives 0.6; extra "1.5" fails the range check, so the URL value (say
        // 0.5) or else 0.75 is used.
        val heightRatio = heightRatioStr.cast2Float()
        if (heightRatio > 0 && heightRatio < 1) {
            mHeightRatio = heightRatio
        } else {
            mHeightRatio = urlHeightRatio
        }
        // Wraps the web root before the first layout pass; the show animation is posted so it
        // starts once the view is attached and laid out.
        setWebHeight(mHeightRatio)
        findViewById<RelativeLayout>(R.id.rlWebRoot)?.post {
            animationShow()
        }

        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A click less than 500 ms after the previous one is ignored, yet the stamp is
                // still updated. Example: taps at 1000 and 1300 ms drop the second, and the next
                // accepted tap must come at 1800 ms or later.
                val currentTime = System.currentTimeMillis()
                if (currentTime - v.lastClickTime >= 500) {
                    finish()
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
    private fun addRoundLayout(heightRatio: Float) {
        // Moves the web root out of its parent into a RoundLayout placed at the same child index,
        // so sibling order is kept; nothing happens if the view is missing or its parent is not a
        // ViewGroup.
        findViewById<RelativeLayout>(R.id.rlWebRoot)?.let { webRoot ->
            val lp = webRoot.layoutParams as? LinearLayout.LayoutParams
            val parent = webRoot.parent
            if (parent is ViewGroup) {
                val index = parent.indexOfChild(webRoot)
                parent.removeView(webRoot)
                val layout = RoundLayout(getContext()).apply {
                    leftBottomRadius = 0f
                    rightBottomRadius = 0f
                    leftTopRadius = dp(12).toFloat()
                    rightTopRadius = dp(12).toFloat()
                    // The same params object lp is used for the web root inside the wrapper and
                    // for the wrapper in the parent, so the height set below applies to both.
                    addView(webRoot, lp)
                }

                lp?.apply {
                    // Example: a real screen height of 2400 px and a ratio of 0.75 give 1800 px.
                    height = (MateScreenUtil.getScreenRealHeight() * heightRatio).toInt()
                    width = LinearLayout.LayoutParams.MATCH_PARENT
                    gravity = Gravity.BOTTOM
                }
                parent.addView(layout, index, lp)
                roundContainer = layout
            }
        }
    }

    /**
     * 动画显示
     */
    private fun animationShow() {
        // Slides the web root from screen height × mHeightRatio below its place up to 0 over 250
        // ms. init keeps it INVISIBLE and it is shown only when the animation starts, so it does
        // not flash in its final position first.
        findViewById<RelativeLayout>(R.id.rlWebRoot)?.let { root ->
            val animator = ObjectAnimator.ofFloat(
                root,
                "translationY",
                MateScreenUtil.getScreenRealHeight() * mHeightRatio,
                0f
            )

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    findViewById<RelativeLayout>(R.id.rlWebRoot)?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            animator.duration = 250
            animator.start()
        }
    }

    /**
     * 动画隐藏
     */
    private fun animationHide(complete: (() -> Unit)? = null) {
        // Slides the web root down by its own height over 200 ms and runs complete on end or on
        // cancel; if the view is missing, complete runs at once so callers such as finish still
        // proceed.
        findViewById<RelativeLayout>(R.id.rlWebRoot)?.let { root ->
            val animator = ObjectAnimator.ofFloat(root, "translationY", 0f, root.height.toFloat())

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    complete?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    complete?.invoke()
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })

            animator.duration = 200
            animator.start()
        } ?: complete?.invoke()
    }

    /**
     * 设置高度
     */
    @Suppress("SameParameterValue")
    private fun setWebHeight(heightRatio: Float) {
        addRoundLayout(heightRatio)
    }

    /**
     * Defers the real finish until the hide animation completes, so every finish call, including
     * the close button and outside taps, plays the slide-down first.
     */
    override fun finish() {
        animationHide {
            super.finish()
        }
    }

    /**
     * Overrides the base hooks: no loading view, half-screen mode.
     */
    override fun needLoading() = false
    override fun needHalfScreen() = true

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                val r = roundContainer
                // A press whose y lies above the container's top edge counts as a tap outside the
                // sheet and closes it.
                if (r != null && it.y < r.top) {
                    finish()
                }
            }
        }
        return super.onTouchEvent(event)
    }

}
