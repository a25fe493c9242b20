/*
 * Serializable record pairing a game code and name with its rule text.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

/**
 * 热恋派对游戏规则配置表
 */
class RingVideoPartyGameMetaData : Serializable {
    var playCode: Int? = null
    var playName: String? = null
    var playRule: String? = null
}
