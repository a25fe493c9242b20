/*
 * Parcelable user summary where name, id and color are required; the other fields have defaults,
 * with userIdEcpt empty.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SimpleUserInfo(var avatarName: String?, var userId: String?, var avatarColor: String?, var userIdEcpt:String? = "", var signature:String? = null, var hasFollow:Boolean? = null
,var commodityUrl: String? = null,var role: Int? = null) : Parcelable
