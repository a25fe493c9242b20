/*
 * Carries a group's profile, limits, level and background as one Parcelable record that Android
 * components can pass in a Bundle or Intent.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import cn.syvefen.android.chat.bean.GmBackGround
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupInfoBean(
    var avatarUrl: String,
    var buttonType: Int,
    var classify: String,
    var createTime: Long,
    var groupId: Long,
    var groupName: String,
    var introduction: String,
    val labels: ArrayList<String>,
    var ownerModel: OwnerModel,
    var userSize: String,
    var applyStatus: String,
    var groupMemberLimit: Int,
    var needReview: Int,
    var classifyType: Int = 0,
    var fullStatus: Int = 0,
    var updateAvatarFlag: Boolean? = false,
    /**
     * 群等级
     */
    var gmLevel: Int = 0,
    /**
     * 群当前等级权益
     */
    var curAcquiredRightLevel: Int = 0,
    /**
     * 群徽章
     */
    var gmLevelPicUrl: String? = "",
    /**
     * 管理员列表
     */
    var adminUserList: List<OwnerModel>? = null,
    /**
     * 默认背景图
     */
    var bgUrl: String = "",
    /**
     * 群背景
     */
    var gmBackgroundDTO: GmBackGround? = null,
    /**
     * 群codeID
     */
    var groupCode: String? = "",
) : Parcelable {

    /**
     * 是否校园群
     */
    fun isSchoolMateGroup() = classifyType == 1
}
