/*
 * Int-def annotation that limits annotated fields and parameters to the four load-type constants
 * below, numbered 1 to 4.
 */
package cn.syvefen.android.chatroom.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@IntDef(
        DataLoadState.LOAD_TYPE_INIT, DataLoadState.LOAD_TYPE_PULL_TO_REFRESH, DataLoadState.LOAD_TYPE_REFRESH, DataLoadState.LOAD_TYPE_NEXT
)
/**
 * With source retention the annotation is gone after compilation, so it only drives lint and IDE
 * checks, not runtime checks.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class DataLoadState {
    companion object {
        const val LOAD_TYPE_INIT = 1
        const val LOAD_TYPE_PULL_TO_REFRESH = 2
        const val LOAD_TYPE_REFRESH = 3
        const val LOAD_TYPE_NEXT = 4
    }
}
