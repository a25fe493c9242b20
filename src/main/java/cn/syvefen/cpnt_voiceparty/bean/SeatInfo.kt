/*
 * Holds the state of one voice-party seat: the occupant's ids, display data, gift, like and total
 * support as raw and display strings, a microphone state code, consume level and win flag.
 * seatUserId fills userId from the encrypted id on demand, and userIsOnSeat reads the state code.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import java.io.Serializable

data class SeatInfo(
        var userIdEcpt: String? = null,
        var userId: String?  = null,
        var signature: String?  = null,
        var avatarColor: String?  = null,
        var avatarName: String? = null,
        var commodityUrl: String? = null,
        var cardId: Int?  = null,
        var cardUrl: String?  = null,
        var seatNo: Int  = 0,
        var mySupport: String = "0",//-礼物
        var mySupportStr: String = "0",//-礼物
        var userSupport: String = "0",//-点赞
        var userSupportStr: String = "0",//-点赞
        var totalSupport: String = "0",//总价值
        var totalSupportStr: String = "0",//总价值
        //  麦位相关状态 0=空麦位；1=已占用；2=已闭麦 3锁定 4预约 5锁定+预约
        var microState: String = "0",
        var microSwitchState: String?  = null,//djUnmute:电台抖动解禁、normal正常 、reversal置反
        /**
         * 消费 value
         */
        var consumeLevel: Int = 0,
        var feedbackRate: String?= "0.0",//反馈率
        var feedbackRateStr: String?= "0.0",//反馈率
        /**
         * 0 未获胜，1 获胜
         */
        var win: Boolean = false,
) : Serializable {
    val seatUserId: String?
        get() {
            // This getter writes back into userId, so after the first read equals and hashCode
            // also see the derived id; while userId stays null or empty, each read asks DataCenter
            // again.
            if (userId.isNullOrEmpty()) {
                userId = DataCenter.genUserIdFromEcpt(userIdEcpt)
            }
            return userId
        }

    /**
     *  已在麦上
     */
    fun userIsOnSeat():Boolean{
        // Only state "1" (occupied) counts, so a closed mic "2" or a locked seat "3" returns
        // false.
        return TextUtils.equals(microState, "1");
    }
}
