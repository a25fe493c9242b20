/*
 * Plays a looping call sound through the speaker and stops it again, with the single mediaPlayer
 * field as the shared state. playMusic pauses the shared ring music, replaces the player, sets
 * normal audio mode, requests music focus and turns the speaker on. stopMusic moves to the main
 * thread, releases the player, restores the speaker setting from VideoMatchEngine and then gives
 * up focus.
 */
package cn.brarilio.android.match

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.square.music.RingMusicPlayer
import cn.syvefen.lib.executors.LightExecutor
import cn.brarilio.android.business.R
import kotlin.jvm.JvmStatic

object CallingSoundPlayer {

    private var mediaPlayer: MediaPlayer? = null

    @JvmStatic
    fun playMusic() {
        RingMusicPlayer.instance().pause()
        // Releases any earlier player first, so repeated calls don't leave two sounds running.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(
                CornerStone.getContext(),
                R.raw.sound_call
        )
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // Loops until stopMusic releases it; each call releases a previous mediaPlayer before
        // replacing it.
        mediaPlayer?.isLooping = true
        val audioManager =
                CornerStone.getContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.mode = AudioManager.MODE_NORMAL
        audioManager?.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)

        audioManager?.isSpeakerphoneOn = true
        mediaPlayer?.start()
    }

    @JvmStatic
    fun stopMusic() {
        // Calls from other threads are posted to the UI handler, so innerStopMusic runs on the
        // main thread in both branches.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                innerStopMusic()
            }
        } else {
            innerStopMusic()
        }
    }

    private fun innerStopMusic() {
        // The player is stopped, released and cleared only when it reports that it is playing.
        val playing = mediaPlayer?.isPlaying == true
        if (playing) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }

        val audioManager =
            CornerStone.getContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // The speaker goes back to the engine's enableSpeakerphoneOn value instead of staying on
        // as playMusic left it.
        audioManager?.setSpeakerphoneOn(VideoMatchEngine.getInstance().enableSpeakerphoneOn)
        audioManager?.abandonAudioFocus(null)
    }

}
