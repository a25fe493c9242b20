/*
 * A clickable text span for an author name. A click on the signed-in user's own id opens the Me
 * tab, another non-anonymous author opens that home page with source, and an anonymous author does
 * nothing. Drawing removes the underline and applies color when it is not null.
 */
package cn.syvefen.android.square.base

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.square.utils.SquareRouterUtil

class AuthorClickSpan(
    val authorId: String?,
    val isAnonymous: Boolean?,
    val source: String? = "",
    @ColorInt val color: Int?
) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (DataCenter.getUserIdEcpt() == authorId) {
            SquareRouterUtil.jumpMeTab()
        } else if (isAnonymous != true) {
            SquareRouterUtil.jumpHomePage(authorId, source)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        color?.let {
            ds.color = it
        }
    }

}
