/*
 * Serializable report of a RelieveReportEvent for a target user and room; addDuration defaults to
 * null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class RelieveImInfo(
    val qId: String?,
    val event: RelieveReportEvent?,
    val targetUserIdEcpt: String?,
    val roomId: String?,
    val message: String?,
    val addDuration: String? = null
) : Serializable
