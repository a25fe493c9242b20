/*
 * Defines what a square feed host can supply: a tab, a lifecycle owner and a Track for reporting,
 * all null by default, and a top margin for group tags.
 */
package cn.syvefen.android.component.square.main.squarepost.square

import android.content.res.Resources
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner

interface Square {
    val tab: String?
        get() = null

    val lifecycleOwner: LifecycleOwner?
        get() = null

    val track: Track?
        get() = null

    /**
     * 群组 tag 的顶部间距，默认 8dp
     */
    fun getGroupTagMarginTop(): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
    ).toInt()
}
