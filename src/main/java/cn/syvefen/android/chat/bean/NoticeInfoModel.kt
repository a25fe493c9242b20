/*
 * Serializable notice record: nullable strings, a GroupUserModel, and an integer mustRead
 * defaulting to 0.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

class NoticeInfoModel : Serializable {
    var notice: String? = null
    var operator: String? = null
    var createTime: String? = null
    var mustRead = 0
    var groupId: String? = null
    var userModel: GroupUserModel? = null
}
