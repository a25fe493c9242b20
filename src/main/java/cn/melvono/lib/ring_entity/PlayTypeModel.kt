/*
 * Serializable pair of day and night URLs with optional width and height.
 */
package cn.melvono.lib.ring_entity

import java.io.Serializable

data class PlayTypeModel(
    var daytimeUrl: String? = null,
    var nighttimeUrl: String? = null,
    var width: Int? = 0,
    var height: Int? = 0) : Serializable
