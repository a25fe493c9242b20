/*
 * Parcelable pair of a nullable user list and a total count that defaults to zero.
 */
package com.quarolor.component.componentlib.service.user.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class AccessUserBean : Parcelable {
    var accessUserList: List<BaseUserInfo>? = null
    var totalUserNum: Int = 0
}
