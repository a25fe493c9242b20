/*
 * Offers static entry points for video and voice call-up, receive-waiting and connected states;
 * every body shown is empty, so a call changes nothing.
 */
package cn.syvefen.android.component.chat.helper

object VideoChatStateHelper {

    @JvmStatic
    fun videoCallUpWaitingState() {
    }

    @JvmStatic
    fun videoReceiveWaitingState() {
    }

    @JvmStatic
    fun voiceCallUpWaitingState() {
    }

    @JvmStatic
    fun voiceReceiveWaitingState() {
    }

    @JvmStatic
    fun videoConnectState() {
    }

    @JvmStatic
    fun voiceConnectState() {
    }
}
