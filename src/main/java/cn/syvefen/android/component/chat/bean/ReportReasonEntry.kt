/*
 * Pairs a report reason's text and icon with a click action for that reason.
 */
package cn.syvefen.android.component.chat.bean

import androidx.annotation.DrawableRes
import java.io.Serializable

class ReportReasonEntry(
    var content: String,
    @DrawableRes @Transient var drawableRight: Int = 0,
    function: (String) -> Unit
) : Serializable {
    /**
     * Reads content each time it is invoked, so edits made after construction reach function.
     */
    val onclick: () -> Unit = { function(content) }
}
