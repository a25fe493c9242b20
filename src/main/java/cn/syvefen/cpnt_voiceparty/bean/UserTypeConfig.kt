/*
 * Parcelable pairing of a numeric user type with its description text.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserTypeConfig(
    var userType: Int? = null,      // 1 热门用户， 2新闻用户
    var desc: String? = null
): Parcelable
