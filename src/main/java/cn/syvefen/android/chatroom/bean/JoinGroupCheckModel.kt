/*
 * Serializable state for a join-group check: group, room and owner identifiers, join source and
 * status, and a review flag that needReview() turns into a yes/no answer.
 */
package cn.syvefen.android.chatroom.bean

import cn.syvefen.android.lib.analyticsV2.IPageParams
import java.io.Serializable

/**
 * 加入群聊需要验证的状态 前端判断返回状态
 */
class JoinGroupCheckModel : Serializable {
    var iPageParams: IPageParams? = null

    /**
     * 群头像
     */
    var groupAvatarUrl: String? = ""

    /**
     * 名称
     */
    var groupName: String? = ""

    /**
     * groupId
     */
    var groupId: String? = ""

    /**
     * 房间id
     */
    var roomId: String? = ""

    /**
     * 房主
     */
    var ownerId: String? = ""

    /**
     * 加入渠道来源
     */
    var source: Int? = 0

    /**
     * 加入状态，与 GroupClassifyStatus 的 type 对应
     */
    var joinStatus: Int? = 0

    /**
     * 邀请人用户id
     */
    var inviterUserIdEcpt: Int? = 0

    /**
     * 申请id
     */
    var applyId: String? = ""

    /**
     * 加群审核原因  1:需要审核，-1：前端自定义（按 joinStatus 判断）
     */
    var needReview: Int? = -1

    var messageType: Int? = 0

    /**
     * Returns true when needReview is 1, or when it is -1 and joinStatus equals
     * STATUS_APPLY_JOIN's type; for example needReview 0 gives false whatever joinStatus holds.
     */
    fun needReview(): Boolean {
        if (needReview == -1 && joinStatus == GroupClassifyStatus.STATUS_APPLY_JOIN.type) {
            return true
        } else if (needReview == 1) {
            return true
        }
        return false
    }
}
