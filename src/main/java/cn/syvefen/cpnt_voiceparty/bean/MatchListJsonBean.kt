/*
 * Serializable page of play-mode list data: the current entries, the recent entries, one room
 * entry and a cursor for paging. Each MatchListBean holds room, play-mode and colour fields, plus
 * a list of RewardList items.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * 玩法列表
 */
class MatchListJsonBean : Serializable {

    /**
     * Goes with pageCursor; a new object starts with false and an empty cursor.
     */
    var hasNextPage = false
    var pageCursor: String? = ""// 下一页游标
    var matchList: List<MatchListBean>? = null
    var roomMatch: MatchListBean? = null

    var historyMatchList //玩法最近记录
            : List<MatchListBean>? = null

    class RewardList : Serializable {
        var bgUrl // 背景地址
                : String? = null
        var reward // 内容
                : String? = null
        var rewardUrl //icon
                : String? = null
    }

    class MatchListBean : Serializable {
        var roomId // 房间id
                : String? = null
        /**
         * roomName, the colours and voiceTubeUrl start as empty strings, but most other strings
         * start as null.
         */
        var roomName: String? = ""
        var signature // 签名
                : String? = null
        /**
         * Starts at -200, not 0, until a real id is set.
         */
        var matchId = -200 // 玩法id
        var matchPlayerNum: String? = null // 玩法人数
        var matchIntroduce // 玩法简介
                : String? = null
        var matchTitle // 玩法名字
                : String? = null
        var avatarName // 头像
                : String? = null
        var ownerIdEcpt // 加密id
                : String? = null
        var status // 状态
                : Int = 0
        var rewardList: List<RewardList>? = null
        var colourStart: String? = ""
        var colourEnd: String? = ""
        var avatarColor: String? = null
        var voiceTubeUrl: String? = ""
        var itemType: Int = 0
    }
}
