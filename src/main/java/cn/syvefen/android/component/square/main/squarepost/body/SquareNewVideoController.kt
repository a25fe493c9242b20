/*
 * Drives the overlay of a square-feed video on a RingNVideoPlayerController: one layout supplies a
 * cover image, start button, loading indicator and bottom progress bar. The cover is loaded from
 * the attachment at construction, and numeric play states reported by the player toggle those
 * views. Progress ticks fill the bar and also cap playback: once progress reaches the feed loop
 * time, the player seeks back to zero and a one-round-finished event is tracked. Tracking goes to
 * SquareAnalyticsEvent when SquareABUtils.inSquareSpaceEvent accepts the page params, and to
 * SquareEventV2 otherwise.
 */
package cn.syvefen.android.component.square.main.squarepost.body

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import cn.quarolor.android.widget.image.CDNHelper
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.component.square.track.SquareEventV2
import cn.syvefen.android.component.square.videoplay.trackPlayError
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.R
import cn.syvefen.android.square.databinding.CSqLayoutSquareVideoControllerBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.track.SquareAnalyticsEvent
import cn.syvefen.android.square.utils.SquareABUtils
import com.bumptech.glide.Glide
import com.quarolor.slplayer.extra.RingNVideoPlayerController
import logging.Logger2

/**
 * 广场视频播放控制器
 */
@SuppressLint("ViewConstructor")
class SquareNewVideoController(
    context: Context?,
    val post: Post?,
    val attachment: Attachment?,
    private val viewWidth: Int,
    private val viewHeight: Int,
    val iPageParams: IPageParams? = null
) : RingNVideoPlayerController(context) {
    /**
     * Inflated on first access, which also attaches the layout root to this controller. If
     * attachment is null, nothing inflates it until the first state change or tick.
     */
    private val binding: CSqLayoutSquareVideoControllerBinding by lazy {
        CSqLayoutSquareVideoControllerBinding.inflate(LayoutInflater.from(context)).also {
            addView(it.root)
        }
    }

    init {
        setImage()
    }

    private fun setImage() {
        attachment?.let { data ->
            var width = (data.fileWidth * 0.5).toInt()
            // Asks for a cover at half the file width, capped at the view width. For example,
            // fileWidth 1080 gives 540, and with viewWidth 360 the request drops to 360.
            if (width > viewWidth) {
                width = viewWidth
            }
            // Without a cover URL, a frame URL is built from the video file itself; otherwise the
            // cover URL goes through CDNHelper.getCDNAvifUrl at the same width.
            val url = if (TextUtils.isEmpty(data.videoCoverUrl)) {
                CDNHelper.getVideoFrameUrl(data.fileUrl, width)
            } else {
                CDNHelper.getCDNAvifUrl(data.videoCoverUrl, width)
            }
            // The default video preview drawable stands in both while the bitmap loads and when
            // loading fails.
            Glide.with(binding.thumb).asBitmap().load(url).placeholder(R.drawable.c_sq_image_preview_video_default).error(R.drawable.c_sq_image_preview_video_default).into(binding.thumb)
        }
    }

    /**
     * 播放器循环播放完成一轮时打点
     */
    override fun loopingCompleted() {
        // Tracked on every completed loop with loop "1" and the player's current duration; the
        // square-space variant also carries the cover URL and video index 1.
        super.loopingCompleted()
        if (SquareABUtils.inSquareSpaceEvent(iPageParams)) {
            SquareAnalyticsEvent.trackExpoSquare_VideoPlayOneEnd_Plus(
                post,
                duration = mNiceVideoPlayer.getCurDuration().toString(),
                loop = "1",
                videoCoverUrl = attachment?.videoCoverUrl,
                videoIndex = 1,
                iPageParams
            )
        } else {
            SquareEventV2.trackExpoRecommendSquare_VideoPlayOneEnd(
                post?.id.toString(),
                post?.algExt,
                mNiceVideoPlayer.getCurDuration().toString(),
                "1",
                iPageParams
            )
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        Logger2.log("SquareVideoController onPlayStateChanged state == $playState")
        // Each branch only flips overlay visibility, with two exceptions: state -1 reports a play
        // error and state 2 also starts the progress timer. States not listed leave the views as
        // they are.
        when (playState) {
            -1 -> {
                trackPlayError(1, 1, -1, null)
            }
            0 -> {
                binding.thumb.visibility = View.VISIBLE
                binding.start.visibility = View.VISIBLE
                binding.loading.visibility = View.GONE
                binding.bottomProgress.visibility = View.GONE
            }
            1 -> {
                binding.loading.visibility = View.VISIBLE
                binding.start.visibility = View.GONE
            }
            2 -> {
                startUpdateProgressTimer()
                binding.loading.visibility = View.VISIBLE
                binding.start.visibility = View.GONE
            }
            3 -> {
                // Only this branch hides the cover and reveals the progress bar.
                binding.thumb.visibility = View.GONE
                binding.loading.visibility = View.GONE
                binding.start.visibility = View.GONE
                binding.bottomProgress.visibility = View.VISIBLE
            }
            4 -> {
                binding.loading.visibility = View.GONE
                binding.start.visibility = View.GONE
            }
            5 -> {
                binding.loading.visibility = View.VISIBLE
                binding.start.visibility = View.GONE
            }
            6 -> {
                binding.loading.visibility = View.VISIBLE
                binding.start.visibility = View.GONE
            }
            else -> {

            }
        }
    }

    override fun onProgressTick(progress: Long, duration: Long) {
        super.onProgressTick(progress, duration)
        // The bar is left untouched while the player reports state 8. Otherwise progress 3000 of
        // duration 12000 sets it to 25.
        if (!mNiceVideoPlayer.getPlayerState(8)) {
            binding.bottomProgress.progress = (progress * 100f / duration).toInt()
        }
        val loopTime = SquareABUtils.FEED_VIDEO_LOOP_TIME
        // loopTime is multiplied by 1000 before comparing with progress, so a loop time of 15
        // restarts the video once progress reaches 15000. The event then reports loopTime rather
        // than the real video length.
        if (progress >= loopTime * 1000) {
            mNiceVideoPlayer.seek(0)
            //广场空间化场景使用广场打点
            if (SquareABUtils.inSquareSpaceEvent(iPageParams)) {
                SquareAnalyticsEvent.trackExpoSquare_VideoPlayOneEnd(
                    post,
                    duration = loopTime.toString(),
                    loop = "1",
                    iPageParams
                )
            } else {
                SquareEventV2.trackExpoRecommendSquare_VideoPlayOneEnd(
                    post?.id.toString(),
                    post?.algExt,
                    loopTime.toString(),
                    "1",
                    iPageParams
                )
            }
        }
    }

    fun reset(isCompletePlayer: Boolean) {
        // Puts back the same idle overlay as state 0: cover and start button shown, loading and
        // progress bar hidden.
        binding.thumb.visibility = View.VISIBLE
        binding.start.visibility = View.VISIBLE
        binding.loading.visibility = View.GONE
        binding.bottomProgress.visibility = View.GONE
    }
}
