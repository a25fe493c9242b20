/*
 * Serializable holder for a nullable list of KickPearSource entries, null until assigned.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * @Description 搭子转化配置实体
 */

class KickPearSourceConfig : Serializable {

    var groupChatHitPearSourceDataList: MutableList<KickPearSource>? = null
}
