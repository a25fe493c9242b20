/*
 * Gives every playback callback an empty body, so subclasses override only the events they need.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.music.lib

abstract class SimplePlayListener : IPlayerListener {
    override fun onMusicPlay() {

    }

    override fun onMusicPlayError() {

    }

    override fun onMusicPlayEnd() {

    }

    override fun onMusicPause() {

    }

    override fun onMusicStop() {

    }
}
