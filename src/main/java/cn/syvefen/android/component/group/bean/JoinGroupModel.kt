/*
 * Holds the outcome of joining a group: joinResult marks success, while joinFailedCode and
 * joinFailedDesc describe a failure. Every field starts at false, zero or null until it is set.
 */
package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chat.bean.GroupMessageModel
import cn.syvefen.android.chat.bean.GroupUserModel
import java.io.Serializable

class JoinGroupModel : Serializable {
    /**
     * 入群提醒
     */
    var groupMessageModel: GroupMessageModel? = null

    /**
     * 管理员对象
     */
    var roomerModel: GroupUserModel? = null

    /**
     * 入群结果
     */
    var joinResult = false

    /**
     * 组织ID
     */
    var groupId: Long = 0

    /**
     * 入群失败状态码
     */
    var joinFailedCode = 0

    /**
     * 入群失败描述
     */
    var joinFailedDesc: String? = null
}
