/*
 * Gives float-conversation fragments a default IChatMsgListener implementation, so an abstract
 * subclass overrides only the callbacks it needs. Most callbacks have empty bodies or return a
 * fixed Boolean. Item checks and the voice and video call callbacks instead hand this fragment to
 * ChatRowClickDispatcher.
 */
package cn.syvefen.android.component.chat.floatconversation

import android.view.View
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.widget.ChatRowClickDispatcher
import cn.syvefen.imlib.msg.ImMessage

abstract class BaseFloatConversationFragment : BaseKotlinFragment(), IChatMsgListener {

    override fun onAvatarTouchAnimation(id: Long, isUp: Boolean, isMe: Boolean) {

    }

    /**
     * Resend does nothing here but returns true, as do bubble long click and avatar click; bubble
     * click and avatar long click return false.
     */
    override fun onResendClick(view: View?, messageBean: ImMessage?, position: Int): Boolean {
        return true
    }

    override fun onReEditClick(view: View?, messageBean: ImMessage?) {

    }

    override fun onBubbleClick(view: View?, messageBean: ImMessage?, position: Int): Boolean {
        return false
    }

    override fun onBubbleLongClick(view: View?, messageBean: ImMessage?, position: Int): Boolean {
       return true
    }

    override fun onUserAvatarClick(view: View?, userId: String?, position: Int): Boolean {
        return true
    }

    override fun onUserAvatarLongClick(view: View?, userId: String?, position: Int): Boolean {
       return false
    }

    override fun onImageBubbleClick(view: View?, url: String?, messageBean: ImMessage?) {

    }

    override fun onPlayComplete() {

    }

    override fun onLightInteractionCallBack(
        view: View?, messageBean:
        ImMessage?, sex: Int, position: Int
    ) {

    }

    override fun onVoiceClick() {

    }

    /**
     * Passes this fragment, with the view, message, position and check state unchanged, to
     * ChatRowClickDispatcher.
     */
    override fun onItemCheck(view: View, message: ImMessage, position: Int, isChecked: Boolean) {
        ChatRowClickDispatcher.dispatchRowClick(this, view, message, position, isChecked)
    }

    override fun onButtonClick(number: String?) {

    }

    override fun onClickGuardBtn() {

    }

    /**
     * Both call callbacks pass only this fragment, so the dispatcher gets no view or message from
     * them.
     */
    override fun onVoiceCallClick() {
        ChatRowClickDispatcher.dispatchRowAvatarClick(this)
    }

    override fun onVideoCallClick() {
        ChatRowClickDispatcher.dispatchRowLongClick(this)
    }

}
