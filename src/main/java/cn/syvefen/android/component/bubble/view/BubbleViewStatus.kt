/*
 * A source-only IntDef for a bubble's state: an initial state, two click states and a finished
 * state, stored as the ints 0 to 3, with no runtime retention.
 */
package cn.syvefen.android.component.bubble.view

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(
    BubbleViewStatus.STATUS_INIT,
    BubbleViewStatus.STATUS_CLICK_1,
    BubbleViewStatus.STATUS_CLICK_2,
    BubbleViewStatus.STATUS_FINISH
)
@Retention(AnnotationRetention.SOURCE)
annotation class BubbleViewStatus {
    companion object {
        const val STATUS_INIT = 0
        const val STATUS_CLICK_1 = 1
        const val STATUS_CLICK_2 = 2
        const val STATUS_FINISH = 3
    }
}
