/*
 * Plays a remote video in a full-screen popup. Glide downloads the URL to a local file, which then
 * plays in a FullVideoView scaled to fill the view. The expected order is construction (inflates
 * the layout and finds the video view), then setVideoData(url) to start loading, then show(anchor)
 * to display. Any dismissal, whether from the close button, playback completion or the caller,
 * stops playback through the dismiss listener.
 */
package cn.syvefen.android.component.chat.window

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.VideoView

import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib_input.view.FullVideoView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File

/**
 * 全屏播放视频
 */
class FullScreenVideoPlayerPopWindow(context: Context) : PopupWindow(context) {
    /**
     * Set in initContainer; if the layout has no such view it stays null and setVideoData does
     * nothing.
     */
    private var videoView: FullVideoView? = null
    private val mContext: Context
    private var mOnClickListener: View.OnClickListener? = null

    init {
        mContext = context
        // Asks for the popup to match the parent in both width and height.
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        contentView = initContainer()
        // Not focusable, and touches outside do not close it; only the close button, completion or
        // a caller can dismiss it.
        isFocusable = false
        isOutsideTouchable = false
        setBackgroundDrawable(BitmapDrawable())
    }

    private fun initContainer(): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.c_ct_window_pop_full_screen, null)
        videoView = view.findViewById(R.id.c_ct_full_video_view)
        view.findViewById<View?>(R.id.btnClose)?.setOnClickListener {
            dismiss()
        }
        // Stopping playback here covers every path that closes the window.
        setOnDismissListener {
            videoView?.stopPlayback()
        }
        return view
    }

    /**
     * Plays a local file; the scale is fixed once the media player reports the video size.
     */
    private fun innerPlay(vv: VideoView, file: File) {
        vv.setVideoPath(file.absolutePath)
        vv.resolveAdjustedSize(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenHeight())
        vv.setOnPreparedListener { mediaPlayer ->
            val videoWidth: Int = mediaPlayer.videoWidth
            val videoHeight: Int = mediaPlayer.videoHeight
            // Compares width/height ratios of the video and the view to choose which axis to
            // stretch.
            val videoProportion = videoWidth.toFloat() / videoHeight
            val vWidth = vv.width
            val vHeight = vv.height
            val windowProportion = vWidth.toFloat() / vHeight
            // Example: a 1080×1920 video (0.5625) in a 1080×2400 view (0.45) gives scaleX 1.25; a
            // 0.5 video in a 0.5625 view gives p≈0.889 and scaleY 1.125.
            if (videoProportion >= windowProportion) {
                val p = videoProportion / windowProportion
                vv.scaleX = p
            } else {
                val p = videoProportion / windowProportion
                vv.scaleY = 1 / p
            }
        }
        vv.start()
        // Completion closes the window, which also triggers stopPlayback through the dismiss
        // listener.
        vv.setOnCompletionListener {
            dismiss()
        }
    }


    override fun dismiss() {
        super.dismiss()
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        mOnClickListener = listener
    }

    /**
     * Stops any running video, then loads the URL as a File; runCatching swallows any exception
     * thrown while starting playback.
     */
    fun setVideoData(url: String) {
        videoView?.stopPlayback()
        videoView?.apply {
            // Glide.with(view) ties the request to that view's lifecycle.
            Glide.with(videoView!!).asFile().load(url).into(object : SimpleTarget<File?>() {
                override fun onResourceReady(resource: File, transition: Transition<in File?>?) {
                    kotlin.runCatching {
                        innerPlay(this@apply, resource)
                    }
                }
            })
        }
    }

    /**
     * A null anchor means nothing is shown.
     */
    fun show(anchorView: View?) {
        if (anchorView == null)
            return
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        contentView.measuredWidth
        // Shows the popup below the anchor with no offset.
        showAsDropDown(anchorView, 0, 0)

    }

}
