/*
 * Draws the overlay for a square-feed video on a RingVideoPlayerController: a cover image, start
 * button, loading indicator and bottom progress bar inflated from one layout. The cover is loaded
 * once at construction, and onPlayStateChanged toggles the views per numeric state and starts or
 * cancels the progress timer. updateProgress fills the bar and caps playback at the feed loop time
 * by seeking back to zero. Title, length, play mode and the position, volume and brightness
 * gesture hooks are accepted but draw nothing. Tracking switches between SquareAnalyticsEvent and
 * SquareEventV2 by SquareABUtils.inSquareSpaceEvent.
 */
package cn.syvefen.android.component.square.main.squarepost.body

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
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
import com.quarolor.slplayer.extra.RingVideoPlayerController
import com.quarolor.slplayer.extra.RingVideoView
import logging.Logger2

@SuppressLint("ViewConstructor")
class SquareVideoController constructor(
    context: Context?,
    val post: Post?,
    val attachment: Attachment?,
    private val viewWidth: Int,
    private val viewHeight: Int,
    val iPageParams: IPageParams? = null
) : RingVideoPlayerController(context) {
    /**
     * Inflated on first access, which also adds the layout root to this controller; with a null
     * attachment that happens on the first call that reads binding.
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
            // Half the file width, capped at the view width: fileWidth 800 gives 400, which stays
            // 400 when viewWidth is 720.
            if (width > viewWidth) {
                width = viewWidth
            }
            // An empty cover URL falls back to a frame taken from the video file; otherwise the
            // cover URL is sized through CDNHelper.getCDNUrl.
            val url = if (TextUtils.isEmpty(data.videoCoverUrl)) {
                CDNHelper.getVideoFrameUrl(data.fileUrl, width)
            } else {
                CDNHelper.getCDNUrl(data.videoCoverUrl, width)
            }
            // The default video preview drawable covers both loading and failure.
            Glide.with(binding.thumb).asBitmap().load(url).placeholder(R.drawable.c_sq_image_preview_video_default).error(R.drawable.c_sq_image_preview_video_default).into(binding.thumb)
        }
    }

    /**
     * Hands the player base the same thumb view that the private setImage fills.
     */
    override fun imageView(): ImageView {
        return binding.thumb
    }

    /**
     * This resource-id overload draws nothing; the cover comes only from the private no-argument
     * setImage.
     */
    override fun setImage(resId: Int) {

    }

    override fun setTitle(title: String?) {
    }

    override fun setLength(length: Long) {
    }

    /**
     * 播放器循环播放完成一轮时打点
     */
    override fun loopingCompleted() {
        // Tracked each time a loop finishes, reporting the player's total duration with loop "1";
        // the square-space variant adds the cover URL and video index 1.
        super.loopingCompleted()
        //广场空间化场景使用广场打点
        if (SquareABUtils.inSquareSpaceEvent(iPageParams)) {
            SquareAnalyticsEvent.trackExpoSquare_VideoPlayOneEnd_Plus(
                post,
                duration = mNiceVideoPlayer.duration.toString(),
                loop = "1",
                videoCoverUrl = attachment?.videoCoverUrl,
                videoIndex = 1,
                iPageParams)
        } else {
            SquareEventV2.trackExpoRecommendSquare_VideoPlayOneEnd(
                post?.id.toString(),
                post?.algExt,
                mNiceVideoPlayer.duration.toString(),
                "1",
                iPageParams
            )
        }

    }

    override fun onPlayStateChanged(playState: Int) {
        Logger2.log("SquareVideoController onPlayStateChanged state == $playState")
        // Each branch only changes view visibility, except that -1 reports a play error, 2 starts
        // the progress timer and 7 cancels it. Unlisted states change nothing.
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
                // The only branch that hides the cover and shows the progress bar.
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
            7 -> {
                // Brings the cover back over the video and cancels the timer that state 2 started.
                binding.thumb.visibility = View.VISIBLE
                cancelUpdateProgressTimer()
            }
            else -> {

            }
        }
    }

    override fun onPlayModeChanged(playMode: Int) {
    }

    override fun reset(isCompletePlayer: Boolean) {
        // Restores the same idle overlay as state 0.
        binding.thumb.visibility = View.VISIBLE
        binding.start.visibility = View.VISIBLE
        binding.loading.visibility = View.GONE
        binding.bottomProgress.visibility = View.GONE
    }


    override fun updateProgress() {
        val position = mNiceVideoPlayer.currentPosition
        val duration = mNiceVideoPlayer.duration
        // While a RingVideoView reports it is seeking, the bar keeps its value; any other player
        // updates every time. Position 30000 of duration 120000 gives 25.
        if (mNiceVideoPlayer is RingVideoView) {
            if (!(mNiceVideoPlayer as RingVideoView).isSeeking) {

                val bufferedPercentage = (position * 100f / duration).toInt()
                binding.bottomProgress.progress = bufferedPercentage
            }
        } else {
            val bufferedPercentage = (position * 100f / duration).toInt()
            binding.bottomProgress.progress = bufferedPercentage
        }
        val loopTime = SquareABUtils.FEED_VIDEO_LOOP_TIME
        // The loop time is multiplied by 1000 to match position, so a loop time of 20 seeks back
        // at position 20000. The tracked duration is loopTime, not the video's own length.
        if (position >= loopTime * 1000) {
            mNiceVideoPlayer.seekTo(0)
            //广场空间化场景使用广场打点
            if (SquareABUtils.inSquareSpaceEvent(iPageParams)) {
                SquareAnalyticsEvent.trackExpoSquare_VideoPlayOneEnd(
                    post,
                    duration = loopTime.toString(),
                    loop = "1",
                    iPageParams)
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

    /**
     * These gesture feedback hooks show nothing in this controller, so position, volume and
     * brightness changes get no overlay.
     */
    override fun showChangePosition(duration: Long, newPositionProgress: Int) {
    }

    override fun hideChangePosition() {
    }

    override fun showChangeVolume(newVolumeProgress: Int) {
    }

    override fun hideChangeVolume() {
    }

    override fun showChangeBrightness(newBrightnessProgress: Int) {
    }

    override fun hideChangeBrightness() {
    }
}
