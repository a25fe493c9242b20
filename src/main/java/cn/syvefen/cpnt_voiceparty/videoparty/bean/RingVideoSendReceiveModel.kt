/*
 * Serializable holder of a user's id, name, avatar colour, medal text and signature.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoSendReceiveModel : Serializable {
    var userId: String? = null
    var avatarName: String? = null
    var avatarColor: String? = null
    var medalInfo: String? = null
    var signature: String? = null
}
