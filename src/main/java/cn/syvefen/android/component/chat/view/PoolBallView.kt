/*
 * Plays short image effects over a ball simulation. An image loaded by URL with Glide is added as
 * an ImageView at twice its intrinsic size, and BallView is pushed using that image's play number.
 * After two seconds the image fades out over 300 ms, and then the image is removed and the
 * matching ball is destroyed. Sender plays centre the image in a given parent rectangle, and
 * receiver plays centre it horizontally on the screen. BallView is drawn from onDraw and is told
 * about layout and size changes.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView

import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kotlin.jvm.JvmOverloads

import cn.daldedex.android.utils.MateScreenUtil
import logging.Logger2


class PoolBallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var mContext: Context? = null
    private var mBallView: BallView? = null
    private var statusBarHeight: Int = 0
    private var screenCenterPoint: Int = 0

    private var vibrator: Vibrator? = null
    private var audioManager: AudioManager? = null

    // 每次播放递增的序号
    private var playIndex = 0

    init {
        // ViewGroups skip onDraw by default; without this call BallView would never be drawn.
        setWillNotDraw(false)
        mContext = context

        mBallView = BallView(this)

        //获取statusBar高度
        statusBarHeight = MateScreenUtil.getStatusBarHeight(mContext)
        //屏幕的中心点
        screenCenterPoint = ScreenUtils.getScreenWidth() / 2

        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }

    /**
     * 将图片放大2倍后居中显示在parent区域内
     */
    fun playView(
        imageUrl: String,
        parentX: Int,
        parentY: Int,
        parentWidth: Int,
        parentHeight: Int
    ) {
        if (TextUtils.isEmpty(imageUrl) || GlideUtils.isActivityFinished(context)) return
        Glide.with(context).load(imageUrl).into(object : CustomTarget<Drawable>() {
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // The load is asynchronous, so the finished check is repeated before any views are
                // touched.
                if (GlideUtils.isActivityFinished(context)) return
                //按图片原始尺寸的2倍显示
                val layoutParams = LayoutParams(
                    2 * resource.intrinsicWidth,
                    2 * resource.intrinsicHeight
                )

                // Worked example: a 60x40 image becomes 120x80. With parentY 500, parentHeight 200
                // and a 60 px status bar, topMargin = 500 + 60 - 30 = 530. With parentX 100 and
                // parentWidth 300, leftMargin = 100 + 90 = 190. Integer division drops odd
                // remainders.
                layoutParams.topMargin =
                    parentY + ((parentHeight - layoutParams.height) / 2) - statusBarHeight / 2
                layoutParams.leftMargin = parentX + (parentWidth - layoutParams.width) / 2
                val view = ImageView(context)
                view.setImageDrawable(resource)
                // The pre-incremented number is stored as the view's tag and also passed to
                // BallView, which pairs this image with its ball.
                view.setTag(R.id.c_ct_ball_body_Index, ++playIndex)
                addView(view, layoutParams)
                playAnimation(playIndex, view, 1500, 1500)
            }
        })
    }

    /**
     * 接收方播放，图片放大2倍后水平居中显示
     */
    fun playReceiverView(url: String?) {
        if (TextUtils.isEmpty(url) || GlideUtils.isActivityFinished(context)) return
        Glide.with(context).load(url).into(object : CustomTarget<Drawable>() {
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                if (GlideUtils.isActivityFinished(context)) return
                val layoutParams = LayoutParams(
                    2 * resource.intrinsicWidth,
                    2 * resource.intrinsicHeight
                )

                // No top margin is set, so the image sits at the top of this layout, centred on
                // the screen midpoint rather than on this view's width.
                layoutParams.leftMargin = screenCenterPoint - layoutParams.width / 2
                val view = ImageView(context)
                view.setImageDrawable(resource)
                view.setTag(R.id.c_ct_ball_body_Index, ++playIndex)
                addView(view, layoutParams)

                // Receiver plays pass a smaller distance and a shorter duration than playView's
                // 1500 and 1500.
                playAnimation(playIndex, view, 500, 1000)
            }
        })
    }

    private fun playAnimation(ballIndex: Int, view: ImageView, distance: Int, duration: Int) {
        vibrateAndPlayTone()
        // getHandler() is null while the view is detached, so in that case neither the push nor
        // the fade is scheduled, although vibration has already run.
        handler?.apply {
            post {
                if (GlideUtils.isActivityFinished(context)) return@post
                mBallView?.rockBallByImpulse(ballIndex, distance, duration)
            }

            // Each image stays fully shown for 2000 ms and then fades for 300 ms. The ball and the
            // view are removed together, only when the fade ends.
            postDelayed({
                if (GlideUtils.isActivityFinished(context)) return@postDelayed
                //淡出动画
                val alphaAnimation = AlphaAnimation(1f, 0f)
                alphaAnimation.duration = 300
                alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        if (GlideUtils.isActivityFinished(context)) return
                        mBallView?.destroyBallByImpulse(ballIndex)
                        removeView(view)
                    }


                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                view.startAnimation(alphaAnimation)
            }, 2000)

        }

    }

    private fun vibrateAndPlayTone() {
        try {
            // Only vibration happens here. Nothing happens if the audio service is missing or the
            // ringer is silent. Otherwise the device vibrates for 100 ms when the vibrate notice
            // setting is on. Errors are logged and swallowed.
            if (audioManager!= null) {
                if (audioManager!!.ringerMode == AudioManager.RINGER_MODE_SILENT) {
                    return
                }
                if (NoticeSettings.get(NoticeSettings.Key.VIBRATE)) {
                    vibrator?.vibrate(100)
                }
            }
        } catch (e: Exception) {
            Logger2.d(e.message ?: e.toString())
        }
    }

    fun getBallView(): BallView? {
        return mBallView
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping the children's animations and then dropping every pending callback (a null
        // token matches all) keeps the delayed fade and the ball push from running after detach.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != null)
                child.clearAnimation()
        }
        //移除所有消息
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // onDraw runs before the children are drawn, so the added images appear on top of what
        // BallView draws.
        mBallView?.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mBallView?.onLayout(changed)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mBallView?.onSizeChanged(w, h)
    }

}
