/*
 * Parcelable request with a group's id, introduction, labels and both classification ranks held as
 * plain integers.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupEditParamReq(
    var groupId: Long? = 0,
    var introduction: String? = "",   // 群简介
    var labels: List<String>? = null,   // 群标签
    var classifyRankV1: Int? = 0,
    var classifyRankV2: Int? = 0,
) : Parcelable
