/*
 * Parcelable contract reply with a string id, request and response types, two timestamps, and
 * optional singer and producer models. Unlike the other contract beans, it does not extend the
 * base bean.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class MusicMarketContractResponseBean : Parcelable {
    var contractId: String = ""
    var requestType: String = ""
    var responseType: String = ""
    var createTime: Long = 0
    var expireTime: Long = 0
    var singer: MusicRoleModel? = null
    var producer: MusicRoleModel? = null
}
