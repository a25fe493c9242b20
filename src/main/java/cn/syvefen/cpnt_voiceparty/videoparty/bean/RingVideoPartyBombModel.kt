/*
 * Wraps one bomb-game message: an action type, an optional game id, and either a data snapshot or
 * a status, both nullable.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class RingVideoPartyBombModel(
    var actionType:Int = 0,
    var curGameId:Int?=null,
    var dataDTO: RingVideoPartyBombInfoModel?=null,
    var statusDTO: RingVideoPartyBombStatusModel?=null
): Parcelable {
    /**
     * Values for actionType: opening, animation, data update and status update.
     */
    companion object {
        const val ACTION_TYPE_OPENING = 1
        const val ACTION_TYPE_ANIMATION = 2
        const val ACTION_TYPE_UPDATE_DATA = 3
        const val ACTION_TYPE_UPDATE_STATUS = 4
    }
}
