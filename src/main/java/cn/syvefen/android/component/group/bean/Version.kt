/*
 * Parcelable record of a group member-list version: the users involved, a version number, group id
 * and an Int operation type. Companion constants give OPERATE_ codes for add, delete, update,
 * search or an emergency fallback, and string keys for group and user version records.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import cn.syvefen.android.chat.bean.GroupUserModel
import kotlinx.android.parcel.Parcelize

@Parcelize
class Version: Parcelable {
    var gmUserModelList: List<GroupUserModel> = emptyList()
    var version: Int = 0
    var groupId: Long = 0
    var versionOperationType: Int = 0


    companion object {
        const val OPERATE_Emergency = -1 //接口失败 紧急兜底数据库对比
        const val OPERATE_ADD = 100 //不包括全量返回数据
        const val OPERATE_DEL = 200
        const val OPERATE_DEL_ALL = 201
        const val OPERATE_UPDATE = 300
        const val OPERATE_SEARCH = 400
        /**版本记录-群组*/
        const val VERSION_GROUP = "1"
        /**版本记录-用户*/
        const val VERSION_USER = "2"
    }
}
