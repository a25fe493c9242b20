/*
 * Plays a looping prompt sound while an outgoing video or voice call is placed, then restores the
 * audio state. playMusic pauses the app's music player, replaces any previous MediaPlayer, sets
 * normal mode and speakerphone, and takes audio focus. stopMusic moves to the main thread, stops
 * and releases a playing player, restores the speaker to the call engine's loudspeaker setting,
 * and abandons focus.
 */
package cn.syvefen.android.component.chat.helper

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.square.music.RingMusicPlayer
import cn.syvefen.lib.executors.LightExecutor
import kotlin.jvm.JvmStatic

/**
 * 拨打视频、语音会话时的提示音管理者
 */
object CallingSoundPlayer {
    private var mp: MediaPlayer? = null
    @JvmStatic
    fun playMusic() {
        RingMusicPlayer.instance().pause()
        // Releasing the old player first keeps two looping players from sounding at once when
        // playMusic is called again.
        mp?.release()
        mp = MediaPlayer.create(CornerStone.getContext(), R.raw.sound_call)
        mp?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mp?.isLooping = true
        val audio = CornerStone.getContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        //设置为普通模式
        audio?.mode = AudioManager.MODE_NORMAL
        //请求音频焦点
        audio?.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        //打开扬声器
        audio?.isSpeakerphoneOn = true;
        mp?.start()
    }

    @JvmStatic
    fun stopMusic() {
        // Calls from other threads are posted to the UI handler, so player teardown always runs on
        // the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post(Runnable {
                innerStopMusic()
            })
        } else {
            innerStopMusic()
        }
    }

    private fun innerStopMusic() {
        // Only a player that is playing is stopped and released, but the speaker and focus below
        // are restored either way.
        if (mp?.isPlaying == true) {
            mp?.stop()
            mp?.release()
            mp = null
        }
        val audio = CornerStone.getContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        val isSpeakerphoneOn = VideoChatEngine.getInstance().isSpeakLouder
        audio?.isSpeakerphoneOn = isSpeakerphoneOn;
        audio?.abandonAudioFocus(null)
    }
}
