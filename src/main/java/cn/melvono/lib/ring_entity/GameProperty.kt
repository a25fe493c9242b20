/*
 * Serializable game description whose nested window and icon types are also serializable, so the
 * whole object graph can be written.
 */
package cn.melvono.lib.ring_entity

import java.io.Serializable

class GameProperty : Serializable {

    var id: String? = null
    //资源所在url
    var resUrl: String? = null
    var version: String? = null
    var type: String? = null
    var window: GameWindow? = null
    var startUrl: String? = null
    var name: String? = null
    var description: String? = null
    var domain: String? = null
    var h5Url: String? = null
    var icons: ArrayList<GameIcon>? = null
    var debug: Boolean = true
    var md5: String? = ""

    /**
     * True only when type equals "stream"; a null type gives false.
     */
    fun localLoad() = type == "stream"
}
