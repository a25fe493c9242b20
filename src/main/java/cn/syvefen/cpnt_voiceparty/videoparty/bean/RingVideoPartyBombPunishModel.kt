/*
 * Parcelable holder for one round's punishment: round, start and end time, the punished user and
 * seat, and a punishment type with its data string.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class RingVideoPartyBombPunishModel: Parcelable {
    var roundNo:String?=null
    var startTime:Long = 0
    var endTime:Long = 0
    var punishUserId:String?=null
    var punishSeatNo:Int?=null
    var punishType:String?=null
    var punishData:String?=null
}
