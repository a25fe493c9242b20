package cn.syvefen.cpnt_voiceparty.util

import android.content.Context
import android.widget.ImageView
import com.quarolor.slplayer.extra.RingVideoPlayerController

/**
 * Video controller that shows nothing (no cover, title, progress or gesture hints): for videos that
 * play as a plain picture, such as the music banner. Subclasses override only the events they
 * follow, usually onPlayStateChanged.
 */
open class SimpleEmptyVideoController(context: Context) : RingVideoPlayerController(context) {

    private val emptyImage by lazy { ImageView(context) }

    override fun imageView(): ImageView = emptyImage

    override fun setImage(resId: Int) {}

    override fun setTitle(title: String?) {}

    override fun setLength(length: Long) {}

    override fun loopingCompleted() {}

    override fun onPlayStateChanged(playState: Int) {}

    override fun onPlayModeChanged(playMode: Int) {}

    override fun reset(isCompletePlayer: Boolean) {}

    override fun updateProgress() {}

    override fun showChangePosition(duration: Long, newPositionProgress: Int) {}

    override fun hideChangePosition() {}

    override fun showChangeVolume(newVolumeProgress: Int) {}

    override fun hideChangeVolume() {}

    override fun showChangeBrightness(newBrightnessProgress: Int) {}

    override fun hideChangeBrightness() {}
}
