/*
 * Parcelable contract response that inherits the base result fields and holds optional inner
 * contract data with singer and producer role models.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class MusicMarketContractBean : MusicMarketBaseBean() {
    companion object {
        const val STATE_UN_SIGNED = 1
        const val STATE_SIGNED = 2
        const val STATE_BREAK_OFF_CONTRACT = 3
        const val STATE_EXPIRE = 4
    }

    var data: MusicMarketInnerData? = null

    @Parcelize
    class MusicMarketInnerData : Parcelable {
        var contractId = -1
        var createTime: Long = 0
        var expireTime: Long = 0
        var signDay: Int = 0
        /**
         * Defaults to -1, which matches none of the companion's STATE_ constants from 1 to 4.
         */
        var state: Int = -1
        var singer: MusicRoleModel? = null
        var producer: MusicRoleModel? = null
    }
}
