/*
 * Int constants for the page's view-holder states, plus a source-retained annotation that marks
 * parameters expecting one of them.
 */
package cn.syvefen.android.component.bubble.helper

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 泡泡页面 VH 状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class VHStatus {
    companion object {
        const val STATUS_DEFAULT = 0
        const val STATUS_SCROLL = 1
        const val STATUS_EMPTY = 2
    }
}
