/*
 * Serializable icon entry whose size, source and type strings default to null.
 */
package cn.melvono.lib.ring_entity

import java.io.Serializable

class GameIcon : Serializable {
    var sizes: String? = null
    var src: String? = null
    var type: String? = null
}
