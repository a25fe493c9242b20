/*
 * Serializable description of one song-choosing option. Every field is nullable and starts null,
 * so readers must handle each one being absent.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean

import java.io.Serializable

class MusicMarketChooseSongTypeBean : Serializable {

    var canBeUsed: Boolean? = null
    var pickWay: Int? = null
    var giftId: String? = null
    var amount: Int? = null
    var name: String? = null
    var picture: String? = null
    var rightsContent: String? = null
    var needMessage: Boolean? = null

}
