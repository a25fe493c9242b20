/*
 * Holds KTV zone info as nested Serializable objects whose fields are all nullable and default to
 * null, so readers must null-check each list and nested object before use.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * KTV专区信息
 */
class KtvZoneInfo : Serializable {
    var popularTopics: List<PopularTopics>? = null
    var todayHotSongRooms: List<TodayHotSongRooms>? = null
    var rankEntryInfo: RankEntryInfo? = null
    /**
     * Reuses the RankEntryInfo shape, so both rank entries carry the same fields and can be
     * handled by the same code.
     */
    var musicFairRankEntryInfo: RankEntryInfo? = null

    // 热门话题
    class PopularTopics : Serializable {
        var topicId: String? = null
        var startColor: String? = null
        var endColor: String? = null
        var iconUrl: String? = null
        var bgUrlForAndroid: String? = null
        var content: String? = null
        var topicName: String? = null
        var startTransparency: Int? = null // 起始颜色透明度
        var endTransparency: Int? = null // 结束颜色透明度
    }

    // 热歌房间信息
    class TodayHotSongRooms : Serializable {
        var roomId: String? = null
        var coverImageUrl: String? = null
        var signature: String? = null
        var albumCoverImage: String? = null
        var songName: String? = null
        var singerName: String? = null
        /**
         * Kept as a String, not a number, so any count arithmetic needs an explicit parse.
         */
        var userCnt: String? = null
    }

    // 榜单入口信息
    class RankEntryInfo : Serializable {
        var jumpUrl: String? = null
        var iconUrl: String? = null
        var userInfos: List<UserInfo>? = null
        var rankName: String? = null
    }

    /**
     * Element type of RankEntryInfo.userInfos.
     */
    class UserInfo : Serializable {
        var avatarName: String? = null
        var avatarColor: String? = null
        var signature: String? = null
    }
}
