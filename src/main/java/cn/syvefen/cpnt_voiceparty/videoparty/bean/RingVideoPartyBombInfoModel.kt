/*
 * Holds one snapshot of the number-bomb game: the round, the initial and current guess range, the
 * bomb number, whose turn it is, countdown and state. The snapshot crosses process boundaries as a
 * Parcelable. Its companion Parceler writes each field by hand and reads it back in the same
 * order. Equality and hashing look only at the round and the range and turn fields, so snapshots
 * that differ in countdown or state count as equal.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class RingVideoPartyBombInfoModel: Parcelable {
    var roundNo:String?=null
    var initMin:Int = 1
    var initMax:Int = 100
    var bombNum:Int = 50
    var currentMin:Int = 1
    var currentMax:Int = 100
    var currentUserId:String?=null
    var currentSeatNo:Int = 0
    var currentCountDown:Int = 0
    var currentNum:Int = 0
    var bombState:Int = 0
    var guessCnt:Int = 0
    var bombCountDownState = 1
    var actionType:String?=null
    var isHit = false

    /**
     * Write and create must list the fields in exactly the same order and type. Parcel data
     * carries no field names, so any reordering shifts every later value.
     */
    companion object : Parceler<RingVideoPartyBombInfoModel> {
        override fun RingVideoPartyBombInfoModel.write(parcel: Parcel, flags: Int) {
            parcel.writeString(roundNo)
            parcel.writeInt(initMin)
            parcel.writeInt(initMax)
            parcel.writeInt(bombNum)
            parcel.writeInt(currentMin)
            parcel.writeInt(currentMax)
            parcel.writeString(currentUserId)
            parcel.writeInt(currentSeatNo)
            parcel.writeInt(currentCountDown)
            parcel.writeInt(currentNum)
            parcel.writeInt(bombState)
            parcel.writeInt(guessCnt)
            parcel.writeInt(bombCountDownState)
            parcel.writeString(actionType)
            // A Boolean travels as an Int: 1 for true, 0 for false.
            parcel.writeInt(if (isHit) 1 else 0)
        }

        override fun create(parcel: Parcel): RingVideoPartyBombInfoModel {
            return RingVideoPartyBombInfoModel().apply {
                roundNo = parcel.readString()
                initMin = parcel.readInt()
                initMax = parcel.readInt()
                bombNum = parcel.readInt()
                currentMin = parcel.readInt()
                currentMax = parcel.readInt()
                currentUserId = parcel.readString()
                currentSeatNo = parcel.readInt()
                currentCountDown = parcel.readInt()
                currentNum = parcel.readInt()
                bombState = parcel.readInt()
                guessCnt = parcel.readInt()
                bombCountDownState = parcel.readInt()
                actionType = parcel.readString()
                // Any nonzero Int reads back as true, so 1 restores isHit = true.
                isHit = parcel.readInt() != 0
            }
        }
    }

    /**
     * Compares only roundNo, initMin, initMax, currentMin, currentMax, currentUserId,
     * currentSeatNo and currentNum. Two snapshots that differ only in currentCountDown, bombState,
     * guessCnt, isHit or bombNum are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is RingVideoPartyBombInfoModel){
            roundNo == other.roundNo && initMin == other.initMin &&
                    initMax == other.initMax && currentMin == other.currentMin &&
                    currentMax == other.currentMax && currentUserId == other.currentUserId &&
                    currentSeatNo == other.currentSeatNo && currentNum == other.currentNum
        }else{
            false
        }
    }

    /**
     * Hashes roundNo alone, with 0 for null. This stays consistent with equals, because equal
     * snapshots always share roundNo.
     */
    override fun hashCode(): Int {
        return roundNo?.hashCode() ?: 0
    }
}
