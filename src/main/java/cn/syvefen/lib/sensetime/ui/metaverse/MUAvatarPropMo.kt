/*
 * Serializable avatar properties: male and female heads, bs animation ids and a filter.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import java.io.Serializable

data class MUAvatarPropMo(
    var male: MUAvatarHeadMo?,
    var female: MUAvatarHeadMo?,
    var bsAnimation: List<String>?,
    var filter: String?
): Serializable
