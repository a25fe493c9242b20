/*
 * Parcelable list of activities plus whether the user follows the circle; individual list entries
 * may be null.
 */
package cn.syvefen.android.square.api.tag.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CircleActs(
    //是否是该circle的粉丝 true 是 false 不是
    var followedCircle: Boolean,
    var activities: List<CircleActInfo?>,
    var endFlag: Int
) : Parcelable
