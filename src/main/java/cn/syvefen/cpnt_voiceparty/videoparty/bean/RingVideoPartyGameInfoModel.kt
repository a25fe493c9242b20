/*
 * Serializable holder for one game's code, name and three icon URLs; every field is nullable and
 * starts null.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

/**
 * 热恋派对游戏信息model
 */
class RingVideoPartyGameInfoModel : Serializable {
    //游戏code
    var playCode: Int? = null

    //游戏名称
    var playName: String? = null

    var iconUrl: String? = null
    var playingIconUrl: String? = null
    var closeIconUrl: String? = null

}
