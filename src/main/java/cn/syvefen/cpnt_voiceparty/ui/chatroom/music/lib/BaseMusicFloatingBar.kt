/*
 * A draggable floating music bar, built on MoveFrameLayout, that inflates its layout in the
 * constructor, wires its play, next and more buttons to an IMusicViewHandleListener, and shows
 * playback with a spinning thumbnail and a loading spinner. Play-button clicks run a small state
 * machine over isPlaying, isPause and isResume. That state picks which listener callback fires and
 * whether the thumb rotation starts, resumes or pauses. loadMusicThumb fetches a cover with Glide
 * and passes the bitmap to uiHandler, which sets the thumb and a blurred background.
 * destroyViewAndData or resetDataAndView stop the animations and drop the images.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.music.lib

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import cn.syvefen.android.lib.common.utils.BitmapUtils
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

open class BaseMusicFloatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MoveFrameLayout(context, attrs), IFloatingMusicBarView {

    protected var mMusicThumb: ImageView? = null
    protected var mPlayBtn: ImageView? = null
    protected var mNextBtn: ImageView? = null
    protected var mMoreBtn: ImageView? = null
    /**
     * Turns the thumb one full circle every 10000 ms, which is 36 degrees per second, repeating
     * forever; only showStartPlay starts or resumes it.
     */
    protected var mPlayAnimator: ObjectAnimator? = null

    protected var mLoadingView: View? = null
    protected var mLoadingAnimator: ObjectAnimator? = null
    protected var mBgLoadingView: View? = null

    protected var mGuideTips: TextView? = null

    protected var mBackGroundView: RoundImageView? = null

    /**
     * Play-button state: isPlaying flips after every accepted click, isPause makes the next play
     * click resume rather than start, and isResume records that the last start was a resume.
     */
    var isPlaying = false
    var isPause = false
    var isResume = false

    internal var musicViewHandleListener: IMusicViewHandleListener? = null

    init {
        // Inflated with a null parent and then added by initView, so the layout root becomes a
        // direct child of this bar.
        initView(View.inflate(context, R.layout.c_vp_item_music_floating_bar, null))
    }

    fun initView(view: View?) {
        addView(view)
        view?.let {
            mMusicThumb = it.findViewById(R.id.music_thumb)
            mPlayBtn = it.findViewById(R.id.music_play_btn)

            mNextBtn = it.findViewById(R.id.music_next_btn)
            mMoreBtn = it.findViewById(R.id.music_more_btn)
            mGuideTips = it.findViewById(R.id.guide_tips)
            mBackGroundView = it.findViewById(R.id.backGroundView)
            mLoadingView = it.findViewById(R.id.loading_view)
            mBgLoadingView = it.findViewById(R.id.loading_view_bg)

            mMusicThumb?.isClickable = true
        }

        mPlayBtn?.let { playBtn ->
            playBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Taps less than 500 ms after the previous tap are dropped. The timestamp is
                    // saved even for dropped taps, so taps at 0, 400 and 800 ms fire only once,
                    // because each gap is 400 ms.
                    if (currentTimeMillis - playBtn.getLastClickTime() >= 500) {
                        // From a fresh state, clicks go play, pause, resume, pause, resume. The
                        // first click, with isPause false, calls playBtnClick, and later clicks
                        // alternate between pauseBtnClick and resumeBtnClick.
                        if (isPlaying) {
                            musicViewHandleListener?.pauseBtnClick()
                            isPause = true
                            isResume = false
                            showPauseView()
                        } else {
                            showStartPlay()
                            if (isPause) {
                                musicViewHandleListener?.resumeBtnClick()
                                isResume = true
                                isPause = false
                            } else {
                                musicViewHandleListener?.playBtnClick()
                                isResume = false
                            }
                        }
                        // Flipped after the branch, so the branch above reads the state as it was
                        // before this click.
                        isPlaying = !isPlaying
                    }
                    playBtn.setLastClickTime(currentTimeMillis)
                }
            })
        }
        mNextBtn?.let { nextBtn ->
            nextBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - nextBtn.getLastClickTime() >= 500) {
                        musicViewHandleListener?.clickNext()
                    }
                    nextBtn.setLastClickTime(currentTimeMillis)
                }
            })
        }
        mMoreBtn?.let { moreBtn ->
            moreBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - moreBtn.getLastClickTime() >= 500) {
                        musicViewHandleListener?.clickMore()
                    }
                    moreBtn.setLastClickTime(currentTimeMillis)
                }
            })
        }

        // Both animators rotate their target views from 0 to 360 degrees and share the same timing
        // settings.
        mPlayAnimator = ObjectAnimator.ofFloat(mMusicThumb, "rotation", 0f, 360f)
        mLoadingAnimator = ObjectAnimator.ofFloat(mLoadingView, "rotation", 0f, 360f)
        mPlayAnimator?.let {
            it.repeatCount = ValueAnimator.INFINITE
            it.repeatMode = ValueAnimator.RESTART
            it.duration = 10000
            it.interpolator = LinearInterpolator()
            it.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                if (!animation.isRunning) {
                    mMusicThumb?.rotation = animation.animatedValue as Float
                }
            })
        }
        mLoadingAnimator?.apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 10000
            interpolator = LinearInterpolator()
        }
    }


    override fun showPauseView() {
        mPlayAnimator?.pause()
        mPlayBtn?.setImageResource(R.drawable.c_vp_btn_music_play)
    }

    override fun showStartPlay() {
        // A paused animator is resumed, one never started or already cancelled starts again from 0
        // degrees, and a running one is left rotating.
        if (mPlayAnimator != null && mPlayAnimator!!.isPaused) {
            mPlayAnimator?.resume()
        } else if (mPlayAnimator != null && !mPlayAnimator!!.isRunning) {
            mPlayAnimator?.start()
        }
        mPlayAnimator?.resume()
        mPlayBtn?.setImageResource(R.drawable.c_vp_btn_music_pause)
    }

    override fun showLoading() {
        mLoadingView?.visibility = View.VISIBLE
        mBgLoadingView?.visibility = View.VISIBLE
        mLoadingAnimator?.start()
    }

    override fun hideLoading() {
        mLoadingAnimator?.cancel()
        mLoadingView?.visibility = View.INVISIBLE
        mBgLoadingView?.visibility = View.INVISIBLE
    }

    override fun stopAllAnimation() {
        // After this cancel, the play animator is neither paused nor running, so the next
        // showStartPlay restarts it from 0 degrees.
        mPlayAnimator?.let {
            it.cancel()
            it.removeAllListeners()
        }
        mLoadingAnimator?.let {
            it.cancel()
            it.removeAllListeners()
        }
        mMusicThumb?.clearAnimation()
        mLoadingView?.clearAnimation()
    }

    override fun setOnMusicHandleListener(musicViewHandleListener: IMusicViewHandleListener?) {
        this.musicViewHandleListener = musicViewHandleListener
    }

    @SuppressLint("CheckResult")
    fun loadMusicThumb(url: String?) {
        // Null, empty or whitespace-only URLs leave the current thumb and background unchanged.
        if (url.isNullOrBlank()) {
            return
        }
        // A 25 dp corner radius, converted to pixels, is applied after the center crop.
        val roundedCorners = RoundedCorners(Dp2pxUtils.dip2px(25f))
        val transformations = RequestOptions().centerCrop().transform(roundedCorners)
        // Skips the load when GlideUtils.isActivityFinished reports the context as finished, or
        // when the context is an Activity that is finishing.
        if (context != null && !GlideUtils.isActivityFinished(context)) {
            if ((context as? Activity)?.isFinishing != true) {
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(transformations)
                    .into(
                        object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // The bitmap goes through uiHandler instead of straight to the
                                // views, so the blur and both image updates happen in the handler
                                // callback.
                                val msg = Message.obtain()
                                msg.obj = resource
                                uiHandler.sendMessage(msg)
                            }

                            // The thumb shows Glide's bitmap directly, so it is cleared when Glide
                            // releases the request.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                mMusicThumb?.setImageBitmap(null)
                            }
                        }
                    )
            }
        }
    }

    fun showControlView() {
        mNextBtn?.visibility = View.VISIBLE
        mPlayBtn?.visibility = View.VISIBLE
    }

    fun hideControlViews() {
        mNextBtn?.visibility = View.GONE
        mPlayBtn?.visibility = View.GONE
    }

    override fun destroyViewAndData() {
        stopAllAnimation()
        // With the listener cleared, later button taps still change the view but reach no
        // callback.
        musicViewHandleListener = null
        mBackGroundView?.setImageDrawable(null)
        mMusicThumb?.setImageBitmap(null)
    }

    /**
     * Does the same as destroyViewAndData but keeps the listener, so the same bar can go on
     * handling clicks.
     */
    open fun resetDataAndView(){
        stopAllAnimation()
        mBackGroundView?.setImageDrawable(null)
        mMusicThumb?.setImageBitmap(null)
    }

    /**
     * 更改引导文案
     */
    fun setGuideTipsText(text: String) {
        mGuideTips?.text = text
    }

    /**
     * Each call with true posts its own hide after 6000 ms, and earlier posts are not removed.
     * Showing the tips again 4 s after a first show therefore hides them 2 s later.
     */
    fun showGuideTips(showORHide: Boolean) {
        mGuideTips?.visibility = if (showORHide) View.VISIBLE else View.GONE
        if (showORHide) {
            uiHandler.postDelayed({ showGuideTips(false) }, 6000)
        }
    }

    /**
     * This Handler uses the looper of the thread that built the view. Each message's obj must be a
     * Bitmap: it becomes the thumb, while a copy compressed with arguments 4 and 80 is blurred for
     * the background. Returning false lets Handler.handleMessage run as well.
     */
    private val uiHandler = Handler { msg ->
        msg.obj?.let { obj ->
            val timg = obj as Bitmap
            // 创建高斯模糊drawable
            val drawable = BitmapDrawable(
                context.resources,
                BitmapUtils.blurBitmap(
                    context,
                    BitmapUtils.getCompressBitmap(timg, 4, 80)
                )
            )
            mBackGroundView?.setImageDrawable(drawable)
            mMusicThumb?.setImageBitmap(timg)
        }
        false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Animations stop when the bar leaves the window; they come back only through
        // showStartPlay or showLoading.
        stopAllAnimation()
    }

    override fun onShow() {}

    override fun onDismiss() {}

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This also fires when an ancestor's visibility changes, and both INVISIBLE and GONE count
        // as a dismissal.
        if (visibility == VISIBLE) {
            onShow()
        } else {
            onDismiss()
        }
    }
}
