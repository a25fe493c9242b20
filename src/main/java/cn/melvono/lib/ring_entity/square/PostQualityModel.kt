/*
 * Serializable post quality details: high-quality flag, apply flag, type code, link and icon.
 */
package cn.melvono.lib.ring_entity.square

import java.io.Serializable

class PostQualityModel : Serializable {
    var highQuality: Boolean = false
    var applyFlag: Boolean? = null
    var highQualityType: Int = 0
    var linkUrl: String? = null
    var iconUrl: String? = ""
}
