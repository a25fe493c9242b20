/*
 * Click listener that hands the tapped view, together with every value it was built with, to
 * RowCatPaw.playAnimatorOnClick.
 */
package cn.syvefen.android.component.chat.widget

import android.view.View
import android.view.WindowManager
import cn.syvefen.imlib.msg.ImMessage
import kotlin.jvm.internal.Ref

class CatPawClickListener(
    val paw: RowCatPaw,
    val message: ImMessage,
    val holder: RowCatPaw.ViewHolder,
    val keySet: HashSet<Int>,
    val valueSet: HashSet<Int>,
    val position: Int,
    val wm: Ref.ObjectRef<WindowManager>
) : View.OnClickListener {
    override fun onClick(v: View) {
        RowCatPaw.playAnimatorOnClick(paw, message, holder, keySet, valueSet, position, wm, v)
    }

}
