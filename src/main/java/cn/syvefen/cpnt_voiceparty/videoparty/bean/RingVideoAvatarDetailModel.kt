/*
 * Holds one avatar's id, type code, update time and details, kept as a plain string.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoAvatarDetailModel : Serializable {

    //形象id
    var avatarId = 0L
    //0 普通形象，2为美化形象，1 表示微形象
    var type = 0
    var updateTime = 0L
    var avatarDetails: String? = null
    var isRing = 0
}
