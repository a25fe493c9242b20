/*
 * Carries one medal icon's display data as a mutable Parcelable value; every field is nullable,
 * and medalId and sort default to 0.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VideoPartyMedalModel(
        var medalId: Int? = 0,  //图标id
        var imgUrl: String? = null, //图标url
        var jumpUrl: String? = null, //点击跳转页面url
        var bigImg: String? = null, //弹层中的图片
        var levelMedalFlag: Boolean? = null, //是否是等级图标 true-是等级图标;false-不是等级图标
        var sort: Int? = 0, //图标排序
        var bizType: String? = null //业务类型
) : Parcelable
