/*
 * Parcelable wrapper around a nullable tag list, with the parceling code generated by Parcelize.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupInterestTagInfo(var labels: ArrayList<TagInfo>? = null): Parcelable
