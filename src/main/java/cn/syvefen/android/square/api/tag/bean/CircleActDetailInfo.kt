/*
 * Bundles one activity's details with its participant list as a Parcelable; either part may be
 * null.
 */
package cn.syvefen.android.square.api.tag.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CircleActDetailInfo(
    //活动详情
    var activityInfo: CircleActInfo?,
    // 参与活动用户列表
    var members:List<Follower>?
) : Parcelable
