/*
 * Serializable singer profile with a nullable user id, avatar, commodity URL and signature
 * strings, all starting null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean

import java.io.Serializable

class MusicMarketSingerBean : Serializable {
    var userId: String? = null
    var avatarName: String? = null
    var avatarColor: String? = null
    var commodityUrl: String? = null
    var signature: String? = null
}
