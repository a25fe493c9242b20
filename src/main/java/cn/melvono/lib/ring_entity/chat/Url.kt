/*
 * A pair of non-null icon URL strings, both required when built.
 */
package cn.melvono.lib.ring_entity.chat

import java.io.Serializable

data class Url(
    var iconUrl_d: String,
    var iconUrl_n: String
) : Serializable
