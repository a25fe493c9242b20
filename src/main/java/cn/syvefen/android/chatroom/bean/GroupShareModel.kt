/*
 * Serializable snapshot of a group for sharing, holding name, id, avatar, labels, member counts
 * and status.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class GroupShareModel : Serializable {
    //业务类型
    var bizType = 1

    //群来源
    var groupSource = 0

    //群简介
    var introduction: String? = null

    //是否展示按钮
    var showButton = true

    //群名称
    var groupName: String? = null

    //群号
    var groupId: Long = 0

    //头像
    var avatarUrl: String? = null

    //群标签
    var labelList: List<String>? = null

    //群成员
    var groupUsrCnt = 0

    var roomerSize = 0

    //群状态，见 GROUP_* 常量
    var groupStatus = -1

    /**
     * groupStatus starts at -1, which equals none of these constants, so a model whose status was
     * never set matches no GROUP_* value.
     */
    companion object {
        const val GROUP_NO_ACTIVE = 0
        const val GROUP_FREEZE = 1
        const val GROUP_CLOSE = 2
        const val GROUP_OPEN = 3
    }
}
