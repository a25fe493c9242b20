/*
 * Callbacks for keyboard panel actions; only recommended-emoji taps carry data, the emoji string.
 */
package cn.syvefen.android.client.component.middle.platform.view.emoji

interface OnKeyBoardActionListener {
    fun onRecommendEmojiClick(emojiStr: String)
    fun onSwitchClick()
    fun onPhotoClick()
    fun onGiftClick()
    fun onEmojiClick()
    fun onEditClick()
    fun onSendClick()
    fun onAtClick()
}
