/*
 * Implements the row click listener so the bubble, avatar and resend callbacks return a fixed
 * boolean without doing anything else. Item checks and the voice and video call callbacks are
 * forwarded to ChatRowClickDispatcher, with this listener passed as the source.
 */
package cn.syvefen.android.component.chat.floatconversation

import android.view.View
import cn.syvefen.android.component.chat.widget.AbsChatDualItem
import cn.syvefen.android.component.chat.widget.ChatRowClickDispatcher
import cn.syvefen.imlib.msg.ImMessage

class SimpleOnRowChatItemClick : AbsChatDualItem.OnRowChatItemClickListener {
    override fun onBubbleClick(clickView: View?, message: ImMessage?, position: Int): Boolean {
        return true
    }

    override fun onBubbleLongClick(longClickView: View?, message: ImMessage?, position: Int): Boolean {
        return true
    }

    override fun onItemCheck(clickView: View?, message: ImMessage?, position: Int, byClick: Boolean) {
        // Passes the check event through unchanged, including whether it came from a click.
        ChatRowClickDispatcher.dispatchRowClick(this, clickView, message, position, byClick)

    }

    override fun onUserAvatarClick(view: View?, uid: String?, position: Int): Boolean {
        return true
    }

    override fun onUserAvatarLongClick(view: View?, uid: String?, position: Int): Boolean {
        // This is the only callback here that returns false; the other boolean callbacks all
        // return true.
        return false
    }

    override fun onResendClick(sendFailView: View?, message: ImMessage?, position: Int): Boolean {
        return true
    }


    override fun onVoiceCallClick() {
        ChatRowClickDispatcher.dispatchRowAvatarClick(this)
    }

    override fun onVideoCallClick() {
        ChatRowClickDispatcher.dispatchRowLongClick(this)
    }

    /**
     * Left empty, so touch animation events are ignored.
     */
    override fun onAvatarTouchAnimation(uid: Long, isVideo: Boolean, isFinish: Boolean) {
    }
}
