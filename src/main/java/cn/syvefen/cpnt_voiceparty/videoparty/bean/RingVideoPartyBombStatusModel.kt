/*
 * Parcelable status of a bomb round: round id, a status code, an action type and a start and end
 * time. It has custom equality and hashing.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class RingVideoPartyBombStatusModel(
    var roundNo:String?=null,
    var status:Int = 0,
    var actionType:String?=null,
    var startTime:Long = 0,
    var endTime:Long = 0
): Parcelable {

    /**
     * Ignores endTime. Two statuses with the same round, status, action type and start time are
     * equal even when their end times differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is RingVideoPartyBombStatusModel){
            roundNo == other.roundNo && status == other.status &&
                    actionType == other.actionType && startTime == other.startTime
        }else{
            false
        }
    }

    /**
     * Hashes roundNo only, with 0 for null, which stays consistent with equals.
     */
    override fun hashCode(): Int {
        return roundNo?.hashCode() ?: 0
    }
}
