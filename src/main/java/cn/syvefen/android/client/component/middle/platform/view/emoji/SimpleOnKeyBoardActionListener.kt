/*
 * Empty implementations of every OnKeyBoardActionListener callback, open so subclasses override
 * only the events they need.
 */
package cn.syvefen.android.client.component.middle.platform.view.emoji

open class SimpleOnKeyBoardActionListener: OnKeyBoardActionListener {
    override fun onRecommendEmojiClick(emojiStr: String) {
    }

    override fun onSwitchClick() {
    }

    override fun onPhotoClick() {
    }

    override fun onGiftClick() {
    }

    override fun onEmojiClick() {
    }

    override fun onEditClick() {
    }

    override fun onSendClick() {
    }

    override fun onAtClick() {
    }
}
