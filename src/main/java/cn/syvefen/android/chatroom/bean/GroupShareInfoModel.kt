/*
 * Share-check result holding the shared group model, or a failure code and description; checkPass
 * starts true.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class GroupShareInfoModel : Serializable {
    var groupModel: GroupShareModel? = null
    var failedCode: Int? = null
    var failedDesc: String? = null
    var checkPass = true
}
