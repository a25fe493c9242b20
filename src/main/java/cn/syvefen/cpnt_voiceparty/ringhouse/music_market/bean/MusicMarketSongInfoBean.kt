/*
 * Serializable record for one picked song entry: the pick's ID and way, the user and song IDs,
 * avatar name and colour, signature, message, state, the nested user details, and the song name
 * and picture. Every field is nullable and starts null, so instances can be filled field by field.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean

import java.io.Serializable

class MusicMarketSongInfoBean :Serializable {
    var pickId: String? = null

    /**
     * 选歌方式
     */
    var pickWay: Int? = null
    /**
     * 用户ID
     */
    var userId: String? = null
    /**
     * 歌曲ID
     */
    var songId: String? = null

    /**
     * 头像名
     */
    var avatarName :String? = null

    /**
     * 头像颜色
     */
    var avatarColor :String? = null

    /**
     * 签名
     */
    var signature :String? = null

    /**
     * 评论
     */
    var message :String? = null

    /**
     * 状态
     */
    var state :Int? = null

    /**
     * 用户信息
     */
    var userDTO: MusicMarketSingerBean? =null

    var songName: String? = null
    var picture: String? = null

}
