/*
 * Serializable avatar record with a string id and ring flag, a resource type and an update time.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class VideoPartyAvatarInfo : Serializable {
    var avatarId: String? = ""
    var avatarUrl: String? = ""
    var isRing: String? = ""
    // 1-mbox形象,2-自定义形象
    var resType: Int? = 0
    var updateTime: Long? = null
}
