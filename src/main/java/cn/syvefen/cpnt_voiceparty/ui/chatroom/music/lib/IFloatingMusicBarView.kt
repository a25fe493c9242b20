/*
 * Contract for a floating music bar; every method has an empty default, so implementers override
 * only what they use.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.music.lib

interface IFloatingMusicBarView {
    fun showStartPlay() {}
    fun showPauseView() {}

    fun setOnMusicHandleListener(listener: IMusicViewHandleListener?) {}

    fun showLoading() {}
    fun hideLoading() {}
    fun stopAllAnimation() {}

    fun onShow() {}
    fun onDismiss() {}
    fun destroyViewAndData() {}
}
