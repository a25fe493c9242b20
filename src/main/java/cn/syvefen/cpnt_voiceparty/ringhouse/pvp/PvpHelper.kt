/*
 * Stateless helpers for the PVP seat game that format a countdown, look up seats and room users,
 * copy mic and display fields from room users onto seat entries, and decide readiness and the
 * caller's rule role. The current user is matched through DataCenter: getUserIdEcpt against seat
 * userIdEcpt for PvpInfo checks, and getUserId for the pvp slice seat check. Callers pass 0-based
 * indexes while seatNo is 1-based, so findSeatInfo and removeCard convert inside.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.bean.PvpInfo
import cn.syvefen.cpnt_voiceparty.bean.SeatInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager

object PvpHelper {
    //须知图片
    const val WAIT_PIC_URL = "https://img.cdn.example/app-source-prod/app-1/50/bg_wait.webp"

    // 结算图片
    const val PIC_SETTLE = "https://img.cdn.example/app-source-prod/app-1/50/settle.webp"


    /**
     * Splits into whole minutes and seconds and zero-pads each to two digits; minutes are not
     * wrapped at 60, so 125000 ms gives "02:05" and 3723000 ms gives "62:03".
     */
    fun formatTime(millisecond: Long): String {
        val second = millisecond / 1000
        val minute = (second / 60).toInt() //分
        val s = (second % 60).toInt() //秒
        return if (minute < 10) {
            if (s < 10) {
                "0$minute:0$s"
            } else {
                "0$minute:$s"
            }
        } else {
            if (s < 10) {
                "$minute:0$s"
            } else {
                "$minute:$s"
            }
        }
    }

    /**
     * Returns the first seat whose userIdEcpt equals DataCenter.getUserIdEcpt(), or null for a
     * null info, a null list or no match.
     */
    fun findMyPKInfo(pvpInfo: PvpInfo?): SeatInfo? {
        pvpInfo?.seatInfoList?.forEach {
            if (it.userIdEcpt == DataCenter.getUserIdEcpt()) {
                return it
            }
        }
        return null
    }

    /**
     * Matches RoomUser.userId against seatUserId; a null seatInfo skips the search and yields
     * null.
     */
    fun findOnlineUserInfoBySeatInfo(users: List<RoomUser>, seatInfo: SeatInfo?): RoomUser? {
        seatInfo?.run {
            users.forEach {
                if (it.userId == seatInfo.seatUserId) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * index is 0-based and seatNo 1-based, so index 0 finds seatNo 1.
     */
    fun findSeatInfo(seatInfoList: List<SeatInfo>? = null, index: Int): SeatInfo? {
        seatInfoList?.forEach {
            if (it.seatNo == index + 1) {
                return it
            }
        }
        return null
    }

    /**
     * Copies the four mic and display fields from the room user onto the seat entry; if either
     * side is null, nothing changes.
     */
    fun initSeatInfoMicState(oldUser: RoomUser?, newUser: SeatInfo?) {
        if (newUser == null) return
        if (oldUser == null) return
        newUser.microState = oldUser.microState
        newUser.consumeLevel = oldUser.consumeLevel
        newUser.microSwitchState = oldUser.microSwitchState
        newUser.commodityUrl = oldUser.commodityUrl
    }

    /**
     * Owner is checked before manager, and each gets the "_prophet" form when seated in the PK, so
     * a seated manager yields "controller_prophet"; a null dataBus yields "spectator".
     */
    fun getPvpRuleRole(dataBus:DataBus?) : String {
        if(dataBus == null)return "spectator"
        val ringHouseDriver = dataBus?.getRingHouseDriver()
        val myInfo = ringHouseDriver?.getMyInfoInRoom()
        val pvpSlice = dataBus.getRingHouseDriver().getSlice(SliceManager.PVP_SLICE)
        val isInSeat = pvpSlice?.isInPKSeat(DataCenter.getUserId()) == true
        return when {
            myInfo?.isOwner == true -> if (isInSeat) "ower_prophet" else "ower"
            myInfo?.isManager == true -> if (isInSeat) "controller_prophet" else "controller"
            isInSeat -> "prophet"
            else -> "spectator"
        }
    }

    /**
     * Returns newUser whether or not a matching room user was found, so null comes back only for
     * null input.
     */
    fun initSeatInfoMicState(users: MutableList<RoomUser>, newUser: SeatInfo?): SeatInfo? {
        if (newUser == null) return null
        users.forEach {
            if (it.userId == newUser.seatUserId) {
                initSeatInfoMicState(it,newUser)
                return newUser
            }
        }
        return newUser

    }

    /**
     * Returns true only when it changed newUser: it copied the four fields because at least one
     * differed, or, with no room user, it reset microState to "0".
     */
    fun updateAndInitUserMicState(oldUser: RoomUser?, newUser: SeatInfo?): Boolean {
        if (newUser == null) return false
        oldUser?.run {
            if (newUser.microState != oldUser.microState
                || newUser.microSwitchState != oldUser.microSwitchState
                || newUser.consumeLevel != oldUser.consumeLevel
                || newUser.commodityUrl != oldUser.commodityUrl
            ) {
                newUser.microState = oldUser.microState
                newUser.microSwitchState = oldUser.microSwitchState
                newUser.consumeLevel = oldUser.consumeLevel
                newUser.commodityUrl = oldUser.commodityUrl
                return true
            }
        }
        if (oldUser == null && newUser.microState != "0") {
            newUser.microState ="0"
            return true
        }
        return false
    }

    /**
     * Same match as findMyPKInfo, reduced to yes or no.
     */
    fun isPKUser(pvpInfo: PvpInfo?): Boolean {
        pvpInfo?.seatInfoList?.forEach {
            if (it.userIdEcpt == DataCenter.getUserIdEcpt()) {
                return true
            }
        }
        return false
    }

    /**
     * A null or empty list counts as not ready; otherwise every seat needs a non-null cardId.
     */
    fun isAllHasCard(seatInfoList: List<SeatInfo>? = null): Boolean {
        if (seatInfoList == null || seatInfoList.isEmpty()) {
            return false
        }
        seatInfoList.forEach {
            if (it.cardId == null) {
                return false
            }
        }
        return true
    }

    /**
     * Ready means the seat count equals pkRoundInfo.numType and every seat has a card, e.g.
     * numType 4 with four carded seats.
     */
    fun isAllReady(pvpInfo: PvpInfo?): Boolean {
        return pvpInfo?.pkRoundInfo?.numType == pvpInfo?.seatInfoList?.size && isAllHasCard(pvpInfo?.seatInfoList)
    }

    /**
     * i is a 1-based position: the element at index i - 1 is removed when 1 <= i <= size, and the
     * list is left alone otherwise.
     */
    fun removeCard(i: Int, cardList: MutableList<ISeatCard>) {
        if(!cardList.isNullOrEmpty()) {
            for (index in cardList.size - 1 downTo 0) {
                if(i == index + 1) {
                    cardList.removeAt(index)
                    break
                }
            }
        }
    }
}
