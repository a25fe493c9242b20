/*
 * Describes one selectable atmosphere option, with its resource id, name, images and selection
 * state.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoAtmosphereModel : Serializable {
    var resId = 0L
    var name: String? = null
    var imageUrl: String? = null
    var iconUrl: String? = null
    var isSelected = false
}
