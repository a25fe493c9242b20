/*
 * Reports whether the experiment value read for key "211312" equals the char 'a'.
 */
package cn.syvefen.android.component.bell.util

import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils

object NewNoticeABUtils {
    @JvmStatic
    fun inNewNotice(): Boolean {
        return (Exp.getValue("211312", Char::class, ExpUtils.default(Char::class), false) == 'a')
    }
}
