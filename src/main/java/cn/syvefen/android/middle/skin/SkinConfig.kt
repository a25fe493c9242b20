/*
 * Holds the skin activity window and type read from remote config. getSkinType turns a null
 * activityStatus into 0, which SkinSettings treats as no active skin.
 */
package cn.syvefen.android.middle.skin

import android.os.Parcel
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * @Description 皮肤开关配置
 */
@Parcelize
class SkinConfig : Parcelable {
    // 开始时间
    var start: Long? = 0
    // 结束时间
    var end: Long? = 0
    // 活动状态
    var activityStatus: Int? = 0

    fun getSkinType():Int = activityStatus?:0
}
