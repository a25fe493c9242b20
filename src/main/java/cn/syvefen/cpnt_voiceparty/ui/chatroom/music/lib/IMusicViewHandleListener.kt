/*
 * Receives the bar's button actions: play, resume, pause, next and more.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.music.lib

interface IMusicViewHandleListener {

    fun playBtnClick()

    fun resumeBtnClick()

    fun pauseBtnClick()

    fun clickNext()

    fun clickMore()
}
