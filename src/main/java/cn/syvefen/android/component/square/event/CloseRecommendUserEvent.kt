/*
 * Holds a nullable page id and a layout position in read-only fields.
 */
package cn.syvefen.android.component.square.event

class CloseRecommendUserEvent(
    val pageId: String?,
    val layoutPosition: Int
)
