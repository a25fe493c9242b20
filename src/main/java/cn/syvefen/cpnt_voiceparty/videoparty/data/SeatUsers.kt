/*
 * Bundles a list of seat user models into one Parcelable value.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.data

import android.os.Parcelable
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only the users property, so its element type must be one Parcelize can write.
 */
@Parcelize
data class SeatUsers(var users: List<RingVideoPartyUserInfoModel>) :
    Parcelable
