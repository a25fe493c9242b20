/*
 * An open adapter whose methods all do nothing except isCommentAllowed, which returns true. It
 * lets callers implement only the input-menu callbacks they use.
 */
package cn.syvefen.android.square

import android.widget.ImageView

import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.android.square.ui.PostDetailCommentMenu

open class SimpleInputMenuListener : PostDetailCommentMenu.OnInputMenuListener {

    override fun onSend(content: String?) {}

    override fun onGiftClick() {}

    override fun onAnonymousClick(view: ImageView?) {}

    override fun isCommentAllowed(): Boolean = true

    override fun onPermissionGranted() {}

    override fun onEditClick() {}

    override fun onBigExpressionClicked(emojicon: EaseEmojicon?) {}

}
