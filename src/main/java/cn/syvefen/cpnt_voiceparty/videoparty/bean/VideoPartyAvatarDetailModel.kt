/*
 * Data class holding one avatar's id, image URL, type flags, details text and update time.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

data class VideoPartyAvatarDetailModel(
    var avatarId: Long = 0,
    var avatarUrl: String? = null,
    var type: Int = 0,
    var isRing: Int = 0,
    var avatarDetails: String? = null,
    var updateTime: Long = 0
) : Serializable
