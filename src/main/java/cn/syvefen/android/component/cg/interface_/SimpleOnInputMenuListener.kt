/*
 * Gives a do-nothing implementation of the input menu listener: each callback shown, from sending
 * text, voice, images and video to call buttons, emoji clicks and state changes, has an empty
 * body. An open subclass can then override just the events it handles and ignore the rest.
 */
package cn.syvefen.android.component.cg.interface_

import android.net.Uri
import cn.syvefen.android.component.chat.inputmenu.BaseMediaMenu
import cn.syvefen.android.square.giftmoji.model.bean.Commodity
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.lib_input.bean.LightInteractionEmojicon

/**
 * Open and stateless, so an anonymous object extending it is enough for a one-off listener.
 */
open class SimpleOnInputMenuListener : BaseMediaMenu.OnInputMenuListener {
    override fun onAtStart() {}
    override fun onSendMessage(content: String?) {}
    override fun onSendVoice(voicePath: String?, time: Int) {}
    override fun onSendImage(uri: Uri?, isOriginal: Boolean) {}
    override fun onSendFlashPhoto(uri: Uri?, isSkinCare: Boolean) {}
    override fun onSendVideo(uri: Uri?) {}
    override fun onSendFlashVideo(uri: Uri?) {}
    override fun onVideoCallClick() {}
    override fun onVoiceCallClick() {}
    override fun onPhoneCallClick() {}
    override fun onPromptClose() {}
    override fun onSendPrompt(post: Post?) {}
    override fun onStateChange(oldState: Int, newState: Int) {}
    override fun onTagViewExtend() {}
    override fun onEditPhoto(uri: Uri?) {}
    override fun onExpressionClicked(emojicon: EaseEmojicon?) {}
    override fun onBigExpressionClicked(emojicon: EaseEmojicon?) {}
    override fun onLightInteractionClick(emojicon: LightInteractionEmojicon?) {}
    override fun onAssistantRobotClick() {}
    override fun onShiningTextClick(title: String?, template: String?) {}
    override fun onGiftmojiClick(giftmoji: Commodity?) {}
    override fun onTakePhotoClick() {}
}
