/*
 * A no-op base for PostDetailCommentMenu.OnInputMenuListener. Subclasses override only the
 * callbacks they need, and isCommentAllowed returns true unless it is overridden.
 */
package cn.syvefen.android.square

import android.widget.ImageView

import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.android.square.ui.PostDetailCommentMenu

open class SimpleCommentMenuListener : PostDetailCommentMenu.OnInputMenuListener {
    override fun onSend(content: String?) {}

    override fun onGiftClick() {}

    override fun onAnonymousClick(view: ImageView?) {}

    override fun isCommentAllowed(): Boolean = true

    override fun onPermissionGranted() {}

    override fun onEditClick() {}

    override fun onBigExpressionClicked(emojicon: EaseEmojicon?) {}
}
