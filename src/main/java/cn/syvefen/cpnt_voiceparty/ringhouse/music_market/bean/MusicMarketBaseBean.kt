/*
 * Parcelable base holding a success flag, code and message, which the contract response beans
 * extend.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
open class MusicMarketBaseBean : Parcelable {
    var result = false
    var resCode: String = ""
    var resMsg: String = ""
}
