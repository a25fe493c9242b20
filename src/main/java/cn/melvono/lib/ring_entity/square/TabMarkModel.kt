/*
 * Holds a tab mark's type, number, name and day and night URLs, all as nullable Java-serializable
 * strings.
 */
package cn.melvono.lib.ring_entity.square

import java.io.Serializable

class TabMarkModel : Serializable {
    var markType: String? = null
    var markNum: String? = null
    var markName: String? = null
    var markDayUrl: String? = null
    var markNightUrl: String? = null
}
