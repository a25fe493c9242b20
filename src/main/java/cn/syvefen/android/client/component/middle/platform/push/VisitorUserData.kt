/*
 * Serializable holder for a visitor's avatar URL, count and signature, all nullable with empty or
 * zero defaults.
 */
package cn.syvefen.android.client.component.middle.platform.push

import java.io.Serializable

data class VisitorUserData(
    var avatarUrl: String? = "",
    var count: Int? = 0,
    var signature: String? = "",
) : Serializable
