/*
 * Serializable card data for a group match entry, holding button colour and status, icon links,
 * online user count, opening times, subtitle and priority.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * buttonStatus, onlineUsrCnt and priority are read-only vals that start at 0, so code cannot
 * assign them after construction.
 */
class GroupMatchCardInfo : Serializable {
    // 按钮颜色
    var buttonColor: String? = null

    // 详情icon链接
    var detailIconUrl: String? = null

    //     按钮状态
    val buttonStatus: Int? = 0

    //     房间人数
    val onlineUsrCnt: Int? = 0

    //     开局时间
    var openTime: List<String>? = null

    //     详情展示语
    var subtitle: String? = null

    //     卡片icon链接
    var iconUrl: String? = null

    //     卡片body
    var iconName: String? = null

    //     卡片id
    var iconId: Int? = null

    //     权重值
    val priority: Int? = 0
}
