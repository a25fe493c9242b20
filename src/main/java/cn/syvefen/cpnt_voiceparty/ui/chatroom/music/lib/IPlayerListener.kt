/*
 * Callbacks a music engine raises as playback starts, fails, ends, pauses or stops.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.music.lib

interface IPlayerListener {
    fun onMusicPlay()

    fun onMusicPlayError()


    fun onMusicPlayEnd()

    fun onMusicPause()

    fun onMusicStop()

}
