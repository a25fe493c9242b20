/*
 * Parcelable pair of a countdown duration and a relationship description, both nullable and null
 * by default.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CountDownConfig(
    /**
     * 倒计时
     */
    var countDownTime: Long? = null,
    /**
     * 关系描述
     */
    var desc: String? = null
) :Parcelable
