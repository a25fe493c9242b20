/*
 * Serializable data class with an id, content and a mutable state.
 */
package cn.syvefen.android.user.api.bean

import java.io.Serializable

data class MiracleHousePreview(
    val qId: String? = null,
    val content: String? = null,
    var state: String? = null,
) : Serializable {
}
