package cn.syvefen.cpnt_voiceparty.videoparty.bean

import android.os.Parcelable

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
     * Equality ignores bombNum, bombState, guessCnt, countdowns, actionType and isHit, so two
     * snapshots differing only there compare equal.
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
     * Hash uses roundNo alone, so it stays consistent with equals; a null roundNo hashes to 0.
     */
    override fun hashCode(): Int {
        return roundNo?.hashCode() ?: 0
    }
}
