/*
 * Parcelable education record: integer start and end dates, nullable lists of majors and schools,
 * and a nullable default major initialised empty.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import cn.syvefen.android.chatroom.bean.MajorInfoModel
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import kotlinx.android.parcel.Parcelize

@Parcelize
class UserEducationInfo : Parcelable {
    var startDate: Int = 0
    var endDate: Int = 0
    var majorVOList: List<MajorInfoModel>? = null
    var schoolList: List<SchoolInfoModel>? = null
    var defaultMajor: String? = ""
}
