/*
 * Plays queued gift animations one at a time, either as a GIF in an ImageView or as an MP4 through
 * an effect player drawing onto a GL surface view. offerQueue adds a GiftInfo and calls playNext,
 * which polls the queue only while animIsRunning is false and picks the GIF or MP4 path; both
 * paths download the file through Glide before showing it. Completion, download failure, a missing
 * file or a decode failure clears animIsRunning and calls playNext again, so the queue drains in
 * order. The player is created on demand by play, torn down by releaseAnim when an MP4 completes,
 * and the SDK is cleaned up when the view leaves the window.
 */
package cn.syvefen.android.h5.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.syvefen.android.h5.R
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.executors.LightExecutor
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.slmediasdkandroid.effectPlayer.player.EffectPlayerEventListener
import com.quarolor.slmediasdkandroid.effectPlayer.player.PlayerOptions
import com.quarolor.slmediasdkandroid.effectPlayer.player.PlayerState
import com.quarolor.slmediasdkandroid.effectPlayer.player.SLEffectPlayer
import com.quarolor.slmediasdkandroid.effectPlayer.player.SLGLSurfaceView
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.util.FileSizeUtil
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable
import java.io.File
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import kotlin.jvm.JvmOverloads

class GameGiftView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set by setupPlayerSdk and reset to null by releaseAnim, so each MP4 played after a release
     * sets the player up again and gets a new playerID.
     */
    private var player: SLEffectPlayer? = null
    /**
     * Handle returned by distributePlayer; every stop, release, status and prepare call on the
     * player passes it.
     */
    private var playerID = 0
    /**
     * Lets cleanUpSdk call CleanupSDK only after setupPlayerSdk has run; cleanUpSdk sets it back
     * to false.
     */
    private var sdkSetUp = false
    /**
     * Pending gifts in arrival order: offerQueue adds at the tail and playNext polls from the
     * head.
     */
    private val giftAnimQueue = LinkedBlockingQueue<GiftInfo>()
    /**
     * Gate for the queue: true from the moment playNext takes an item until a completion or
     * failure path clears it, so only one gift is shown at a time.
     */
    internal var animIsRunning = false
    /**
     * Only onCompleted acts; the other callbacks do nothing.
     */
    private val listener: EffectPlayerEventListener = object : EffectPlayerEventListener {
        override fun onPrepared(index: Int) {
            //准备good
        }

        override fun onBufferStart(index: Int) {
            //开始load
        }

        override fun onBufferEnd(index: Int, time: Int) {
            // 缓冲数据结束
        }

        override fun onVideoSizeChange(index: Int, width: Int, height: Int) {
            // 回调视频当前的width&&height
        }

        override fun onFirstVideoOrAudio(index: Int, type: Int) {
            // 第一帧视频或者轨道出来
        }

        // The callback may arrive off the main thread, so the release and advance are posted to
        // the UI handler there. releaseAnim runs first because it clears animIsRunning; otherwise
        // playNext would return at once and the queue would stall.
        override fun onCompleted(index: Int) {
            //播放完成
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.UIHandler.post {
                    releaseAnim()
                    playNext()
                }
            } else {
                releaseAnim()
                playNext()
            }
        }

        override fun onError(index: Int, what: Int, msg: String?) {
            //错误信息
        }

        override fun onStopped(index: Int) {
            // flush结束
        }

        override fun onSeekCompleted(index: Int) {}
        override fun onInterupted(index: Int, type: Int) {
            // 中断
        }
    }

    init {
        View.inflate(context, R.layout.c_h5_wolf_gift_player, this)
    }

    /**
     * Sets the player up if releaseAnim has dropped it. If the player is already playing, the call
     * returns and this url is not played.
     */
    internal fun play(url : String) {
        if (player == null) {
            setupPlayerSdk()
        }
        if (player!!.getStatus(playerID) == PlayerState.SLEffectPlayerState.SLEffectPlayerStatePlaying) {
            return
        }
        // The surface is made visible before prepare so the player has a visible target to render
        // into.
        findViewById<SLGLSurfaceView>(R.id.surfaceView).visibleOrGone(true)
        val options = PlayerOptions()
        options.mediaCodecUsable = true
        // startPos 0 plays each gift from the beginning.
        options.startPos = 0
        player!!.PrepareAndPlay(playerID, url, null, options)
    }

    private fun playGifGift(url: String?) {
        if (url == null) {
            return
        }
        if (TextUtils.isEmpty(url)) {
            return
        }
        // downloadOnly hands back a local File, so the GifDrawable can be built from a file path.
        Glide.with(context).downloadOnly().load(url).into(object : SimpleTarget<File>() {
            // A failed download hides the image view, clears the gate and moves on, so one bad url
            // does not block later gifts.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.UIHandler.post {
                        findViewById<ImageView>(R.id.ivRewardGift).visibleOrGone(false)
                    }
                } else {
                    findViewById<ImageView>(R.id.ivRewardGift).visibleOrGone(false)
                }
                animIsRunning = false
                playNext()
            }

            // If the downloaded file is missing, this clears animIsRunning and moves on to the
            // next queued gift.
            override fun onResourceReady(file: File, transition: Transition<in File>?) {
                if (!file.exists()) {
                    animIsRunning = false
                    playNext()
                    return
                }
                // Both branches do the same work; off the main thread the view work is posted to
                // the UI handler.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.UIHandler.post {
                        animIsRunning = true
                        findViewById<ImageView>(R.id.ivRewardGift).visibleOrGone(true)
                        // If the file cannot be decoded as a GIF, the view is hidden and the queue
                        // advances; return@post leaves only the posted block.
                        val gifDrawable = try {
                            GifDrawable(file.path)
                        } catch (e: IOException) {
                            animIsRunning = false
                            findViewById<ImageView>(R.id.ivRewardGift).visibleOrGone(false)
                            playNext()
                            return@post
                        }
                        // One loop means onAnimationCompleted fires after a single pass, which
                        // hides the view and starts the next gift.
                        gifDrawable.setLoopCount(1)
                        gifDrawable.addAnimationListener(object : AnimationListener {
                            override fun onAnimationCompleted(loopNumber: Int) {
                                animIsRunning = false
                                findViewById<ImageView>(R.id.ivRewardGift).visibleOrGone(false)
                                playNext()
                            }
                        })
                        findViewById<ImageView>(R.id.ivRewardGift).setImageDrawable(gifDrawable)
                    }
                } else {
                    animIsRunning = true
                    findViewById<ImageView>(R.id.ivRewardGift).visibleOrGone(true)
                    val gifDrawable = try {
                        GifDrawable(file.path)
                    } catch (e: IOException) {
                        animIsRunning = false
                        findViewById<ImageView>(R.id.ivRewardGift).visibleOrGone(false)
                        playNext()
                        return
                    }
                    gifDrawable.setLoopCount(1)
                    gifDrawable.addAnimationListener(object : AnimationListener {
                        override fun onAnimationCompleted(loopNumber: Int) {
                            animIsRunning = false
                            findViewById<ImageView>(R.id.ivRewardGift).visibleOrGone(false)
                            playNext()
                        }
                    })
                    findViewById<ImageView>(R.id.ivRewardGift).setImageDrawable(gifDrawable)
                }
            }
        })
    }

    private fun playMp4Gift(url: String?, loop: Boolean, mute: Boolean) {
        if (url == null) {
            return
        }
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Same download-then-show flow as the GIF path; on success the local file is handed to
        // play and the player listener handles completion.
        Glide.with(context).downloadOnly().load(url).into(object : SimpleTarget<File>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.UIHandler.post {
                        findViewById<SLGLSurfaceView>(R.id.surfaceView).visibleOrGone(false)
                    }
                } else {
                    findViewById<SLGLSurfaceView>(R.id.surfaceView).visibleOrGone(false)
                }
                // Clears the gate and advances even if the hide was posted and has not run yet.
                animIsRunning = false
                playNext()
            }

            override fun onResourceReady(file: File, transition: Transition<in File>?) {
                if (!file.exists()) {
                    animIsRunning = false
                    playNext()
                    return
                }
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.UIHandler.post {
                        animIsRunning = true
                        // files under 1 MB are treated as a broken download
                        if (FileSizeUtil.getFileSize(file.absolutePath, 2) < 1.0) {
                            // The small file is deleted so a later load does not reuse it.
                            // releaseAnim clears the flag and playNext then moves on to the next
                            // queued gift.
                            file.delete()
                            context.getString(com.syvefen.ringgift.R.string.download_gift_file_error).toast()
                            releaseAnim()
                            playNext()
                        } else {
                            // Plays from the local path; completion comes back through
                            // listener.onCompleted, which releases the player and calls playNext.
                            play(file.absolutePath)
                        }
                    }
                } else {
                    animIsRunning = true
                    // Same size check as the posted branch, run directly on the main thread.
                    if (FileSizeUtil.getFileSize(file.absolutePath, 2) < 1.0) {
                        file.delete()
                        context.getString(com.syvefen.ringgift.R.string.download_gift_file_error).toast()
                        releaseAnim()
                        playNext()
                    } else {
                        play(file.absolutePath)
                    }
                }
            }
        })
    }

    /**
     * Returns without polling while a gift is showing. An empty queue also returns, leaving
     * animIsRunning false so the next offerQueue starts playback.
     */
    internal fun playNext() {
        if (animIsRunning) return
        val info = giftAnimQueue.poll() ?: return
        // An item with both fields empty is dropped and the next queued item is tried.
        if (TextUtils.isEmpty(info.ext.animation) && TextUtils.isEmpty(info.ext.animationGif)) {
            // Example: with a queue of an empty item followed by a GIF item, the first poll drops
            // the empty one and this recursive call polls and plays the GIF.
            playNext()
            return
        }
        // Set before the asynchronous download starts, so offerQueue calls made during the
        // download only enqueue.
        animIsRunning = true

        // animationGif takes priority. animation is used only when animationGif is empty, and
        // fullScreen is passed through as the loop flag.
        if (!TextUtils.isEmpty(info.ext.animationGif)) {
            playGifGift(info.ext.animationGif)
        } else {
            playMp4Gift(info.ext.animation, info.ext.fullScreen, false)
        }
    }

    /**
     * Gets the shared player instance, registers the listener, takes a new playerID and binds the
     * surface view as the render target. play depends on this running first, because it
     * dereferences player with !!.
     */
    private fun setupPlayerSdk() {
        val playerOptions = PlayerOptions()
        playerOptions.mediaCodecUsable = false
        player = SLEffectPlayer.getInstance()
        player?.SetupPlayerSdk(context, null)
        sdkSetUp = true
        player?.setPlayerListener(listener)
        // The !! fails if the instance or the id it returns is null.
        playerID = player?.distributePlayer()!!
        findViewById<SLGLSurfaceView>(R.id.surfaceView).setAspectRatio(3)
        player?.setOuterRender(playerID, true, 2, findViewById(R.id.surfaceView))
    }

    /**
     * Does nothing unless setupPlayerSdk has run since the last cleanup; the flag is reset either
     * way.
     */
    fun cleanUpSdk() {
        if (sdkSetUp) {
            SLEffectPlayer.getInstance()?.CleanupSDK()
        }
        sdkSetUp = false
    }

    /**
     * Null is ignored. Duplicate items are queued and played again. playNext starts playback right
     * away only when nothing is showing.
     */
    fun offerQueue(info: GiftInfo?) {
        if (info == null) return
        giftAnimQueue.offer(info)
        playNext()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // releaseAnim runs before cleanUpSdk, so the player is stopped and released while the SDK
        // is still set up.
        releaseAnim()
        cleanUpSdk()
    }

    /**
     * Clears the gate, stops and releases the current playerID, drops the player, hides both views
     * and clears the GIF drawable. When no player exists, the ?. calls skip the player and only
     * the view reset runs.
     */
    fun releaseAnim() {
        animIsRunning = false
        player?.stop(playerID)
        player?.release(playerID)
        player = null
        findViewById<SLGLSurfaceView>(R.id.surfaceView).visibleOrGone(false)


        findViewById<ImageView>(R.id.ivRewardGift)?.setImageDrawable(null)
        findViewById<ImageView>(R.id.ivRewardGift)?.visibleOrGone(false)
    }
}
