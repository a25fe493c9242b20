/*
 * Serializable data class pairing an icon id with an icon URL, both defaulting to null.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

data class LabelModel(
    var iconId: String? = null,
    var iconUrl: String? = null
) : Serializable
