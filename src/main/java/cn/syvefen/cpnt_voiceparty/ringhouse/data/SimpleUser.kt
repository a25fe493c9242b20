/*
 * Serializable user summary whose nullable fields default to empty strings, not null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import java.io.Serializable

data class SimpleUser(
    var userId: String? = "",
    var avatarName: String? = "",
    var avatarColor: String? = "",
    var signature: String? = ""
): Serializable
