/*
 * Playback controls for a music engine: play a URL, pause, resume, stop, volume.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.music.lib

interface IPlayerEngine {
    fun playMusic(url: String?)

    fun pauseMusic()

    fun resumeMusic()

    fun stopMusic()

    fun isPlaying(): Boolean

    fun setVolume(volume: Int)
}
