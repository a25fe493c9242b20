package cn.syvefen.android.component.group.bean

import java.io.Serializable

class GroupConfigParamReq : Serializable {
    var groupId: Long = 0
    var groupNickName: String? = null
    var nickNameFlag: Int = 0
    var groupNotice: String? = null
    var groupName: String? = null
    var groupRemark: String? = null

    /**
     * 0代表不置顶 1代表置顶
     */
    var topFlag = 0

    /**
     * 0:允许当前群成员If you go to a group, you will be able to receive notifications
     * 2不接收群消息
     */
    var pushFlag = 0

    /**
     * 0:取消群公告已读
     * 1:设置群公告已读
     */
    var groupNoticeRead = 1

    var type = 0
}
