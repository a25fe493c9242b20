package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// 群主信息
@Parcelize
data class OwnerModel(val avatarColor: String?, val avatarName: String?, val userId: String?, val role: Int?) : Parcelable
