package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * Match request; activityId starts at 1 and iconId at 0 unless set.
 */
class GroupMatchRequest : Serializable {
    // 详情跳转
    var detailIconUrl: String? = null

    // 活动id
    var matchId: String? = null

    //     活动id 默认1
    var activityId = 1

    // 卡片body
    var iconName: String? = null

    // 卡片id
    var iconId = 0
}
