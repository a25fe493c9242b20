/*
 * Carries one tag page's intros and follow state as a single Parcelable value; every field is
 * nullable, and isFollowTag starts as false rather than null.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TotalEntryInfo(
    var titleIntro: PostTagIntro? = null,//花儿详情
    var postTagIntros: List<PostTagIntro>? = null,//相关花儿信息
    var hotTagIntros: List<PostTagIntro>? = null,  //热门花儿
    var currentIntro: PostTagIntro? = null,//当前显示花儿
    var isFollowTag: Boolean? = false //是否关注了
) : Parcelable
