/*
 * Serializable data class holding an optional number type and whether it is picked by default.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

data class NumTypeModel(
    var numType: Int? = null,
    var defaultPick: Boolean? = false
) : Serializable
