package cn.syvefen.android.chatroom.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only primary-constructor properties, so every field is declared there.
 */
@Parcelize
class UserSchoolInfo(
        var totalOperationCnt: Int = 0,
        var canOperationCnt: Int = 0,
        var userEduDTOS: List<SchoolInfoModel>? = null,
        var addCntStr: String? = "",
        var alumniGroupAvatar: String? = "",
        var errorToast: String? = "",
        var classifyLevel1Id: Int = -1
) : Parcelable
