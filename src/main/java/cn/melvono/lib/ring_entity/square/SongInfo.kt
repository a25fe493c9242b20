/*
 * Carries one song's data for the square feature: ids, names, picture and play links, play status
 * and popularity counters, all mutable and defaulted.
 */
package cn.melvono.lib.ring_entity.square

import java.io.Serializable

/**
 * Since every parameter has a default, SongInfo() builds an empty record with zero counts and null
 * text.
 */
data class SongInfo(
        var songId: Int = 0,
        var songMId: String? = null,
        var songName: String? = null,
        var singerName: String? = null,
        var songPic: String? = null,
        var songPicBig: String? = null,
        var songUrl: String? = null,
        var songPlayTime: Int = 0,
        var postNumStr: String? = null,            //热度值
        var praisedSong: Boolean = false,          //是否赞过
        var songH5Url: String? = null,
        var interactionTime: Long = 0L,
        var playable: Int = 0,                     //是否可播放
        var vip: Int = 0,
        var toast: String? = null,
        var likeNum: Int = 0,                      //点赞总数
        var postNum: Int = 0,
        var popularNum: Int = 0
) : Serializable
