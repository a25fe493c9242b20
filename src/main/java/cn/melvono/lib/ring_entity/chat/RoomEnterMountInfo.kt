/*
 * A mount shown on room entry, with needShow nullable and starting false.
 */
package cn.melvono.lib.ring_entity.chat

import java.io.Serializable

class RoomEnterMountInfo:Serializable {
    var name: String? = ""
    var mountUrl: String? = ""
    var needShow: Boolean? = false
}
