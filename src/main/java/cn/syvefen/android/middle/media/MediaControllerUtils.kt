/*
 * Tracks the device's active audio playbacks so callers can ask whether music is playing.
 * starAudioUsageCheck registers a system callback that refills the shared userMedia set on the
 * main looper. isMediaPlaying scans that set. If the check was never started, or the API level is
 * below 26, the set stays empty and the answer is false.
 */
package cn.syvefen.android.middle.media

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.AudioPlaybackConfiguration
import android.os.Build
import android.os.Handler
import android.os.Looper
import cn.syvefen.android.client.component.middle.platform.CornerStone
import java.util.HashSet
import kotlin.jvm.JvmStatic

object MediaControllerUtils {
    /**
     * Snapshot of the latest configuration list; it is written and read only through the
     * main-looper callback and main-thread callers.
     */
    private val userMedia = HashSet<AudioPlaybackConfiguration>()


    /**
     * 判断Media播放中
     */
    @JvmStatic
    fun isMediaPlaying(): Boolean {
        // AudioPlaybackConfiguration exists only from API 26 on.
        if (Build.VERSION.SDK_INT >= 26) {
            // Returns true on the first entry that is both a media usage and music content; a
            // media-usage speech track does not count.
            userMedia.forEach {
                //是否正在播放音乐
                if (it.audioAttributes.usage == AudioAttributes.USAGE_MEDIA
                    && it.audioAttributes.contentType == AudioAttributes.CONTENT_TYPE_MUSIC
                ) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun starAudioUsageCheck() {
        // Below API 26 nothing is registered, so isMediaPlaying keeps returning false.
        if (Build.VERSION.SDK_INT < 26) {
            return
        }
        val audioManager =
            CornerStone.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.registerAudioPlaybackCallback(object : AudioManager.AudioPlaybackCallback() {
            override fun onPlaybackConfigChanged(configs: MutableList<AudioPlaybackConfiguration>?) {
                super.onPlaybackConfigChanged(configs)
                // Clears before adding because each callback carries the full current list, not a
                // delta; a null list leaves the set empty.
                userMedia.clear()
                configs?.forEach {
                    userMedia.add(it)
                }
            }
        }, Handler(Looper.getMainLooper()))
    }
}
