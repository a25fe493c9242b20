/*
 * Serializable pairing of a recommendation page id with its list of room ids.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class MusicRecommendRoomBean : Serializable {
    var recPageId: String? = null
    var roomIds: List<String>? = null
}
