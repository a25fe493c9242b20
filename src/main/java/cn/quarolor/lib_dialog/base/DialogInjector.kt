/*
 * A contract for filling a dialog container with views, plus a dp-to-pixel conversion.
 */
package cn.quarolor.lib_dialog.base

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup

interface DialogInjector {
    fun fillView(viewGroup: ViewGroup)
}

/**
 * Uses the system display metrics and truncates the result, so 24.dp is 72 px at density 3.
 */
val Int.dp
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
